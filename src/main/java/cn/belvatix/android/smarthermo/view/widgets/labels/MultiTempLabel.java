/*
 * Shows a card for temperature readings that have no family member yet. It displays the first
 * reading with its unit, level text, matching colour and an avatar chosen from the temperature.
 * setData stores the label models and copies their TemperatureModels into tempModels. Tapping the
 * content or "more" opens a distribution dialog, or the add-member screen when there are no valid
 * members. Tapping the avatar opens a chooser that assigns every reading to one member. A long
 * press confirms and then flags all readings as deleted, saves and uploads them, and posts a
 * refresh event. Every tap is ignored while CommonUtil reports a fast double click.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.HomeLabelController;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.model.LabelTemperatureModel;
import cn.belvatix.android.smarthermo.utils.TempUtil;
import cn.belvatix.android.smarthermo.view.activity.members.AddMemberActivity;
import cn.belvatix.android.smarthermo.view.widgets.Avatar;
import cn.belvatix.android.smarthermo.view.widgets.dialog.ChooseMemberDialog;
import cn.belvatix.android.smarthermo.view.widgets.dialog.DistributeMultiTempDialog;
import cn.belvatix.android.smarthermo.view.widgets.dialog.OnMemberSelectedListener;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有选择器的混合体温label
 */
@Deprecated
public class MultiTempLabel extends RelativeLayout implements View.OnClickListener {

    private ViewGroup labelContent;
    private TextView temperature;
    private TextView unit;
    private TextView level;
    private TextView noMember;
    private TextView more;
    private Avatar labelIcon;
    private DistributeMultiTempDialog dialog;
    private ChooseMemberDialog chooseDialog;
    /**
     * Label models from setData; null until then, which the long-press check guards against.
     */
    private List<LabelTemperatureModel> temperatureModels;
    /**
     * Raw readings taken from temperatureModels; the avatar chooser reassigns these in bulk.
     */
    private List<TemperatureModel> tempModels;


    public MultiTempLabel(Context context) {
        super(context);
        init();
    }

