/*
 * Shows a dialog for assigning several temperature readings to family members: one
 * DialogItemMultiTemp row per reading and a shared panel holding every family member's avatar.
 * show creates the rows and stores them and their TemperatureModel objects in two lists filled
 * together, so index i pairs a row with its reading. Choosing a member in the shared panel writes
 * its ID into every reading and refreshes each row's icon, while a row's own icon opens that row's
 * chooser and closes the others. Save hands the readings to HomeLabelController.distributeTemp and
 * dismisses.
 */
package cn.belvatix.android.smarthermo.view.widgets.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.HomeLabelController;
import cn.belvatix.android.smarthermo.model.LabelTemperatureModel;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.view.widgets.Avatar;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelAvatar;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelTipsIcon;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import com.basic.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 分配多个体温样本到用户
 */
public class DistributeMultiTempDialog {
    private AlertDialog.Builder builder;
    private List<TemperatureModel> temperatureModels = new ArrayList<>();

    private AlertDialog alertDialog;
    private ViewGroup allAvatars;
    private List<DialogItemMultiTemp> temperatureList = new ArrayList<>();
    /**
     * Constructor context, used only for dp-to-px conversion; views are created with
     * builder.getContext().
     */
    private Context context;

    public DistributeMultiTempDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context,
                R.style.CustomAlertDialog);
        builder.setView(R.layout.dialog_distribute_temp_multi);
    }

    public void show(final List<LabelTemperatureModel> models) {
        // Views are looked up after show because the dialog's content exists only once it has been
        // created.
        alertDialog = builder.show();

        ViewGroup blankLayout = (ViewGroup) alertDialog.findViewById(R.id.blank_layout);
        assert blankLayout != null;
        blankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE, unlike INVISIBLE, also removes the panel's space from the layout.
                allAvatars.setVisibility(View.GONE);
            }
        });
        ViewGroup transparentLayout = (ViewGroup) alertDialog.findViewById(R.id.transparent_layout);
        assert transparentLayout != null;
        transparentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving.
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
                // Opening the shared panel first closes every row's strip.
                for (DialogItemMultiTemp axilla : temperatureList) {
                    axilla.setAllAvatarVisible(false);
                }
                allAvatars.setVisibility(View.VISIBLE);
            }
        });
        // Cleared so a repeated show starts empty and keeps both lists index-aligned.
        temperatureModels.clear();
        temperatureList.clear();
        ViewGroup temperatureLayout = (ViewGroup) alertDialog.findViewById(R.id.data_layout);
        for (LabelTemperatureModel model : models) {
            final DialogItemMultiTemp temperature = new DialogItemMultiTemp(builder.getContext());
            temperatureList.add(temperature);
            // Registered before setData, because DialogItemMultiTemp attaches this listener to its
            // icon inside setData and would not pick up one set afterwards.
            temperature.setAvatarClickListener(new Avatar.OnClickListener() {
                @Override
                public void onClick(View v, FamilyMemberModel model) {
                    // Shows this row's strip, hides every other row's by identity comparison, and
                    // closes the shared panel.
                    temperature.setAllAvatarVisible(true);
                    for (DialogItemMultiTemp temp : temperatureList) {
                        if (temp == temperature) {
                            continue;
                        }
                        temp.setAllAvatarVisible(false);
                    }
                    allAvatars.setVisibility(View.GONE);
                }
            });
            temperature.setData(model);
            assert temperatureLayout != null;
            temperatureLayout.addView(temperature);
            // Stored in the same iteration as its row, so index i of both lists refers to the same
            // reading.
            temperatureModels.add(model.getTemperatureModel());
        }
        // Assigned after the row handlers were created; they read the field at tap time, when it
        // is already set.
        allAvatars = (ViewGroup) alertDialog.findViewById(R.id.all_avatars);
        assert allAvatars != null;
        allAvatars.setVisibility(View.GONE);
        List<FamilyMemberModel> familyMemberModels = UserBusinessManager.getInstance().getAllFamilyMembers();
        // The same 5 dp margin is applied on all four sides, e.g. 10 px each when 5 dp converts to
        // 10 px.
        int margin = DisplayUtil.dip2px(context, 5);
        for (FamilyMemberModel model : familyMemberModels) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(builder.getContext().getResources().getDimensionPixelSize(R.dimen.label_icon_avatar_size),
                    builder.getContext().getResources().getDimensionPixelSize(R.dimen.label_icon_avatar_size));
            params.setMargins(margin, margin, margin, margin);
            LabelAvatar labelAvatar = new LabelAvatar(builder.getContext());
            labelAvatar.setLayoutParams(params);
            labelAvatar.setData(model);
            labelAvatar.setData(CommonUtil.getColor(builder.getContext(), R.color.white), CommonUtil.getColor(builder.getContext(), R.color.avatar_pressed));
            labelAvatar.setTextSize(16);
            labelAvatar.setOnClickListener(new Avatar.OnClickListener() {
                @Override
                public void onClick(View v, FamilyMemberModel model) {
                    // Logs the assign-all event, applies the member to every reading, then closes
                    // the panel.
                    BelvatixStatistics.onEvent("PageHome_ButtonChangeAll_Click");
                    setMemberToTemp(model);
                    allAvatars.setVisibility(View.GONE);
                }
            });
            // Avatars go straight into the shared panel, with no spacer views between them.
            allAvatars.addView(labelAvatar);
        }
        alertDialog.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void setMemberToTemp(FamilyMemberModel model) {
        // Relies on index alignment: each reading gets the chosen member's getFamilyId value, and
        // the row at the same index only refreshes its icon.
        for (int i = 0; i < temperatureModels.size(); i++) {
            temperatureModels.get(i).setFamilyMemberId(model.getFamilyId());
            temperatureList.get(i).updateAvatar(model);
        }
    }

    private void save() {
        // Sends the list as edited in place by the assign-all choice, then dismisses.
        HomeLabelController.getInstance().distributeTemp(builder.getContext(), temperatureModels, 0);
        alertDialog.dismiss();
    }
}
