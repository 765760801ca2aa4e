/*
 * Shows a card for growth records (weight or height) that have no family member yet, displaying
 * the first record's value. setData stores the label models and copies their BodyStatusModels into
 * bodyModels. Taps then lead to adding a member, to a dialog that distributes the records, or to a
 * member chooser that assigns all of them at once. A long press on the content asks for
 * confirmation and then deletes every record by clearing its detail, saves and uploads the change,
 * and posts a refresh event. Every tap is ignored while CommonUtil reports a fast double click.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.control.HomeLabelController;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.view.activity.members.AddMemberActivity;
import cn.belvatix.android.smarthermo.view.widgets.dialog.ChooseMemberDialog;
import cn.belvatix.android.smarthermo.view.widgets.dialog.DistributeMultiGrowpDialog;
import cn.belvatix.android.smarthermo.view.widgets.dialog.OnMemberSelectedListener;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.CommonUtil;
import com.basic.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有选择器的混合复称label
 */
@Deprecated
public class MultiGrowpLabel extends RelativeLayout implements View.OnClickListener {
    private ViewGroup labelContent;
    private TextView growp;
    private TextView unit;
    private TextView noMember;
    private TextView more;
    private DistributeMultiGrowpDialog dialog;
    private ChooseMemberDialog chooseDialog;
    /**
     * Label models passed to setData; null until then, which the long-press check guards against.
     */
    private List<LabelBodystatusModel> bodystatusModels;
    /**
     * Raw records taken from bodystatusModels; the member chooser flow reassigns these in bulk.
     */
    private List<BodyStatusModel> bodyModels;
    private ImageView labelIv;


    public MultiGrowpLabel(Context context) {
        super(context);
        init();
    }

    public MultiGrowpLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultiGrowpLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Full parent width, height that fits the content, given as FrameLayout parameters.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);

        LayoutInflater.from(getContext()).inflate(R.layout.label_multi_growp, this);

        more = (TextView) findViewById(R.id.label_more);
        more.setOnClickListener(this);

        labelContent = (ViewGroup) findViewById(R.id.label_content);
        growp = (TextView) findViewById(R.id.growp);
        unit = (TextView) findViewById(R.id.growp_unit);
        labelIv = (ImageView) findViewById(R.id.label_iv);
        noMember = (TextView) findViewById(R.id.no_member);

        labelContent.setOnClickListener(this);

        bodyModels = new ArrayList<>();

        labelContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Deletion is only offered when records are present. The long press is consumed by
                // returning true either way, so no click follows it.
                if (bodystatusModels != null && bodystatusModels.size() != 0) {
                    confirmDelete();
                }

                return true;
            }
        });

    }

    private void showDialog() {
        // The chooser is built once and reused on later taps.
        if (chooseDialog == null) {
            chooseDialog = new ChooseMemberDialog(getContext());
        }
        chooseDialog.show(UserBusinessManager.getInstance().getSelfMemberId(), new OnMemberSelectedListener() {
            @Override
            public void onMemberSelected(FamilyMemberModel memberModel) {
                // Every record gets the same member id, taken from the chosen member's
                // getFamilyId; the trailing 0 is passed to distributeGrowth unchanged.
                for (BodyStatusModel model : bodyModels) {
                    model.setFamilyMemberId(memberModel.getFamilyId());
                }
                HomeLabelController.getInstance().distributeGrowth(getContext(), bodyModels, 0);
            }
        });
    }

    private void confirmDelete() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

        dialog.setMessage(getContext().getString(R.string.remind_delete_record)).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteGrowp();
            }
        }).setNegativeButton(R.string.common_cancel, null).show();
    }

    private void deleteGrowp() {
        List<BodyStatusModel> deletedGrowps = new ArrayList<>();

        // setData must have run first, because bodystatusModels is read here without a null check.
        for (LabelBodystatusModel model : bodystatusModels) {
            BodyStatusModel bodyModel = model.getBodyStatusModel();
            //这里的 detail 为空即为删除
            bodyModel.setDetail("");
            bodyModel.setUpload(false);

            deletedGrowps.add(bodyModel);
        }
        // The changed records are saved locally first, then uploadBodyStatus is called, so the
        // upload starts after the save.
        BodyStatusManager.getInstance().updateBodyStatusList(deletedGrowps);
        BodyStatusManager.getInstance().uploadBodyStatus(getContext());

        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));


    }

    /**
     * The list must hold at least one entry, because get(0) supplies the shown value. Its records
     * are appended to bodyModels, not swapped in for what is already there.
     */
    public void setData(List<LabelBodystatusModel> notDistribute) {
        bodystatusModels = notDistribute;

        for (LabelBodystatusModel model : bodystatusModels) {
            bodyModels.add(model.getBodyStatusModel());
        }

        LabelBodystatusModel model = bodystatusModels.get(0);
        // The first record's detail string is JSON, which Gson parses into a Growth.
        Growth growth = GsonUtil.getGson().fromJson(model.getBodyStatusModel().getDetail(), Growth.class);

        float weight = UnitUtil.convertToCurrentWeight(growth);
        float height = UnitUtil.convertToCurrentHeight(growth);

        // A positive weight is shown first; otherwise the height is shown. For example, weight 0
        // and height 50 display "50.0" with the height unit and the height icon.
        if (weight > 0) {
            growp.setText(String.valueOf(weight));
            unit.setText(UnitConfig.getInstance().getWeightString());
            labelIv.setImageResource(R.drawable.home_icon_tips_weight_long);
        } else {
            growp.setText(String.valueOf(height));
            unit.setText(UnitConfig.getInstance().getHeightString());
            labelIv.setImageResource(R.drawable.home_icon_tips_height_long);
        }

        noMember.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before any branch runs.
        if (!CommonUtil.isFastDoubleClick()) {
            if (v.getId() == R.id.label_more || v.getId() == R.id.label_content) {
                // With no valid members there is no one to hand the records to, so the user is
                // sent to add a member instead.
                if (UserBusinessManager.getInstance().getValidFamilyMembers().size() == 0) {//这里为没有成员
                    Intent intent = new Intent(getContext(), AddMemberActivity.class);
                    getContext().startActivity(intent);
                } else {
                    if (dialog == null) {
                        dialog = new DistributeMultiGrowpDialog(getContext());
                    }
                    dialog.show(bodystatusModels);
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
