/*
 * Row for a temperature reading. setData shows the value converted for the device, its unit
 * letter, level text and matching colour, the time, localized tips, and whether a curve link is
 * shown. The link opens TempCurveActivity for the current owner. moveMember opens a member chooser
 * set to the OTHER role. A choice rewrites the reading's owner and sends it through
 * TemperatureManager.changeFamilyId. On success it saves locally and clears tips unless the
 * reading is the new owner's latest today. It then hands the list to HomeLabelController and posts
 * refresh and upload events. On failure it puts the old owner back and shows a toast.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.HomeLabelController;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.model.LabelTemperatureModel;
import cn.belvatix.android.smarthermo.utils.TempUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.activity.discover.TempCurveActivity;
import cn.belvatix.android.smarthermo.view.widgets.dialog.ChooseMemberDialog;
import cn.belvatix.android.smarthermo.view.widgets.dialog.OnMemberSelectedListener;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.temperature.UploadTempSuc;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;

import com.basic.controller.LanguageManager;
import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;

import java.util.ArrayList;
import java.util.List;

public class LabelItemTemp extends LabelItemAbstract {

    protected TextView temperature;
    protected TextView unit;
    protected TextView level;
    protected TextView timestamp;
    protected TextView tempCurve;
    protected ViewGroup tipsLayout;
    protected TextView tipsContent;

    private LabelTemperatureModel labelModel;
    /**
     * This is the reading's owner. The curve link, the change request and fail() read it, and
     * updateAvatar moves it to the new owner after success.
     */
    private int oldFamilyId;
    private FamilyMemberModel newFamilyMember;
    /**
     * The dialog is created once, with its role set at creation, and reused for later moves.
     */
    protected ChooseMemberDialog dialog;

    public LabelItemTemp(Context context) {
        super(context);
    }

    public LabelItemTemp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelItemTemp(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // inflate must come before initView, because the view lookups and the curve click listener
        // need the inflated children.
        inflate();
        initView();
    }

    protected void inflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.label_item_temperature, this);
    }

    protected void initView() {
        temperature = (TextView) findViewById(R.id.temperature);
        unit = (TextView) findViewById(R.id.temperature_unit);
        level = (TextView) findViewById(R.id.temperature_level);
        timestamp = (TextView) findViewById(R.id.temperature_time);
        tempCurve = (TextView) findViewById(R.id.temp_curve);

        tipsLayout = (ViewGroup) findViewById(R.id.tips_layout);
        tipsContent = (TextView) findViewById(R.id.tips_content);
        tempCurve.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), TempCurveActivity.class);
                // oldFamilyId is read at tap time, so after a successful move the curve opens for
                // the new owner.
                i.putExtra("FAMILY_ID", oldFamilyId);
                getContext().startActivity(i);
            }
        });
    }

    @Override
    public void setData(LabelModelAbstract model) {
        super.setData(model);
        // The model must be a LabelTemperatureModel, otherwise this cast throws.
        labelModel = (LabelTemperatureModel) model;

        float temp = labelModel.getTemperatureModel().getTemperature();
        temperature.setText(String.valueOf(Utils.showTemperatureByDevice(getContext(), temp, 1)));
        FamilyMemberModel member = UserBusinessManager.getInstance().getFamilyMemberModel(labelModel.getTemperatureModel().getFamilyMemberId());
        // The unit, level, colours, time, tips and curve link are set on every bind.
        oldFamilyId = null != member ? member.getFamilyId() : labelModel.getTemperatureModel().getFamilyMemberId();
        // The unit letter follows the same device setting that showTemperatureByDevice uses to
        // format the number.
        if (Utils.isUnitCentigrade(getContext())) {
            unit.setText(getContext().getString(R.string.c));
        } else {
            unit.setText(getContext().getString(R.string.f));
        }
        String leverStr = TempUtil.getTemperatureLevel(getContext(), temp, true);
        level.setText(leverStr);
        timestamp.setText(TimeFormatUtil.formatTime(labelModel.getTemperatureModel().getTimestamp().intValue()));
        // The same colour from TempUtil is applied to the number, unit and level, so all three
        // change together with the reading.
        temperature.setTextColor(TempUtil.getTemperatureColor(getContext(), temp, true));
        unit.setTextColor(TempUtil.getTemperatureColor(getContext(), temp, true));
        level.setTextColor(TempUtil.getTemperatureColor(getContext(), temp, true));
        // The tips and curve link are only updated when the inflated layout contains them.
        if (null != tipsLayout) {
            setTips();
        }
        if (null != tempCurve) {
            if (labelModel.getTemperatureModel().isShowCurveTemp()) {
                tempCurve.setVisibility(VISIBLE);
            } else {
                tempCurve.setVisibility(GONE);
            }
        }
    }

    private void setTips() {
        String content = "";
        // Languages other than the three checked leave content empty, so the tips layout is
        // hidden.
        if (LanguageManager.getInstance().isChinese(getContext())) {
            content = labelModel.getTemperatureModel().getTipsZh();
        } else if (LanguageManager.getInstance().isEnglish(getContext())) {
            content = labelModel.getTemperatureModel().getTipsEn();
        } else if (LanguageManager.getInstance().isTurkish(getContext())) {
            content = labelModel.getTemperatureModel().getTipsTr();
        }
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
        // The argument is not used; the move always applies to the bound temperature reading.
        showDialog();
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new ChooseMemberDialog(getContext());
            // The role is set only when the dialog is created, since the same instance is shown
            // again on later moves.
            dialog.setRole(FamilyMember.Role.OTHER.getValue());
        }
        dialog.show(oldFamilyId, new OnMemberSelectedListener() {

            @Override
            public void onMemberSelected(FamilyMemberModel memberModel) {
                newFamilyMember = memberModel;
                List<TemperatureModel> temperatureModelList = new ArrayList<TemperatureModel>();
                TemperatureModel temperatureModel = labelModel.getTemperatureModel();
                // The reading is changed in place, so the request carries the new owner; fail()
                // puts the previous owner back.
                temperatureModel.setFamilyMemberId(memberModel.getFamilyId());
                temperatureModelList.add(temperatureModel);

                if (temperatureModelList.size() > 0) {
                    updateTemperature(temperatureModelList);
                }
            }
        });
    }

    protected void updateTemperature(final List<TemperatureModel> modelList) {
        // oldFamilyId is sent as the source owner and is still the previous owner at this point.
        TemperatureManager.getInstance().changeFamilyId(getContext(), oldFamilyId, modelList, new ICallback<Void>() {
            @Override
            public void onResponse(Void body, Response response) {
                // A response that arrives but is not successful is handled the same way as a
                // network failure.
                if (response.isSuccessful()) {
                    saveLocaleTemper(modelList);
                } else {
                    fail();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                fail();
            }
        });
    }

    protected void saveLocaleTemper(final List<TemperatureModel> modelList) {
        for (TemperatureModel temperatureModel : modelList) {
            // The reading is marked uploaded before the local save, because the server already
            // accepted the change.
            temperatureModel.setUpload(true);
            TemperatureManager.getInstance().updateTemperature(temperatureModel);
            // The lookup runs after the save, so the moved reading can itself be today's latest
            // for the new owner.
            TemperatureModel lastModel = TempUtil.getTodayLastTemperature(modelList.get(0).getFamilyMemberId());
            // The tips are kept only when a latest reading exists and its timestamp equals this
            // one (both null counts as equal). Example: moving a 9:00 reading to a member whose
            // latest today is 10:00 clears its tips.
            if (lastModel != null && (lastModel.getTimestamp() == null ? temperatureModel.getTimestamp() == null
                    : lastModel.getTimestamp().equals(temperatureModel.getTimestamp()))) {
            } else {
                //不是今天最新的记录，清除提示
                temperatureModel.setTipsEn("");
                temperatureModel.setTipsZh("");
                temperatureModel.setTipsTr("");
                TemperatureManager.getInstance().updateTemperature(temperatureModel);
            }
        }

        // The list is handed on before success(), so this runs before the refresh and upload
        // events are posted.
        HomeLabelController.getInstance().distributeTemp(getContext(), modelList, 0);
        success();
    }

    private void success() {
        // updateAvatar moves oldFamilyId to the new owner before the events, so UploadTempSuc
        // carries the new owner's id.
        updateAvatar(newFamilyMember);
        LollypopEventBus.post(new LollypopEvent<LabelEventRefresh>(new LabelEventRefresh()));
        LollypopEventBus.post(new LollypopEvent<UploadTempSuc>(new UploadTempSuc(oldFamilyId)));
    }

    private void fail() {
        // oldFamilyId still holds the previous owner here, because only success() changes it, so
        // this undoes the in-place change.
        labelModel.getTemperatureModel().setFamilyMemberId(oldFamilyId);
        Toast.makeText(getContext(), getResources().getString(R.string.delete_save_failed), Toast.LENGTH_SHORT).show();
    }

    public void updateAvatar(FamilyMemberModel familyMemberModel) {
        this.oldFamilyId = familyMemberModel.getFamilyId();
        // The time stays visible only when the reading now belongs to the user's own member entry.
        if (oldFamilyId != UserBusinessManager.getInstance().getSelfMemberId()) {
            timestamp.setVisibility(GONE);
        } else {
            timestamp.setVisibility(VISIBLE);
        }
    }
}
