/*
 * Shows a styled alert dialog that lists family members as avatars and reports a tapped member to
 * a listener. The role set through setRole before show decides the list: all members for the OTHER
 * role, otherwise only the valid ones. Each tap logs a statistics event. When the network check
 * passes, the tap notifies the listener if the member's family id differs from oldFamilyId, then
 * closes the dialog.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.view.widgets.Avatar;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelAvatar;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;

import java.util.List;

public class ChooseMemberDialog {
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    /**
     * Stays 0 until setRole is called. show compares it with the OTHER role value.
     */
    private int role;
    private Context context;

    public ChooseMemberDialog(Context context) {
        builder = new AlertDialog.Builder(context,R.style.CustomAlertDialog);
        builder.setView(R.layout.dialog_record_save);
        this.context = context;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void show(final int oldFamilyId, final OnMemberSelectedListener listener) {
        // Calling show on the builder creates and displays the dialog. This must happen before
        // findViewById on the dialog can return the inflated views.
        alertDialog = builder.show();
        List<FamilyMemberModel> familyMemberModels;
        if (role == FamilyMember.Role.OTHER.getValue()) {
            familyMemberModels = UserBusinessManager.getInstance().getAllFamilyMembers();
        } else {
            familyMemberModels = UserBusinessManager.getInstance().getValidFamilyMembers();
        }
        ViewGroup avatars = (ViewGroup) alertDialog.findViewById(R.id.avatars);
        TextView distributeMember = (TextView) alertDialog.findViewById(R.id.distribute_member);
        distributeMember.setText(context.getResources().getString(R.string.common_rechoose_member));
        // A 3dp margin, converted to pixels, applied on every side of each avatar.
        int margin = DisplayUtil.dip2px(context, 3);
        for (final FamilyMemberModel model : familyMemberModels) {
            // Each avatar gets a square of label_icon_size_big pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    builder.getContext().getResources().getDimensionPixelSize(R.dimen.label_icon_size_big),
                    builder.getContext().getResources().getDimensionPixelSize(R.dimen.label_icon_size_big));
            params.setMargins(margin, margin, margin, margin);
            LabelAvatar labelIcon = new LabelAvatar(builder.getContext());
            labelIcon.setLayoutParams(params);
            labelIcon.setData(model);
            labelIcon.setOnClickListener(new Avatar.OnClickListener() {
                @Override
                public void onClick(View v, FamilyMemberModel model) {
                    BelvatixStatistics.onEvent("PageHome_ButtonChangeBaby_Click");
                    // Without network the tap only records the statistics event, and the dialog
                    // stays open.
                    if (NetworkUtil.checkNetwork(context)) {
                        // Tapping the member already in use closes the dialog without calling the
                        // listener.
                        if (listener != null && oldFamilyId != model.getFamilyId()) {
                            listener.onMemberSelected(model);
                        }
                        alertDialog.dismiss();
                    }
                }
            });
            assert avatars != null;
            avatars.addView(labelIcon);
        }
    }

    public void dismiss() {
        // alertDialog is assigned only in show, so dismiss must come after show.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
