/*
 * Shows a dialog of avatars, one for each valid family member, and reports which one the user
 * taps. The constructor builds the builder once with the dialog_record_save layout. show displays
 * the dialog and then fills its avatars container; dismiss closes it. Each tap calls the listener
 * and closes the dialog. With a null listener, taps do nothing and the dialog stays open.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.widgets.Avatar;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelAvatar;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import com.basic.util.CommonUtil;

import java.util.List;

public class RecordSaveDialog {
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    public RecordSaveDialog(Context context) {
        builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        builder.setView(R.layout.dialog_record_save);
    }

    public void show(final OnMemberSelectedListener listener) {
        // Views are looked up only after show, because the layout given to setView is inflated
        // when the dialog is shown.
        final AlertDialog dialog = builder.show();
        alertDialog = dialog;
        List<FamilyMemberModel> familyMemberModels = UserBusinessManager.getInstance().getValidFamilyMembers();
        ViewGroup avatars = (ViewGroup) alertDialog.findViewById(R.id.avatars);

        int index = 0;
        for (FamilyMemberModel model : familyMemberModels) {
            // A 5 dp spacer goes before every avatar except the first, so three members give
            // avatar, spacer, avatar, spacer, avatar.
            if (index > 0) {
                View view = new View(builder.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtil.dpToPx(5), ViewGroup
                        .LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
                avatars.addView(view);
            }

            // Each avatar is a square sized by label_icon_size_big.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(builder.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.label_icon_size_big), builder.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.label_icon_size_big));
            LabelAvatar labelIcon = new LabelAvatar(builder.getContext());
            labelIcon.setLayoutParams(params);
            labelIcon.setData(model);
            labelIcon.setOnClickListener(new Avatar.OnClickListener() {
                @Override
                public void onClick(View v, FamilyMemberModel model) {
                    if (listener != null) {
                        listener.onMemberSelected(model);
                        // Closes the dialog from this show call, and only after the listener has
                        // run.
                        dialog.dismiss();
                    }
                }
            });
            assert avatars != null;
            avatars.addView(labelIcon);

            index++;
        }
    }

    /**
     * show must be called first, since alertDialog is assigned only there.
     */
    public void dismiss() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