    public MultiTempLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiTempLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);
        LayoutInflater.from(getContext()).inflate(R.layout.label_multi_temp, this);

        more = (TextView) findViewById(R.id.label_more);
        more.setOnClickListener(this);

        labelContent = (ViewGroup) findViewById(R.id.label_content);
        temperature = (TextView) findViewById(R.id.temperature);
        unit = (TextView) findViewById(R.id.temperature_unit);
        level = (TextView) findViewById(R.id.temperature_level);
        noMember = (TextView) findViewById(R.id.no_member);
        labelIcon = (Avatar) findViewById(R.id.label_icon);
        // The avatar is registered as a click target, which sends taps to the label_icon branch of
        // onClick.
        labelIcon.setOnClickListener(this);

        labelContent.setOnClickListener(this);

        tempModels = new ArrayList<>();

        labelContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Deletion is only offered when readings are present. Returning true consumes the
                // long press either way, so no click follows.
                if (temperatureModels != null && temperatureModels.size() != 0) {
                    confirmDelete();
                }

                return true;

            }
        });
    }

    private void showDialog() {
        if (chooseDialog == null) {
            chooseDialog = new ChooseMemberDialog(getContext());
            // The role is set only when the chooser is first created; later taps reuse it with
            // that role.
            chooseDialog.setRole(FamilyMember.Role.OTHER.getValue());
        }
        chooseDialog.show(UserBusinessManager.getInstance().getSelfMemberId(), new OnMemberSelectedListener() {
            @Override
            public void onMemberSelected(FamilyMemberModel memberModel) {
                // The statistics event is logged before the readings are changed. Every reading
                // then gets the chosen member's getFamilyId value, and the trailing 0 is passed to
                // distributeTemp unchanged.
                BelvatixStatistics.onEvent("PageHome_ButtonChangeAll_Click");
                for (TemperatureModel model : tempModels) {
                    model.setFamilyMemberId(memberModel.getFamilyId());
                }
                HomeLabelController.getInstance().distributeTemp(getContext(), tempModels, 0);
            }
        });
    }

    private void confirmDelete() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

        dialog.setMessage(getContext().getString(R.string.remind_delete_record)).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BelvatixStatistics.onEvent("PageHome_ButtonDeleteMultiTag_Click");
                deleteTemps();
            }
        }).setNegativeButton(R.string.common_cancel, null).show();
    }

    private void deleteTemps() {
        List<TemperatureModel> deletedTemps = new ArrayList<>();

        // setData must have run first, because temperatureModels is read here without a null
        // check.
        for (LabelTemperatureModel model : temperatureModels) {
            TemperatureModel tempModel = model.getTemperatureModel();
            // Deletion is a flag on each reading rather than removal from the store; clearing the
            // upload flag marks the reading as not uploaded.
            tempModel.setDeleted(true);
            tempModel.setUpload(false);

            deletedTemps.add(tempModel);
        }

        // The readings are saved locally before uploadTemperature is called, so the upload follows
        // the save.
        TemperatureManager.getInstance().updateTemperatures(deletedTemps);
        TemperatureManager.getInstance().uploadTemperature(getContext());

        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
    }

    /**
     * The list must hold at least one entry, because get(0) supplies the shown reading. Its
     * readings are appended to tempModels, not swapped in for what is already there.
     */
    public void setData(List<LabelTemperatureModel> notDistribute) {
        temperatureModels = notDistribute;

        for (LabelTemperatureModel model : temperatureModels) {
            tempModels.add(model.getTemperatureModel());
        }
        LabelTemperatureModel model = temperatureModels.get(0);
        float temp = model.getTemperatureModel().getTemperature();

        noMember.setVisibility(View.GONE);

        // The number comes from Utils.showTemperatureByDevice with this context and 1 as its third
        // argument; the unit label is chosen separately below from isUnitCentigrade.
        temperature.setText(String.valueOf(Utils.showTemperatureByDevice(getContext(), temp, 1)));

        if (Utils.isUnitCentigrade(getContext())) {
            unit.setText(getContext().getString(R.string.c));
        } else {
            unit.setText(getContext().getString(R.string.f));
        }

        // Value, unit and level all take the colour TempUtil gives for the same temperature, so
        // the three always match.
        level.setText(TempUtil.getTemperatureLevel(getContext(), temp, true));
        temperature.setTextColor(TempUtil.getTemperatureColor(getContext(), temp, true));
        unit.setTextColor(TempUtil.getTemperatureColor(getContext(), temp, true));
        level.setTextColor(TempUtil.getTemperatureColor(getContext(), temp, true));

        labelIcon.setAvatar(TempUtil.getDefaultAvatar(getContext(), temp));
        // The avatar is touchable unless getAllFamilyMembers holds exactly one member. This count
        // is not the getValidFamilyMembers count that onClick uses.
        if (UserBusinessManager.getInstance().getAllFamilyMembers().size() == 1) {
            labelIcon.setTouchable(false);
        } else {
            labelIcon.setTouchable(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtil.isFastDoubleClick()) {
            if (v.getId() == R.id.label_more || v.getId() == R.id.label_content) {
                if (UserBusinessManager.getInstance().getValidFamilyMembers().size() == 0) {//这里为没有成员
                    Intent intent = new Intent(getContext(), AddMemberActivity.class);
                    getContext().startActivity(intent);
                } else {//有成员时，分配未归属的体温
                    if (dialog == null) {
                        dialog = new DistributeMultiTempDialog(getContext());
                    }
                    dialog.show(temperatureModels);
                }
            } else if (v.getId() == R.id.label_icon) {
                // The two checks cover every list size, so exactly one runs: pick a member, or add
                // one.
                if (UserBusinessManager.getInstance().getValidFamilyMembers().size() >= 1) {
                    showDialog();
                } else if (UserBusinessManager.getInstance().getValidFamilyMembers().size() == 0) {//这里为没有成员
                    Intent intent = new Intent(getContext(), AddMemberActivity.class);
                    getContext().startActivity(intent);
                }
            }
        }

    }
}
