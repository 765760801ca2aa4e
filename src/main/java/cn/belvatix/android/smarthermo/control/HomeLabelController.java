/*
 * Builds, refreshes and reacts to the home screen's label feed, a list of card models for tips,
 * vaccinations, device pairing and connection state, temperatures and body-status records.
 * initLabels assembles the model list from LabelStorage, the creator, the vaccination controller
 * and the temperature and body-status managers, and handleSingleLabel turns one model into a
 * pooled view from LabelCache. Label events and click, long-click and network callbacks change
 * stored data, then rebuild the list on a worker thread through refreshLabels or a delayed
 * LabelEventRefresh post. Adapter notifications go through checkRefresh, which holds them back
 * while setForeground has marked the screen as not in front.
 */
package cn.belvatix.android.smarthermo.control;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.cache.LabelCache;
import cn.belvatix.android.smarthermo.control.event.LabelEvent;
import cn.belvatix.android.smarthermo.control.event.LabelEventAddMember;
import cn.belvatix.android.smarthermo.control.event.LabelEventLoading;
import cn.belvatix.android.smarthermo.control.event.LabelEventNewGrowp;
import cn.belvatix.android.smarthermo.control.event.LabelEventNewTemperature;
import cn.belvatix.android.smarthermo.control.event.LabelEventPaired;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.control.event.LabelEventUnpaired;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.model.LabelTemperatureModel;
import cn.belvatix.android.smarthermo.model.LabelTipsModel;
import cn.belvatix.android.smarthermo.model.LabelVacModel;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.utils.MemberUtil;
import cn.belvatix.android.smarthermo.utils.TempUtil;
import cn.belvatix.android.smarthermo.utils.WebViewUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.activity.bind.BindDeviceEarmoActivity;
import cn.belvatix.android.smarthermo.view.activity.bind.BindDeviceGrowpActivity;
import cn.belvatix.android.smarthermo.view.activity.members.AddMemberActivity;
import cn.belvatix.android.smarthermo.view.activity.members.ModifyMemberActivity;
import cn.belvatix.android.smarthermo.view.activity.members.other.ModifyOtherMemberActivity;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity;
import cn.belvatix.android.smarthermo.view.activity.record.RecordModifyActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MyGrowpActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MySmarthermoActivity;
import cn.belvatix.android.smarthermo.view.adapter.LabelAdapter;
import cn.belvatix.android.smarthermo.view.widgets.GuideHelper;
import cn.belvatix.android.smarthermo.view.widgets.dialog.DistributeMultiGrowpDialog;
import cn.belvatix.android.smarthermo.view.widgets.dialog.DistributeMultiTempDialog;
import cn.belvatix.android.smarthermo.view.widgets.labels.Label;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelItemAbstract;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelItemGrowp;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelItemRecord;
import cn.belvatix.android.smarthermo.view.widgets.labels.LabelItemTemp;
import cn.belvatix.android.smarthermo.view.widgets.labels.VacLabel;
import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.bodystatus.UploadBodySuc;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.temperature.UploadTempSuc;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.FamilyMember;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Process-wide singleton that is also the click, long-click and tips-click listener passed into
 * every label model it creates, so all label taps come back to onClick and onLongClick here. Its
 * foreground flag and pending-event counter are shared by every caller of getInstance.
 */
public class HomeLabelController implements LabelModelAbstract.OnClickListener, LabelModelAbstract.OnLongClickListener, LabelTipsModel.OnClickListener {
    /**
     * Threshold on the number of stored labels: at this size or below, initLabels adds the starter
     * labels (welcome and not-paired prompts); with two or more stored labels none are added.
     */
    private static final int COMMON_SIZE = 1;

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static HomeLabelController instance = new HomeLabelController();
    /**
     * Single factory for every label model; handleEvent calls it for its side effects and does not
     * keep what it returns.
     */
    private LabelModelCreator modelCreator = new LabelModelCreator();

    private HomeLabelController() {
    }

    public static HomeLabelController getInstance() {
        return instance;
    }

    /**
     * Order of the result is stored labels, starter labels, vaccination tips, undistributed-record
     * tips, then the current member's temperatures and body-status records. The context is cast to
     * Activity, so passing any other Context throws ClassCastException. refreshLabels calls this
     * on a worker thread.
     */
    public List<LabelModelAbstract> initLabels(Context context) {
        List<LabelModelAbstract> models = LabelStorage.getLabels(context, this);
        // Example: with 0 stored labels the welcome label plus up to two not-paired labels are
        // added; with 1 stored label only the not-paired labels for devices with no saved address
        // are added.
        if (models.size() <= COMMON_SIZE) {
            if (models.size() == 0) {
                models.add(modelCreator.getWelcomeLabel(context, this));
            }
            // An empty or null saved address is how "not paired" is detected here and in the
            // connect-status checks below.
            if (TextUtils.isEmpty(EoDeviceManager.getInstance().getAddress(DeviceType.SMARTTHERMO, context))) {
                models.add(modelCreator.getEarmoNotPairedLabel(context, this));
            }
            if (TextUtils.isEmpty(EoDeviceManager.getInstance().getAddress(DeviceType.GROWP, context))) {
                models.add(modelCreator.getGrowpNotPairedLabel(context, this));
            }
        }
        int currentMemberId = MemberUtil.getCurrentMemberId((Activity) context);

        addVacLabel(context, models);

        addUndistributedLabel(context, models);

        // TemperatureModel
        List<LabelTemperatureModel> labelTemperatureModels = getTemperatures(context, TemperatureManager.getInstance().getAllByFamilyId(currentMemberId), this, this);
        // Temperatures are added to the list before updateFeverTime runs, but the list holds the
        // same objects, so the curve flag it sets still shows up in the returned models.
        models.addAll(labelTemperatureModels);
        updateFeverTime(context, labelTemperatureModels);

        // BodystatusModel
        List<LabelBodystatusModel> labelBodystatusModels = getBodystatusList(context, BodyStatusManager.getInstance().getAllByFamilyId(currentMemberId), this, this);
        models.addAll(labelBodystatusModels);

        return models;
    }

