/*
 * Shows a dialog for assigning several body-status records to family members, with one
 * DialogItemMultiGrowp row per record plus a shared panel of valid members. show builds the dialog
 * and fills two lists in the same loop, the rows and their BodyStatusModel objects, so index i
 * pairs a row with its record. Picking a member in the shared panel writes that member's ID into
 * every record and updates each row's icon. Opening one chooser closes the others through the
 * click handlers. Save passes the records to HomeLabelController.distributeGrowth and dismisses.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.HomeLabelController;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.view.widgets.Avatar;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelAvatar;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelTipsIcon;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import com.basic.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 分配 体征信息到用户
 */
public class DistributeMultiGrowpDialog {
    /**
     * Built once in the constructor; each show call creates a fresh dialog from it, and its
     * context is used for every child view.
     */
    private AlertDialog.Builder builder;
    /**
     * Same order and size as growpList, since both get one entry per model in the same loop;
     * setMemberToGrowp pairs them by index.
     */
    private List<BodyStatusModel> bodyStatusModels = new ArrayList<>();

    private AlertDialog alertDialog;
    /**
     * Assigned partway through show, so handlers registered earlier read the field at tap time, by
     * which point it is set.
     */
    private ViewGroup allAvatars;
    private List<DialogItemMultiGrowp> growpList = new ArrayList<>();

    public DistributeMultiGrowpDialog(Context context) {
        builder = new AlertDialog.Builder(context,
                R.style.CustomAlertDialog);
        builder.setView(R.layout.dialog_distribute_growp_multi);
    }

    public void show(final List<LabelBodystatusModel> models) {
        // Views are looked up after show because the dialog's content exists only once the dialog
        // has been created.
        alertDialog = builder.show();

        ViewGroup blankLayout = (ViewGroup) alertDialog.findViewById(R.id.blank_layout);
        // assert checks only when assertions are enabled; otherwise a missing view surfaces later
        // as a NullPointerException.
        assert blankLayout != null;
        blankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allAvatars.setVisibility(View.INVISIBLE);
            }
        });
        ViewGroup transparentLayout = (ViewGroup) alertDialog.findViewById(R.id.transparent_layout);
        assert transparentLayout != null;
        transparentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the transparent area closes the dialog without saving.
                alertDialog.dismiss();
            }
        });
        LabelTipsIcon stub = (LabelTipsIcon) alertDialog.findViewById(R.id.stub_avatar);
        assert stub != null;
        stub.setData(CommonUtil.getColor(builder.getContext(), R.color.record_temperature),
                CommonUtil.getColor(builder.getContext(), R.color.record_temperature),
                R.drawable.user);
        stub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the shared panel first closes every row's chooser.
                for (DialogItemMultiGrowp axilla : growpList) {
                    axilla.setAllAvatarVisible(false);
                }
                allAvatars.setVisibility(View.VISIBLE);
            }
        });
        // Cleared so repeated show calls on this object start empty and keep both lists
        // index-aligned.
        bodyStatusModels.clear();
        growpList.clear();
        ViewGroup growpLayout = (ViewGroup) alertDialog.findViewById(R.id.data_layout);
        for (LabelBodystatusModel model : models) {
            final DialogItemMultiGrowp growp = new DialogItemMultiGrowp(builder.getContext());
            growpList.add(growp);
            growp.setAvatarClickListener(new Avatar.OnClickListener() {
                @Override
                public void onClick(View v, FamilyMemberModel model) {
                    // Opens this row's chooser, closes the other rows' choosers by identity
                    // comparison, and hides the shared panel.
                    growp.setAllAvatarVisible(true);
                    for (DialogItemMultiGrowp temp : growpList) {
                        if (temp == growp) {
                            continue;
                        }
                        temp.setAllAvatarVisible(false);
                    }
                    allAvatars.setVisibility(View.INVISIBLE);
                }
            });
            growp.setData(model);
            assert growpLayout != null;
            growpLayout.addView(growp);
            // The record is stored in the same iteration as its row, keeping index i of both lists
            // paired.
            bodyStatusModels.add(model.getBodyStatusModel());
        }
        allAvatars = (ViewGroup) alertDialog.findViewById(R.id.all_avatars);
        assert allAvatars != null;
        allAvatars.setVisibility(View.INVISIBLE);
        // Only members returned by getValidFamilyMembers appear in the shared panel.
        List<FamilyMemberModel> familyMemberModels = UserBusinessManager.getInstance().getValidFamilyMembers();
        ViewGroup avatars = (ViewGroup) alertDialog.findViewById(R.id.avatars);
        int index = 0;
        for (FamilyMemberModel model : familyMemberModels) {
            // A 5 dp spacer goes before every avatar except the first: three members give avatar,
            // spacer, avatar, spacer, avatar, five children.
            if (index > 0) {
                View view = new View(builder.getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CommonUtil.dpToPx(5),
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);
                avatars.addView(view);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(builder.getContext().getResources().getDimensionPixelSize(R.dimen.label_icon_avatar_size), builder.getContext().getResources().getDimensionPixelSize(R.dimen.label_icon_avatar_size));
            LabelAvatar labelAvatar = new LabelAvatar(builder.getContext());
            labelAvatar.setLayoutParams(params);
            labelAvatar.setData(model);
            labelAvatar.setData(CommonUtil.getColor(builder.getContext(), R.color.white), CommonUtil.getColor(builder.getContext(), R.color.avatar_pressed));
            labelAvatar.setTextSize(16);
            labelAvatar.setOnClickListener(new Avatar.OnClickListener() {
                @Override
                public void onClick(View v, FamilyMemberModel model) {
                    // Logs the assign-all event, applies the member to every record, then closes
                    // the panel.
                    BelvatixStatistics.onEvent("PageHome_ButtonChangeAll_Click");
                    setMemberToGrowp(model);
                    allAvatars.setVisibility(View.INVISIBLE);
                }
            });
            assert avatars != null;
            avatars.addView(labelAvatar);
            index++;
        }
        alertDialog.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void setMemberToGrowp(FamilyMemberModel model) {
        // Relies on index alignment: each record gets the chosen member's getFamilyId value, and
        // the row at the same index gets updateAvatar.
        for (int i = 0; i < bodyStatusModels.size(); i++) {
            bodyStatusModels.get(i).setFamilyMemberId(model.getFamilyId());
            growpList.get(i).updateAvatar(model);
        }
    }

    private void save() {
        // Sends the list as edited in place by the member choices; closing the dialog any other
        // way saves nothing.
        HomeLabelController.getInstance().distributeGrowth(builder.getContext(), bodyStatusModels, 0);
        alertDialog.dismiss();
    }
}
