/*
 * Edits one stored temperature or body-status record, chosen by an id in the launching Intent.
 * initData loads that record from the local database and keeps its create time, timestamp and
 * family member id; initView switches the base screen into edit mode. When a BodyStatusEvent
 * arrives on the event bus, refreshView fills the current page's fragment from the loaded record,
 * decoding body-status detail JSON with Gson. Saving starts in update, which may first upload note
 * images or validate the poo page, then startUpdate writes a temperature directly or hands the
 * body-status list, with the record's original times put back, to saveBodyStatus. The saveLocale
 * and saveTemperature overrides write into the same loaded model, so the existing row is updated
 * rather than a new one added.
 */
package cn.belvatix.android.smarthermo.view.activity.record;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.BodyStatusEvent;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.utils.TempUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.thermometer.bodystatus.UploadBodySuc;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.be.model.TemperatureUnit;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.DailyNotes;
import cn.belvatix.be.model.bodystatus.FoodInfo;
import cn.belvatix.be.model.bodystatus.GeneralSymptomsInfo;
import cn.belvatix.be.model.bodystatus.Growth;
import cn.belvatix.be.model.bodystatus.PooPoo;
import cn.belvatix.be.model.bodystatus.SleepInfo;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.event.OnEvent;
import com.basic.util.Callback;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class RecordModifyActivity extends RecordActivity {

    /**
     * Intent extra key for the record id; if the extra is absent the id read in initData falls
     * back to 0.
     */
    public static final String TAG_ID = "modify_id";
    /**
     * Only one of these two models is loaded, chosen by currentPage in initData; the other stays
     * null, and the refresh and save paths read only the one that matches the page.
     */
    private TemperatureModel temperatureModel;
    private BodyStatusModel bodyStatusModel;

    /**
     * Copied from the loaded record rather than from the current selection, so saves and the
     * last-record lookups stay with the record's own family member.
     */
    private int familyId;

    /**
     * Registered in initData and unregistered in onDestroy; any event whose payload is not a
     * BodyStatusEvent is ignored.
     */
    private final OnEvent onRefreshEvent = new OnEvent() {
        @Override
        public void onReceived(LollypopEvent event) {
            if (event.getEvent() instanceof BodyStatusEvent) {
                refreshView();
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        modelId = getIntent().getIntExtra(TAG_ID, 0);

        // Only TEMPERATURE reads the temperature table; every other page reads the body-status
        // table. The record must exist, since its getters are called at once.
        if (currentPage == Page.TEMPERATURE) {
            temperatureModel = AppDatabase.getDatabase(context).getTemperatureModelDao().get(modelId);
            createTime = temperatureModel.getCreateTime();
            oldTimestamp = temperatureModel.getTimestamp();
            familyId = temperatureModel.getFamilyMemberId();
        } else {
            bodyStatusModel = AppDatabase.getDatabase(context).getBodystatusModelDao().getFromId(modelId);
            createTime = bodyStatusModel.getCreateTime();
            oldTimestamp = bodyStatusModel.getTimestamp();
            familyId = bodyStatusModel.getFamilyMemberId();
        }
        // Registered only after the model is loaded, because refreshView reads it.
        LollypopEventBus.register(onRefreshEvent);

    }

    @Override
    protected void initView() {
        // Set before super.initView runs so that anything there already sees edit mode;
        // startUpdate also relies on it being false to restore the original times.
        isAdd = false;
        super.initView();
        if(temperatureModel != null) {
            // The record's timestamp is converted with intValue before formatting.
            title.setText(TimeFormatUtil.formatDay3(context, temperatureModel.getTimestamp().intValue()));
        }else if(bodyStatusModel != null){
            title.setText(TimeFormatUtil.formatDay3(context, bodyStatusModel.getTimestamp().intValue()));
        }
        title.setVisibility(View.GONE);
    }

    private void refreshView() {
        // Each page sets its screen title and pushes the stored data into its own fragment; any
        // page without a case here does nothing.
        switch (currentPage) {
            case WEIGHT:
                setTitle(getResources().getString(R.string.record_growth));
                refreshHeightAndWeightView();
                break;
            case TEMPERATURE:
                setTitle(getResources().getString(R.string.record_take_temperature));
                refreshTempView();
                break;
            case BODYSTATUS:
                setTitle(getResources().getString(R.string.record_symptom));
                refreshBodyStatusView();
                break;
            case FOOD:
                setTitle(getResources().getString(R.string.record_diet));
                refreshFoodView();
                break;
            case PILL:
                setTitle(getResources().getString(R.string.common_medicine));
                refreshPillView();
                break;
            case SLEEP:
                setTitle(getResources().getString(R.string.record_sleep));
                refreshSleepView();
                break;
            case POO:
                setTitle(getResources().getString(R.string.record_poop));
                refreshPooView();
                break;
            case NOTE:
                setTitle(getResources().getString(R.string.record_note));
                refreshNoteView();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LollypopEventBus.unregister(onRefreshEvent);
    }

    private void refreshHeightAndWeightView() {
        // Gson returns null for a null or empty detail string, in which case the fragment is left
        // as it was; the same holds for every refresh method below.
        Growth heightAndWeightInfo = new Gson().fromJson(bodyStatusModel.getDetail(), Growth.class);
        if (heightAndWeightInfo != null) {
            weightFragment.setHeightAndWeight(heightAndWeightInfo, bodyStatusModel.getTimestamp());
        }
    }

    private void refreshTempView() {
        // Only a positive reading is shown; zero or a negative value leaves the fragment's default
        // in place.
        if (temperatureModel.getAccurateResult() > 0) {
            temperatureFragment.setTemperature(temperatureModel.getAccurateResult(), temperatureModel.getTimestamp(), temperatureModel.getUnit());
        }
    }

    private void refreshBodyStatusView() {
        GeneralSymptomsInfo symptomsInfo = new Gson().fromJson(bodyStatusModel.getDetail(),
                                                               GeneralSymptomsInfo.class);
        if (symptomsInfo != null) {
            bodyStatusFragment.setSymptomsInfo(symptomsInfo, bodyStatusModel.getTimestamp());
        }
    }

    private void refreshFoodView() {
        FoodInfo foodInfo = new Gson().fromJson(bodyStatusModel.getDetail(), FoodInfo.class);
        if (foodInfo != null) {
            foodFragment.setFoodInfo(foodInfo, bodyStatusModel.getTimestamp());
        }
    }

    private void refreshPillView() {
        // The PILL page decodes the same DailyNotes type as the NOTE page but passes it to the
        // pill fragment.
        DailyNotes notes = new Gson().fromJson(bodyStatusModel.getDetail(), DailyNotes.class);
        if (notes != null) {
            pillFragment.setPillInfo(notes, bodyStatusModel.getTimestamp());
        }
    }

    private void refreshSleepView() {
        SleepInfo sleepInfo = new Gson().fromJson(bodyStatusModel.getDetail(), SleepInfo.class);
        if (sleepInfo != null) {
            sleepFragment.setSleepInfo(sleepInfo, bodyStatusModel.getTimestamp());
        }
    }

    private void refreshNoteView() {
        DailyNotes notes = new Gson().fromJson(bodyStatusModel.getDetail(), DailyNotes.class);
        if (notes != null) {
            noteFragment.setNotes(notes, bodyStatusModel.getTimestamp());
        }
    }

    private void refreshPooView() {
        PooPoo poo = new Gson().fromJson(bodyStatusModel.getDetail(), PooPoo.class);
        if (poo != null) {
            pooFragment.setPoo(poo, bodyStatusModel.getTimestamp());
        }
    }

    @Override
    protected void update() {
        //如果笔记里有图片，先上传图片
        if(currentPage == Page.NOTE) {

            // The callback's object is read as a Boolean telling whether the note has pictures,
            // and it is stored in hasNotePic before saving continues. On failure the save button
            // is made clickable again so the user can retry.
            noteFragment.uploadImage(new Callback() {
                @Override
                public void doCallback(Boolean isSuccess, Object obj) {
                    if(isSuccess){
                        hasNotePic = (Boolean) obj;
                        startUpdate();
                    }else{
                        save.setClickable(true);
                        Toast.makeText(context, getString(R.string.remind_upload_photo_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else if(currentPage == Page.POO){
            // An invalid poo page stops here, before any progress dialog is shown, and the save
            // button is re-enabled.
            if(pooFragment.checkValidate())
                startUpdate();
            else {
                save.setClickable(true);
                Toast.makeText(context, getString(R.string.remind_choose_poop_texture_color), Toast.LENGTH_SHORT).show();
            }
        }else {
            startUpdate();
        }
    }

    private void startUpdate(){
        // The progress dialog is hidden here only on the empty-list path.
        showPd();
        if(currentPage == Page.TEMPERATURE){
            saveTemperature(familyId);
        }else {
            // An empty list means there is nothing to write; the dialog cannot be cancelled, and
            // confirming it closes the screen.
            if(getBodyStatusList().size() == 0){
                hidePd();
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(getString(R.string.remind_update_fail))
                        .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();

            }else {
                // The list is built again by this second call. In edit mode only the first entry
                // gets the record's original create time and timestamp, so an edit does not move
                // the record in time.
                List<BodyStatus> updateList = getBodyStatusList();
                if (!isAdd) {
                    updateList.get(0).setCreateTime(createTime);
                    updateList.get(0).setTimestamp(oldTimestamp);
                }
                saveBodyStatus(updateList, familyId);
            }
        }
    }

    @Override
    protected void saveLocale(List<BodyStatus> bodyStatusList, int familyId, boolean isUpload) {

        // Maps the page to the stored status type; TEMPERATURE has no case, so the type is left
        // unchanged.
        switch (currentPage){
            case WEIGHT:
                bodyStatusModel.setType(BodyStatus.StatusType.GROWTH.getValue());
                break;
            case BODYSTATUS:
                bodyStatusModel.setType(BodyStatus.StatusType.GENERAL_SYMPTOMS.getValue());
                break;
            case FOOD:
                bodyStatusModel.setType(BodyStatus.StatusType.FOOD.getValue());
                break;
            case PILL:
                bodyStatusModel.setType(BodyStatus.StatusType.DAILY_NOTES.getValue());
                break;
            case SLEEP:
                bodyStatusModel.setType(BodyStatus.StatusType.SLEEP.getValue());
                break;
            case POO:
                bodyStatusModel.setType(BodyStatus.StatusType.POO_POO.getValue());
                break;
            case NOTE:
                bodyStatusModel.setType(BodyStatus.StatusType.EARMO_DAILY_NOTES.getValue());
                break;
        }
        // Only the first entry's detail is written into the loaded model, which is then updated in
        // place.
        bodyStatusModel.setDetail(bodyStatusList.get(0).getDetail());
        bodyStatusModel.setUpload(isUpload);
        BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);
        success(true);
        // Both checks test the model's type, so for any one record at most one of them acts.
        checkGrowthTips(isUpload);
        checkPooTips(isUpload);
    }

    protected void checkGrowthTips(boolean isUpload){
        // Compares this record with the family member's last growth record. If their timestamps
        // differ, this record is not the latest, so its tips in all three languages are cleared
        // and it is saved again. Otherwise, when isUpload is true, an UploadBodySuc event is
        // posted. For example, an edited record at timestamp 100 with a last record at 200 loses
        // its tips; with the last record at 100 the event is posted.
        if(bodyStatusModel.getType() == BodyStatus.StatusType.GROWTH.getValue()) {
            BodyStatusModel lastModel = BodyStatusManager.getInstance().getLastBodystatus(familyId, BodyStatus.StatusType.GROWTH.getValue());
            if(lastModel != null && !Objects.equals(lastModel.getTimestamp(), bodyStatusModel.getTimestamp())){
                bodyStatusModel.setTipsEn("");
                bodyStatusModel.setTipsZh("");
                bodyStatusModel.setTipsTr("");

                BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);
            }else if(isUpload) {
                LollypopEventBus.post(new LollypopEvent(new UploadBodySuc(familyId)));
            }
        }
    }

    protected void checkPooTips(boolean isUpload){
        // Same rule as checkGrowthTips, applied to poo records: tips are cleared when a different
        // poo record is the latest, and the event is posted only when this record is the latest
        // and was uploaded.
        if(bodyStatusModel.getType() == BodyStatus.StatusType.POO_POO.getValue()) {
            BodyStatusModel lastModel = BodyStatusManager.getInstance().getLastBodystatus(familyId, BodyStatus.StatusType.POO_POO.getValue());
            if(lastModel != null && !Objects.equals(lastModel.getTimestamp(), bodyStatusModel.getTimestamp())){
                bodyStatusModel.setTipsEn("");
                bodyStatusModel.setTipsZh("");
                bodyStatusModel.setTipsTr("");

                BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);
            }else if(isUpload){
                LollypopEventBus.post(new LollypopEvent(new UploadBodySuc(familyId)));
            }
        }
    }

    @Override
    protected void saveTemperature(int familyId){
        // Tips are cleared only when today's last temperature for this member is a different
        // record, checked by timestamp, before the new value is written.
        TemperatureModel lastModel = TempUtil.getTodayLastTemperature(familyId);
        if(lastModel != null && !Objects.equals(lastModel.getTimestamp(), temperatureModel.getTimestamp())){
            temperatureModel.setTipsEn("");
            temperatureModel.setTipsZh("");
            temperatureModel.setTipsTr("");
        }

        // Both the accurate and the real result take the same value from the fragment.
        temperatureModel.setAccurateResult(temperatureFragment.getTemperatureData());
        temperatureModel.setRealResult(temperatureFragment.getTemperatureData());
        // The page gives Celsius, whatever unit the reading was taken in.
        temperatureModel.setUnit(TemperatureUnit.CENTIGRADE.getValue());
        // The record is marked not uploaded and stored locally before uploadTemperature is called.
        temperatureModel.setUpload(false);
        TemperatureManager.getInstance().updateTemperature(temperatureModel);
        TemperatureManager.getInstance().uploadTemperature(this);
        success(true);
    }

}