    /**
     * Marks at most one temperature for a curve display. The first loop walks fever readings in
     * list order and stops at the first fever whose timestamp is at least 172800 s (48 h) earlier
     * than the previous fever found; lastFeverTime and lastFeverPosition then hold the last fever
     * before that gap. The second loop walks back toward index 0 and flags the first record 24 to
     * 48 hours after that fever. Lists of 0 or 1 items are left untouched.
     */
    private void updateFeverTime(Context context, List<LabelTemperatureModel> tempList) {
        if (tempList.size() > 1) {
            int lastFeverTime = 0;
            int lastFeverPosition = 0;
            for (int i = 0; i < tempList.size(); i++) {
                TemperatureModel temp = tempList.get(i).getTemperatureModel();
                if (TempUtil.isFever(context, temp)) {
                    // The lastFeverTime > 0 guard means the first fever found can never end the
                    // scan. Example: fevers at t=300000 (index 1), 250000 (index 3) and 50000
                    // (index 5); at index 5 the gap is 200000 ≥ 172800, so the scan stops with
                    // lastFeverTime 250000 and position 3.
                    if (lastFeverTime > 0 && lastFeverTime - temp.getTimestamp() >= 172800) {
                        // find last fever
                        break;
                    } else {
                        lastFeverTime = temp.getTimestamp();
                        lastFeverPosition = i;
                    }
                }
            }

            // Position 0 means either no fever was found or the chosen fever sits at index 0; in
            // both cases nothing is flagged. Continuing the example, indexes 3 down to 0 are
            // searched for a timestamp in (336400, 422800], and only the first match gets
            // showCurveTemp.
            if (lastFeverPosition > 0) {
                for (int i = lastFeverPosition; i >= 0; i--) {
                    if (inFeverRange(lastFeverTime, tempList.get(i).getTemperatureModel().getTimestamp())) {
                        tempList.get(i).getTemperatureModel().setShowCurveTemp(true);
                        break;
                    }
                }
            }
        }
    }

    // 时间差在 24 小时到 48 小时之间
    private boolean inFeverRange(int time1, int time2) {
        // The lower bound is exclusive and the upper inclusive, and time2 must be later than
        // time1; a difference of exactly 86400 does not match, 172800 does.
        return time2 - time1 > 86400 && time2 - time1 <= 172800;
    }

    /**
     * Collects vaccination tips for the current member and appends them to models. A vaccination
     * qualifies only if it has not been shown and now lies between its vaccination timestamp and
     * one month after it, both ends inclusive. Stored vaccination labels are appended after the
     * fresh ones, and duplicates by equals are dropped, keeping the first occurrence.
     */
    private void addVacLabel(Context context, List<LabelModelAbstract> models) {
        List<VaccinationModel> vacList = VacController.getInstance().getVaccinationByFamilyId(MemberUtil.getCurrentMemberId((Activity) context));
        List<VaccinationModel> showList = new ArrayList<>();
        for (VaccinationModel model : vacList) {
            int startTime = model.getVaccinationTimestamp();
            int endTime = DateUtil.getNextMonthTimeStamp(startTime, 1);
            int currentTime = TimeUtil.getTimestamp(System.currentTimeMillis());
            if (!model.getShowed() && currentTime <= endTime && currentTime >= startTime) {
                showList.add(model);
            }
        }
        List<LabelVacModel> allVac = modelCreator.getVacList(context, showList);

        allVac.addAll(LabelStorage.getVacLabels(context));

        List<LabelVacModel> vacTips = new ArrayList<>();
        // Deduplication: the first model is always kept; each later one is compared with every
        // kept model and added only when the last comparison fails. Example: [A, B, A2] with
        // A2.equals(A) gives [A, B].
        for (int i = 0; i < allVac.size(); i++) {
            LabelVacModel vacModel = allVac.get(i);
            if (i == 0) {
                vacTips.add(vacModel);
                continue;
            }
            // 判重
            for (int j = 0; j < vacTips.size(); j++) {
                LabelVacModel vac = vacTips.get(j);
                if (vacModel.equals(vac)) {
                    break;
                } else if (j == vacTips.size() - 1) {
                    vacTips.add(vacModel);
                }
            }
        }
        models.addAll(vacTips);
    }

