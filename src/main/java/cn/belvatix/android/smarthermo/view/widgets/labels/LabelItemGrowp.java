/*
 * Row for a growth record. setData parses the record's JSON detail into a Growth. It shows the
 * weight when positive, otherwise the height, with its unit, time and localized tips. moveMember
 * opens a member chooser. A choice rewrites the record's family member id and sends the change
 * through BodyStatusManager.changeFamilyId. On success it saves the record locally and clears its
 * tips unless it is the member's latest growth record, then posts refresh and upload events. On
 * failure the old id is put back and a toast is shown. oldFamilyId is shared state: setData sets
 * it, the dialog and request read it, and updateAvatar replaces it after success.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.view.widgets.dialog.ChooseMemberDialog;
import cn.belvatix.android.smarthermo.view.widgets.dialog.OnMemberSelectedListener;
import cn.belvatix.android.thermometer.bodystatus.UploadBodySuc;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.controller.LanguageManager;
import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class LabelItemGrowp extends LabelItemAbstract {

    protected TextView growp;
    protected TextView unit;
    protected ImageView growpIcon;
    protected TextView timestamp;
    protected ViewGroup tipsLayout;
    protected TextView tipsContent;

    private LabelBodystatusModel labelModel;
    /**
     * This is the owner the record had when bound. It is sent as the source owner in
     * changeFamilyId and switched to the new owner by updateAvatar.
     */
    private int oldFamilyId;
    /**
     * Set when the user picks a member; success reads it to update the row.
     */
    private FamilyMemberModel newFamilyMember;
    /**
     * The dialog is created on first use and reused for later moves from this row.
     */
    private ChooseMemberDialog dialog;

    public LabelItemGrowp(Context context) {
        super(context);
    }

    public LabelItemGrowp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelItemGrowp(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // inflate must come before initView, because findViewById only finds children once the
        // layout is attached.
        inflate();
        initView();
    }

    protected void inflate() {
        // With a non-null root and no attach flag, the layout is attached directly under this row.
        LayoutInflater.from(getContext()).inflate(R.layout.label_item_growp, this);
    }

    protected void initView() {
        growp = (TextView) findViewById(R.id.growp);
        growpIcon = (ImageView) findViewById(R.id.growp_icon);
        unit = (TextView) findViewById(R.id.growp_unit);
        timestamp = (TextView) findViewById(R.id.growp_time);

        tipsLayout = (ViewGroup) findViewById(R.id.tips_layout);
        tipsContent = (TextView) findViewById(R.id.tips_content);
    }

    @Override
    public void setData(LabelModelAbstract model) {
        super.setData(model);
        // The model must be a LabelBodystatusModel, otherwise this cast throws.
        labelModel = (LabelBodystatusModel) model;

        Growth growthDetail = GsonUtil.getGson().fromJson(labelModel.getBodyStatusModel().getDetail(),Growth.class);
        float weight = UnitUtil.convertToCurrentWeight(growthDetail);
        float height = UnitUtil.convertToCurrentHeight(growthDetail);


        // Example: a detail with weight 12.5 shows "12.5" with the weight unit. A weight of 0 or
        // less switches the icon, value and unit to height.
        if (weight > 0) {
            growpIcon.setImageResource(R.drawable.home_icon_tips_weight);
            growp.setText(String.valueOf(weight));
            unit.setText(UnitConfig.getInstance().getWeightString());
        } else {
            growpIcon.setImageResource(R.drawable.home_icon_tips_height);
            growp.setText(String.valueOf(height));
            unit.setText(UnitConfig.getInstance().getHeightString());
        }


        // oldFamilyId, the time and the tips are set on every bind.
        FamilyMemberModel member = UserBusinessManager.getInstance().getFamilyMemberModel(labelModel.getBodyStatusModel().getFamilyMemberId());
        // If no member is found for the record's id, the raw family member id is used instead.
        oldFamilyId = null != member ? member.getFamilyId() : labelModel.getBodyStatusModel().getFamilyMemberId();
        // The timestamp must be non-null; it is narrowed to int before formatting.
        timestamp.setText(TimeFormatUtil.formatTime(labelModel.getBodyStatusModel().getTimestamp().intValue()));
        // tipsLayout may be absent from a layout supplied by an overriding inflate, so tips are
        // only set when it exists.
        if (null != tipsLayout) {
            setTips();
        }
    }

    private void setTips() {
        // Starting empty means any language other than the three checked hides the tips.
        String content = "";
        if (LanguageManager.getInstance().isChinese(getContext())) {
            content = labelModel.getBodyStatusModel().getTipsZh();
        } else if (LanguageManager.getInstance().isEnglish(getContext())) {
            content = labelModel.getBodyStatusModel().getTipsEn();
        } else if (LanguageManager.getInstance().isTurkish(getContext())) {
            content = labelModel.getBodyStatusModel().getTipsTr();
        }
        // TextUtils.isEmpty treats null the same as an empty string, so a missing tip also hides
        // the layout.
        if (!TextUtils.isEmpty(content)) {
            tipsLayout.setVisibility(VISIBLE);
            tipsContent.setText(content);
        } else {
            tipsLayout.setVisibility(GONE);
        }
    }

    @Override
    protected boolean isClickableLabel() {
        return false;
    }

    @Override
    public void moveMember(LabelModelAbstract model) {
        // The argument is not used; the move always applies to the bound labelModel.
        showDialog();
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new ChooseMemberDialog(getContext());
        }
        dialog.show(oldFamilyId, new OnMemberSelectedListener() {

            @Override
            public void onMemberSelected(FamilyMemberModel memberModel) {
                newFamilyMember = memberModel;
                List<BodyStatusModel> bodyModelList = new ArrayList<>();
                BodyStatusModel bodyModel = labelModel.getBodyStatusModel();
                // The bound record is changed in place, so the request carries the new owner.
                // restoreFamilyId undoes this on failure.
                bodyModel.setFamilyMemberId(memberModel.getFamilyId());
                bodyModelList.add(bodyModel);

                if (bodyModelList.size() > 0) {
                    updateBodyStatus(bodyModelList);
                }
            }
        });
    }

    protected void updateBodyStatus(final List<BodyStatusModel> modelList) {
        // The owner is captured when the request starts, so the callbacks restore that value even
        // if the row is rebound before they run.
        final int previousFamilyId = oldFamilyId;
        BodyStatusManager.getInstance().changeFamilyId(getContext(), oldFamilyId, modelList, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                // A response that arrives but is not successful is handled the same way as a
                // network failure.
                if (response.isSuccessful()) {
                    saveLocaleBody(modelList);
                } else {
                    restoreFamilyId(modelList, previousFamilyId);
                    fail();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                restoreFamilyId(modelList, previousFamilyId);
                fail();
            }
        });
    }

    private void restoreFamilyId(List<BodyStatusModel> modelList, int familyId) {
        for (BodyStatusModel model : modelList) {
            model.setFamilyMemberId(familyId);
        }
    }

    protected void saveLocaleBody(final List<BodyStatusModel> modelList) {
        for (BodyStatusModel bodyStatusModel : modelList) {
            // The record is marked uploaded before the local save, because the server already
            // accepted the change.
            bodyStatusModel.setUpload(true);
            BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);
            if (bodyStatusModel.getType() == BodyStatus.StatusType.GROWTH.getValue()) {
                // The list holds the records just moved, so the first entry's id is the new owner
                // used to look up the latest record.
                checkGrowthTips(bodyStatusModel, modelList.get(0).getFamilyMemberId());
            }
        }

        success();
    }

    protected void checkGrowthTips(BodyStatusModel bodyStatusModel, int familyId) {
        BodyStatusModel lastModel = BodyStatusManager.getInstance().getLastBodystatus(familyId, BodyStatus.StatusType.GROWTH.getValue());
        // This is a null-safe timestamp comparison. Example: if the moved record is at time 100
        // and the new owner's latest growth record is at 200, they differ, so the tips are cleared
        // and the record is saved again.
        if (lastModel.getTimestamp() == null ? bodyStatusModel.getTimestamp() != null
                : !lastModel.getTimestamp().equals(bodyStatusModel.getTimestamp())) {
            //不是最新的记录，清除提示
            bodyStatusModel.setTipsEn("");
            bodyStatusModel.setTipsZh("");
            bodyStatusModel.setTipsTr("");
            BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);

        }
    }

    private void success() {
        // updateAvatar runs before the events, so oldFamilyId is already the new owner when
        // UploadBodySuc is built from it.
        updateAvatar(newFamilyMember);
        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
        LollypopEventBus.post(new LollypopEvent<>(new UploadBodySuc(oldFamilyId)));
    }

    private void fail() {
        Toast.makeText(getContext(), getResources().getString(R.string.delete_save_failed), Toast.LENGTH_SHORT).show();
    }

    public void updateAvatar(FamilyMemberModel familyMemberModel) {
        this.oldFamilyId = familyMemberModel.getFamilyId();
        // The time stays visible only when the record now belongs to the user's own member entry.
        if (oldFamilyId != UserBusinessManager.getInstance().getSelfMemberId()) {
            timestamp.setVisibility(GONE);
        } else {
            timestamp.setVisibility(VISIBLE);
        }
    }
}