    /**
     * Records still filed under the account's own member id are treated as undistributed. Each of
     * the two kinds yields at most one tips label carrying the count, taken from LabelStorage when
     * one is stored, otherwise newly created; with zero such records no label is added.
     */
    private void addUndistributedLabel(Context context, List<LabelModelAbstract> models) {
        List<LabelTemperatureModel> undisTemps = getTemperatures(context, TemperatureManager.getInstance().getAllByFamilyId(UserBusinessManager.getInstance().getSelfMemberId()), this, this);
        if (undisTemps.size() > 0) {
            LabelTipsModel tipsModel = LabelStorage.getUndisTempLabel(context, undisTemps.size(), this);
            if (tipsModel == null) {
                tipsModel = modelCreator.getUndistributedTempLabel(context, undisTemps.size(), this);
            }
            models.add(tipsModel);
        }
        List<LabelBodystatusModel> undisGrowps = getBodystatusList(context, BodyStatusManager.getInstance().getAllByFamilyId(UserBusinessManager.getInstance().getSelfMemberId()), this, this);
        if (undisGrowps.size() > 0) {
            LabelTipsModel tipsModel = LabelStorage.getUndisGrowpLabel(context, undisGrowps.size(), this);
            if (tipsModel == null) {
                tipsModel = modelCreator.getUndistributedGrowpLabel(context, undisGrowps.size(), this);
            }
            models.add(tipsModel);
        }
    }

    /**
     * Thin delegate to the creator; the listener arguments are attached to each model, so passing
     * this routes the models' clicks back to this controller.
     */
    public List<LabelTemperatureModel> getTemperatures(Context context, List<TemperatureModel> temperatureModels, LabelModelAbstract.OnClickListener listener, LabelModelAbstract.OnLongClickListener longClickListener) {
        return modelCreator.getTemperatures(context, temperatureModels, listener, longClickListener);
    }

    public List<LabelBodystatusModel> getBodystatusList(Context context, List<BodyStatusModel> bodyStatusModels, LabelModelAbstract.OnClickListener listener, LabelModelAbstract.OnLongClickListener longClickListener) {
        return modelCreator.getBodystatusList(context, bodyStatusModels, listener, longClickListener);
    }

    /**
     * 按照类型组装View
     */
    public List<View> handleTheSameTimeLabels(Context context, LabelModelAbstract model) {
        List<View> labels = new ArrayList<>();

        handleSingleLabel(model, labels, context);

        return labels;
    }

    /**
     * Picks a pooled view by model type. Manual-input temperatures and body-status records become
     * record items bound to their family member; device readings become temperature or growth
     * items; tips get wrapped in a Label container.
     */
    private void handleSingleLabel(LabelModelAbstract lastLabelModel, List<View> labels, Context context) {
        if (lastLabelModel instanceof LabelTipsModel) {
            LabelItemAbstract labelContent = LabelCache.pollTipItem();
            labels.add(createLabel(context, labelContent, lastLabelModel));
        } else if (lastLabelModel instanceof LabelVacModel) {
            labels.add(createVacLabel((LabelVacModel) lastLabelModel));
        } else if (lastLabelModel instanceof LabelTemperatureModel) {
            LabelTemperatureModel model = (LabelTemperatureModel) lastLabelModel;
            if (model.getTemperatureModel().isManualInput()) {
                // A null result means the member is not valid, and the record is then left without
                // a view instead of failing.
                FamilyMemberModel familyMemberModel = UserBusinessManager.getInstance().getValidFamilyMember(model.getTemperatureModel().getFamilyMemberId());
                if (familyMemberModel != null) {
                    labels.add(createRecordLabel(familyMemberModel, lastLabelModel));
                }
            } else {
                LabelItemAbstract labelContent = LabelCache.pollTempItem();
                labels.add(createDeviceLabel(labelContent, lastLabelModel));

            }
        } else if (lastLabelModel instanceof LabelBodystatusModel) {
            LabelBodystatusModel bodyModel = (LabelBodystatusModel) lastLabelModel;
            if (bodyModel.getBodyStatusModel().isManualInput()) {
                BodyStatusModel bodyStatusModel = bodyModel.getBodyStatusModel();
                FamilyMemberModel familyMemberModel = UserBusinessManager.getInstance().getValidFamilyMember(bodyStatusModel.getFamilyMemberId());
                if (familyMemberModel != null) {
                    labels.add(createRecordLabel(familyMemberModel, lastLabelModel));
                }
            } else {
                LabelItemAbstract labelContent = LabelCache.pollGrowpItem();
                labels.add(createDeviceLabel(labelContent, lastLabelModel));

            }
        }
    }

    /**
     * The record item comes from the LabelCache pool and is rebound, so any previous data on it is
     * overwritten by setData.
     */
    private LabelItemRecord createRecordLabel(FamilyMemberModel familyMemberModel, LabelModelAbstract labelModel) {
        LabelItemRecord itemRecord = LabelCache.pollRecordItem();
        itemRecord.setData(familyMemberModel, labelModel);
        return itemRecord;
    }

    private View createVacLabel( LabelVacModel model) {
        VacLabel vacLabel = LabelCache.pollVacLabel();
        vacLabel.setData(model);
        return vacLabel;
    }

    /**
     * Wraps a single tips item in a Label container from the pool; initData receives a one-element
     * list.
     */
    private Label createLabel(Context context, LabelItemAbstract labelContent, LabelModelAbstract labelModel) {
        labelContent.setData(labelModel);
        List<LabelItemAbstract> labelContents = new ArrayList<LabelItemAbstract>();
        labelContents.add(labelContent);

        Label label = LabelCache.pollLabel();
        label.initData(labelContents);
        return label;
    }

    /**
     * Binds data only for growth and temperature items; any other LabelItemAbstract is returned
     * without setData being called.
     */
    private View createDeviceLabel(LabelItemAbstract labelContent, LabelModelAbstract labelModel) {
        if (labelContent instanceof LabelItemGrowp) {
            LabelItemGrowp growp = (LabelItemGrowp) labelContent;
            growp.setData(labelModel);
            labelContent = growp;
        } else if (labelContent instanceof LabelItemTemp) {
            LabelItemTemp labelItemTemp = (LabelItemTemp) labelContent;
            labelItemTemp.setData(labelModel);
            labelContent = labelItemTemp;
        }

        return labelContent;
    }

    /**
     * A refresh event only rebuilds the list. Every other event first lets the adapter delete the
     * model the event replaces, then asks the creator for the new label and rebuilds; the
     * creator's return value is not kept, and the list shown afterwards comes from initLabels.
     */
    public void handleEvent(final SmarthermoBaseActivity context, final LabelAdapter adapter, LabelEvent event) {
        Logger.d("event===" + event);
        if (event instanceof LabelEventRefresh) {
            refreshLabels(context, adapter);
        } else {
            adapter.deleteModel(context, event);

            if (event instanceof LabelEventAddMember) {
                List<FamilyMemberModel> families = null;
                FamilyMemberModel member = ((LabelEventAddMember) event).getFamilyMemberModel();
                if (member.getRole() == FamilyMember.Role.OTHER.getValue()) {
                    families = UserBusinessManager.getInstance().getOtherFamilyMembers();
                } else {
                    families = UserBusinessManager.getInstance().getValidFamilyMembers();
                }
                // Takes the last member of the role-matched list as the one just added, so that
                // list must be non-empty and end with the new member; an empty list throws
                // IndexOutOfBoundsException.
                FamilyMemberModel familyMemberModel = families.get(families.size() - 1);
                modelCreator.getMemberLabel(context, familyMemberModel, this);

                refreshLabels(context, adapter);
            } else if (event instanceof LabelEventPaired) {
                LabelEventPaired paired = (LabelEventPaired) event;
                if (paired.getDeviceType() == DeviceType.SMARTTHERMO) {
                    modelCreator.getEarmoPairedLabel(context, this);
                } else if (paired.getDeviceType() == DeviceType.GROWP) {
                    modelCreator.getGrowpPairedLabel(context, this);
                }

                refreshLabels(context, adapter);
            } else if (event instanceof LabelEventUnpaired) {
                LabelEventUnpaired unpaired = (LabelEventUnpaired) event;
                if (unpaired.getDeviceType() == DeviceType.SMARTTHERMO) {
                    modelCreator.getEarmoNotPairedLabel(context, this);
                } else if (unpaired.getDeviceType() == DeviceType.GROWP) {
                    modelCreator.getGrowpNotPairedLabel(context, this);
                }

                refreshLabels(context, adapter);

                // After unpairing, the two-argument check finds the address empty and removes that
                // device's disconnect label.
                checkConnectStatus(context, adapter);
            } else if (event instanceof LabelEventNewTemperature) {
                LabelEventNewTemperature temperatureEvent = (LabelEventNewTemperature) event;
                modelCreator.getTemperature(context, temperatureEvent.getTemperatureModel(), this, this);

                refreshLabels(context, adapter);
            } else if (event instanceof LabelEventNewGrowp) {
                LabelEventNewGrowp growpEvent = (LabelEventNewGrowp) event;
                modelCreator.getBodystatus(context, growpEvent.getBodyStatusModel(), this, this);

                refreshLabels(context, adapter);
            }
        }
    }

    /**
     * The class lock covers only showing the progress dialog and starting the thread; initLabels
     * and adapter.refresh run on the new thread after the lock is released, so two quick calls can
     * overlap.
     */
    private void refreshLabels(final SmarthermoBaseActivity activity, final LabelAdapter adapter) {
        synchronized (HomeLabelController.class) {
            activity.showPd();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // adapter.refresh runs on the worker thread; the view notification is left to
                    // checkRefresh on the UI thread.
                    adapter.refresh(initLabels(activity));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When the activity is already destroyed, both the adapter
                            // notification and hidePd are skipped.
                            if (!activity.isDestroyed()) {
                                checkRefresh(adapter);
                                activity.hidePd();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Decides from a reported BLE status. A paired device that reports DISCONNECTED or
     * ADAPTER_STATE_OFF gets a disconnect label; an unpaired device or a CONNECTED status removes
     * it; any other status for a paired device changes nothing.
     */
    public void checkConnectStatus(Context context, LabelAdapter adapter, BleCallback.BleStatus event, DeviceType deviceType) {
        String deviceAddress = EoDeviceManager.getInstance().getAddress(deviceType, context);
        if (!TextUtils.isEmpty(deviceAddress) && (event == BleCallback.BleStatus.DISCONNECTED || event == BleCallback.BleStatus.ADAPTER_STATE_OFF)) {// 绑定后并且蓝牙断开
            addConnectLabel(context, adapter, deviceType);
        } else if (TextUtils.isEmpty(deviceAddress) || event == BleCallback.BleStatus.CONNECTED) {// 未绑定或已连接
            deleteConnectLabel(context, adapter, deviceType);
        }
    }

    /**
     * Queries BLE state directly for both device types; a missing device or missing BLE support
     * counts as disconnected and adds the label, and a connected paired device leaves the labels
     * unchanged.
     */
    public void checkConnectStatus(Context context, LabelAdapter adapter) {
        String earmoAddress = EoDeviceManager.getInstance().getAddress(DeviceType.SMARTTHERMO, context);
        String growpAddress = EoDeviceManager.getInstance().getAddress(DeviceType.GROWP, context);
        if (TextUtils.isEmpty(earmoAddress)) {
            deleteConnectLabel(context, adapter, DeviceType.SMARTTHERMO);
        } else if (!TextUtils.isEmpty(earmoAddress)) {
            try {
                if (!BelvatixBLE.getInstance().getBleDevice(DeviceType.SMARTTHERMO).isConnected()) {
                    addConnectLabel(context, adapter, DeviceType.SMARTTHERMO);
                }
            } catch (NoDeviceExistException | NotSupportBleException e) {
                addConnectLabel(context, adapter, DeviceType.SMARTTHERMO);
            }
        }
        if (TextUtils.isEmpty(growpAddress)) {
            deleteConnectLabel(context, adapter, DeviceType.GROWP);
        } else if (!TextUtils.isEmpty(growpAddress)) {
            try {
                if (!BelvatixBLE.getInstance().getBleDevice(DeviceType.GROWP).isConnected()) {
                    addConnectLabel(context, adapter, DeviceType.GROWP);
                }
            } catch (NoDeviceExistException | NotSupportBleException e) {
                addConnectLabel(context, adapter, DeviceType.GROWP);
            }
        }
    }

    /**
     * Replaces any existing disconnect labels of the same click type with one fresh one, so
     * repeated disconnect reports don't pile up duplicates. Any device type other than GROWP maps
     * to the EARMO click type, and removal happens even when no new model gets built.
     */
    private void addConnectLabel(Context context, LabelAdapter adapter, DeviceType deviceType) {
        LabelClickType clickType = LabelClickType.EARMO_DISCONNECT;
        if (deviceType == DeviceType.GROWP) {
            clickType = LabelClickType.GROWP_DISCONNECT;
        }

        // The matches are collected first and removed afterwards because deleteModelByType
        // iterates over this same list, and removing inside that loop would throw
        // ConcurrentModificationException.
        List<LabelModelAbstract> deleteList = this.deleteModelByType(context, adapter.getAllModels(), clickType);
        for (LabelModelAbstract model : deleteList) {
            adapter.getAllModels().remove(model);
        }

        LabelModelAbstract model = null;

        if (deviceType == DeviceType.SMARTTHERMO) {
            model = modelCreator.getEarmoDisconnectLabel(context, this);
        } else if (deviceType == DeviceType.GROWP) {
            model = modelCreator.getGrowpDisconnectLabel(context, this);
        }
        if (model != null) {
            adapter.insertModel(model);

            checkRefresh(adapter);
        }
    }

    private void deleteConnectLabel(Context context, LabelAdapter adapter, DeviceType deviceType) {
        adapter.deleteDisconnectModel(context, deviceType);

        checkRefresh(adapter);
    }

    /**
     * 根据类型移除Label
     *
     * @param allModels
     * @param clickType
     */
    public List<LabelModelAbstract> deleteModelByType(Context context, List<LabelModelAbstract> allModels, LabelClickType clickType) {
        List<LabelModelAbstract> deleteList = new ArrayList<>();
        if (clickType != null) {
            for (LabelModelAbstract modelAbstract : allModels) {
                if (modelAbstract.getClickType() == clickType) {
                    LabelStorage.deleteLabel(context, modelAbstract);
                    deleteList.add(modelAbstract);
                }
            }
        }
        return deleteList;
    }

    /*******网络部分*********/
    public void distributeTemp(final Context context, final List<TemperatureModel> temperatureModels, int familyMemberId) {
        boolean updateFlag = false;
        if (familyMemberId > 0) {
            // 需判断是否分配给不同对象
            for (TemperatureModel temperatureModel : temperatureModels) {
                if ((temperatureModel.getFamilyMemberId() != UserBusinessManager.getInstance().getSelfMemberId() && temperatureModel.getFamilyMemberId() != familyMemberId) || temperatureModel.getFamilyMemberId() == UserBusinessManager.getInstance().getSelfMemberId()) {
                    updateFlag = true;
                    // The passed objects are changed before the server call, so callers see the
                    // new id even if the request later fails.
                    temperatureModel.setFamilyMemberId(familyMemberId);
                }
            }
        } else {
            updateFlag = true;
        }
        if (updateFlag) {
            for (TemperatureModel temperatureModel : temperatureModels) {
                // Runs for every record in the list, including ones the loop above left unchanged.
                TemperatureController.getInstance().shareToFamily(context, temperatureModel);
            }
            final int oldFamilyId = UserBusinessManager.getInstance().getSelfMemberId();
            TemperatureManager.getInstance().changeFamilyId(context, oldFamilyId, temperatureModels, new ICallback<Void>() {
                @Override
                public void onResponse(Void body, Response response) {
                    if (response.isSuccessful()) {
                        // The local store is updated only after a successful response; the refresh
                        // event then rebuilds the home list.
                        TemperatureManager.getInstance().updateTemperatures(temperatureModels);
                        LollypopEventBus.post(new LollypopEvent(new LabelEventRefresh()));
                        for (TemperatureModel model : temperatureModels) {
                            // UploadTempSuc is posted once per record whose member now differs
                            // from the account's own id.
                            if (model.getFamilyMemberId() != oldFamilyId) {
                                LollypopEventBus.post(new LollypopEvent(new UploadTempSuc(model.getFamilyMemberId())));
                            }
                        }
                    } else {
                        fail(context, response.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    fail(context, t.getMessage());
                }
            });
        }
    }

    /**
     * Same assignment rule and server flow as distributeTemp, applied to body-status records and
     * without sharing each record to the family first.
     */
    public void distributeGrowth(final Context context, final List<BodyStatusModel> bodyStatusModels, int familyMemberId) {
        boolean updateFlag = false;
        if (familyMemberId > 0) {
            // 需判断是否分配给不同对象
            for (BodyStatusModel bodyStatusModel : bodyStatusModels) {
                if ((bodyStatusModel.getFamilyMemberId() != UserBusinessManager.getInstance().getSelfMemberId() && bodyStatusModel.getFamilyMemberId() != familyMemberId) || bodyStatusModel.getFamilyMemberId() == UserBusinessManager.getInstance().getSelfMemberId()) {
                    updateFlag = true;
                    bodyStatusModel.setFamilyMemberId(familyMemberId);
                }
            }
        } else {
            updateFlag = true;
        }
        if (updateFlag) {
            final int oldFamilyId = UserBusinessManager.getInstance().getSelfMemberId();
            BodyStatusManager.getInstance().changeFamilyId(context, oldFamilyId, bodyStatusModels, new ICallback<Void>() {
                @Override
                public void onResponse(Void body, Response response) {
                    if (response.isSuccessful()) {
                        BodyStatusManager.getInstance().updateBodyStatusList(bodyStatusModels);
                        LollypopEventBus.post(new LollypopEvent(new LabelEventRefresh()));
                        for (BodyStatusModel model : bodyStatusModels) {
                            if (model.getFamilyMemberId() != oldFamilyId) {
                                LollypopEventBus.post(new LollypopEvent(new UploadBodySuc(model.getFamilyMemberId())));
                            }
                        }
                    } else {
                        fail(context, response.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    fail(context, t.getMessage());
                }
            });
        }
    }

    /**
     * Falls back to the generic error string when the message is null or empty.
     */
    private void fail(Context context, String error) {
        Toast.makeText(context, TextUtils.isEmpty(error) ? context.getString(R.string.common_error) : error,
                Toast.LENGTH_SHORT).show();
    }

    /*******Click部分*********/
    @Override
    public void onClick(View view, LabelModelAbstract model) {
        // A null click type would make the switch throw NullPointerException, and click types not
        // listed do nothing. The casts below rely on each click type belonging to its matching
        // model class.
        LabelClickType clickType = model.getClickType();
        switch (clickType) {
            case WELCOME:
                clickWelcomeLabel(view.getContext());
                break;
            case ADD_MEMBER:
                clickAddMember(view.getContext());
                break;
            case EARMO_PAIR:
                clickPairEarmo(view.getContext());
                break;
            case GROWP_PAIR:
                clickPairGrowp(view.getContext());
                break;
            case EARMO_PAIR_SUC:
                clickEarmoPairedSuc(view.getContext());
                break;
            case GROWP_PAIR_SUC:
                clickGrowpPairedSuc(view.getContext());
                break;
            case EARMO_DISCONNECT:
                clickConnect(DeviceType.SMARTTHERMO);
                break;
            case GROWP_DISCONNECT:
                BelvatixStatistics.onEvent("PageHome_ButtonConnectGrowp_click");
                clickConnect(DeviceType.GROWP);
                break;
            case TEMPERATURE:
                LabelTemperatureModel labelTemperatureModel = (LabelTemperatureModel) model;
                clickTemperature(view.getContext(), labelTemperatureModel);
                break;
            case BODYSTATUS:
                LabelBodystatusModel labelBodystatusModel = (LabelBodystatusModel) model;
                clickBodystatus(view.getContext(), labelBodystatusModel);
                break;
            case NEW_MEMBER:
                LabelTipsModel tipsModel = (LabelTipsModel) model;
                clickNewMember(view.getContext(), tipsModel);
                break;
            case UNDISTRIBUTED_TEMP:
                DistributeMultiTempDialog tempDialog = new DistributeMultiTempDialog(view.getContext());
                // The dialog gets a freshly built list of records still on the account's own id,
                // not the models already on screen.
                List<LabelTemperatureModel> undisTemps = getTemperatures(view.getContext(), TemperatureManager.getInstance().getAllByFamilyId(UserBusinessManager.getInstance().getSelfMemberId()), this, this);
                tempDialog.show(undisTemps);
                break;
            case UNDISTRIBUTED_GROWP:
                DistributeMultiGrowpDialog growpDialog = new DistributeMultiGrowpDialog(view.getContext());
                List<LabelBodystatusModel> undisGrowps = getBodystatusList(view.getContext(), BodyStatusManager.getInstance().getAllByFamilyId(UserBusinessManager.getInstance().getSelfMemberId()), this, this);
                growpDialog.show(undisGrowps);
                break;
        }
    }

    @Override
    public void onLongClick(final View view, final LabelModelAbstract model) {
        //创建并显示popWindow
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.pop_label, null);
        // The third argument makes the popup focusable; together with the background drawable and
        // outside-touch setting, tapping elsewhere dismisses it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);

        popupWindow.setBackgroundDrawable(view.getContext().getResources().getDrawable(R.color.transparent));
        popupWindow.setOutsideTouchable(true);


        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Placed at the view's top edge, shifted right by half the absolute width difference
        // between view and popup.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] + Math.abs((view.getWidth() - popupWindow.getWidth()) / 2), location[1]);

        contentView.findViewById(R.id.label_move).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveLabel(view, model);
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.label_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLabel(view, model);
                popupWindow.dismiss();
            }
        });
    }

    //move
    private void moveLabel(View view, LabelModelAbstract model) {
        // Moving only applies when the pressed view is a label item; for any other view the menu
        // choice does nothing.
        if (view instanceof LabelItemAbstract) {
            LabelItemAbstract item = (LabelItemAbstract) view;
            item.moveMember(model);
        }
    }

    //delete
    private void deleteLabel(View view, LabelModelAbstract model) {
        // Only temperature and body-status labels can be deleted; other click types ignore the
        // menu choice.
        LabelClickType clickType = model.getClickType();
        switch (clickType) {
            case TEMPERATURE:
                LabelTemperatureModel labelTemperatureModel = (LabelTemperatureModel) model;
                confirmDelete(view.getContext(), labelTemperatureModel);
                break;
            case BODYSTATUS:
                LabelBodystatusModel labelBodystatusModel = (LabelBodystatusModel) model;
                confirmDelete(view.getContext(), labelBodystatusModel);
                break;
        }
    }

    //弹窗确认
    private void confirmDelete(final Context context, final LabelModelAbstract model) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(context.getString(R.string.remind_delete_record))
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (model instanceof LabelTemperatureModel) {
                            BelvatixStatistics.onEvent("PageHome_ButtonDeleteTempTag_Click");
                            deleteTemperature(context, (LabelTemperatureModel) model);
                        } else {
                            BelvatixStatistics.onEvent("PageHome_ButtonDeleteRecordTag_Click");
                            deleteBodystatus(context, (LabelBodystatusModel) model);
                        }
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    /**
     * Soft delete: the record is flagged deleted and not uploaded, saved locally, then the upload
     * is started so the server learns of it. The extra statistics event fires only when the record
     * has Chinese tips text.
     */
    private void deleteTemperature(Context context, LabelTemperatureModel model) {
        TemperatureModel temperatureModel = model.getTemperatureModel();

        if (!TextUtils.isEmpty(temperatureModel.getTipsZh())) {
            BelvatixStatistics.onEvent("PageHome_ButtonDeleteTipsTag_Click");
        }

        temperatureModel.setDeleted(true);
        temperatureModel.setUpload(false);
        TemperatureManager.getInstance().updateTemperature(temperatureModel);
        TemperatureManager.getInstance().uploadTemperature(context);
        refresh();
    }

    /**
     * Removal here is expressed by emptying the detail, not by a deleted flag, followed by the
     * same save, upload and delayed refresh as for temperatures.
     */
    private void deleteBodystatus(Context context, LabelBodystatusModel model) {
        BodyStatusModel bodyStatusModel = model.getBodyStatusModel();

        if (!TextUtils.isEmpty(bodyStatusModel.getTipsZh())) {
            BelvatixStatistics.onEvent("PageHome_ButtonDeleteTipsTag_Click");
        }

        bodyStatusModel.setDetail("");
        bodyStatusModel.setUpload(false);
        BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);
        BodyStatusManager.getInstance().uploadBodyStatus(context);
        refresh();
    }

    private void clickBodystatus(Context context, LabelBodystatusModel model) {
        // Only manually entered records open the editor; taps on device readings do nothing.
        if (model.getBodyStatusModel().isManualInput()) {
            BelvatixStatistics.onEvent("PageHome_ButtonEditRecordTag_Click");

            Intent intent = new Intent(context, RecordModifyActivity.class);
            intent.putExtra("modify_id", model.getBodyStatusModel().getId());
            RecordActivity.Page page = null;
            BodyStatus.StatusType type = BodyStatus.StatusType.fromValue(model.getBodyStatusModel().getType());
            // Status types not listed leave page null, and null is what goes into the "page"
            // extra.
            switch (type) {
                case SLEEP:
                    page = RecordActivity.Page.SLEEP;
                    break;
                case DAILY_NOTES:
                    page = RecordActivity.Page.PILL;
                    break;
                case GENERAL_SYMPTOMS:
                    page = RecordActivity.Page.BODYSTATUS;
                    break;
                case FOOD:
                    page = RecordActivity.Page.FOOD;
                    break;
                case GROWTH:
                    page = RecordActivity.Page.WEIGHT;
                    break;
                case EARMO_DAILY_NOTES:
                    page = RecordActivity.Page.NOTE;
                    break;
                case POO_POO:
                    page = RecordActivity.Page.POO;
                    break;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("page", page);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike body-status, every temperature opens the editor, whether manual or measured by a
     * device.
     */
    private void clickTemperature(Context context, LabelTemperatureModel model) {
        BelvatixStatistics.onEvent("PageHome_ButtonEditRecordTag_Click");
        Intent intent = new Intent(context, RecordModifyActivity.class);
        intent.putExtra("modify_id", model.getTemperatureModel().getId());
        RecordActivity.Page page = RecordActivity.Page.TEMPERATURE;
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", page);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void clickEarmoPairedSuc(Context context) {
        Intent deviceIntent = new Intent(context, MySmarthermoActivity.class);
        context.startActivity(deviceIntent);
    }

    private void clickGrowpPairedSuc(Context context) {
        BelvatixStatistics.onEvent("PageHome_ButtonMoreAboutGrowp_Click");
        Intent deviceIntent = new Intent(context, MyGrowpActivity.class);
        context.startActivity(deviceIntent);
    }

    /**
     * Connecting is left to whoever subscribes to LabelEventLoading; this only posts the request
     * for the given device.
     */
    private void clickConnect(final DeviceType deviceType) {
        LollypopEventBus.post(new LollypopEvent(new LabelEventLoading(deviceType)));
    }

    private void clickPairEarmo(Context context) {
        String deviceAddress = EoDeviceManager.getInstance().getAddress(DeviceType.SMARTTHERMO, context);

        // An empty saved address opens binding; otherwise the user only sees an already-paired
        // toast.
        if (TextUtils.isEmpty(deviceAddress)) {
            Intent bindIntent = new Intent(context, BindDeviceEarmoActivity.class);
            context.startActivity(bindIntent);
        } else {
            Toast.makeText(context, R.string.common_paired, Toast.LENGTH_SHORT).show();
        }
    }

    private void clickPairGrowp(Context context) {
        BelvatixStatistics.onEvent("PageHome_ButtonPairGrowp_Click");
        String deviceAddress = EoDeviceManager.getInstance().getAddress(DeviceType.GROWP, context);

        if (TextUtils.isEmpty(deviceAddress)) {
            Intent bindIntent = new Intent(context, BindDeviceGrowpActivity.class);
            context.startActivity(bindIntent);
        } else {
            Toast.makeText(context, R.string.common_paired, Toast.LENGTH_SHORT).show();
        }
    }

    private void clickWelcomeLabel(Context context) {
        BelvatixStatistics.onEvent("PageHome_ButtonFAQ_Click");

        WebViewUtil.gotoWebView(context, context.getResources().getString(R.string.me_faq), context.getString(R.string.faq_earmo_url));
    }

    private void clickAddMember(Context context) {
        List<FamilyMemberModel> familyMemberModels = UserBusinessManager.getInstance().getValidFamilyMembers();
        // Adding is allowed only below 5 valid members; at 5 or more the tap does nothing and
        // shows no message.
        if (familyMemberModels.size() < 5) {
            Intent addMemberIntent = new Intent(context, AddMemberActivity.class);
            context.startActivity(addMemberIntent);
        }
    }

    private void clickNewMember(Context context, LabelModelAbstract model) {
        LabelTipsModel tipsModel = (LabelTipsModel) model;
        FamilyMemberModel member = tipsModel.getFamilyMember();
        // Members with the OTHER role open a separate editor; both editors receive the member as
        // JSON under the "modify_Tag" key.
        if (member.getRole() == FamilyMember.Role.OTHER.getValue()) {
            Intent intent = new Intent(context, ModifyOtherMemberActivity.class);
            intent.putExtra("modify_Tag", GsonUtil.getGson().toJson(member));
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ModifyMemberActivity.class);
            intent.putExtra("modify_Tag", GsonUtil.getGson().toJson(member));
            context.startActivity(intent);
        }
    }

    /**
     * Posts LabelEventRefresh after 100 ms on a one-shot Timer thread; handleEvent turns it into
     * refreshLabels. The cancel in finally ends the timer thread even if posting throws.
     */
    private void refresh() {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    LollypopEventBus.post(new LollypopEvent(new LabelEventRefresh()));
                } finally {
                    timer.cancel();
                }
            }
        };
        timer.schedule(task, 100);
    }

    //************* 优化刷新列表机制，防止频繁刷新.

    private boolean isForeground;
    /**
     * Counts notifications withheld while not in the foreground; setForeground only checks whether
     * it is above zero before resetting it.
     */
    private int eventCount;// 记录event通知次数

    /**
     * In the foreground the adapter is notified at once; otherwise the notification is deferred by
     * incrementing eventCount.
     */
    private void checkRefresh(LabelAdapter adapter) {
        if (isForeground) {
            adapter.notifyDataSetChanged();
        } else {
            eventCount++;
        }
    }

    public boolean isForeground() {
        return isForeground;
    }

    /**
     * Returning to the foreground with pending events issues one notifyDataSetChanged and clears
     * the counter; a null adapter skips the flush and leaves the counter as it is.
     */
    public void setForeground(Context context, boolean foreground, boolean needGuide, LabelAdapter adapter) {
        isForeground = foreground;

        if (foreground && eventCount > 0 && adapter != null) {
            adapter.notifyDataSetChanged();
            eventCount = 0;
        }

        // Guide step 0 opens only when it is still needed and the list already holds at least one
        // temperature or body-status label.
        if (needGuide) {
            GuideHelper guideHelper = new GuideHelper(context);
            if (adapter != null && guideHelper.needGuide(0)) {
                for (LabelModelAbstract model : adapter.getAllModels()) {
                    if (model instanceof LabelBodystatusModel || model instanceof LabelTemperatureModel) {
                        guideHelper.openGuide(0);
                        break;
                    }
                }
            }
        }
    }
}
