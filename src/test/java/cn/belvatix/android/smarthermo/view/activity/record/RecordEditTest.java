/*
 * Reopens four kinds of stored record in RecordModifyActivity, changes each on its page and saves
 * it. Each record is checked to stay the same row at the same timestamp, and all but the feeding
 * are checked on the server too. Body-status records are written through BodyStatusManager and
 * read back from their DAO. The temperature is inserted straight into its own table in °F, then
 * shown and saved in the phone's °C.
 */
package cn.belvatix.android.smarthermo.view.activity.record;

import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.page;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.pick;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.received;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.report;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.save;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.shown;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.tap;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModelDao;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModelDao;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.Temperature;
import cn.belvatix.be.model.TemperatureUnit;
import cn.belvatix.be.model.bodystatus.BodyStatus.StatusType;
import cn.belvatix.be.model.bodystatus.FoodInfo;
import cn.belvatix.be.model.bodystatus.Growth;
import cn.belvatix.be.model.bodystatus.PooPoo;

import com.basic.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stored records opened from the home list in RecordModifyActivity, changed on their page and saved: each
 * stays the same row, at its time, with the change, and is uploaded again. The records: a growth, a stool, a diary
 * note without photos and a temperature taken in °F (as another phone's, from the server), on a °C phone.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordEditTest {

    /**
     * Twenty hours before the class loads, in seconds. Every record shares this timestamp and is
     * told apart by type, and the uploads are matched on it.
     */
    private static final int YESTERDAY_EVENING = (int) (System.currentTimeMillis() / 1000) - 20 * 3600;

    @Test
    public void eachRecordIsChangedInPlaceAndUploadedAgain() throws Exception {
        int baby = AppHost.signedInWithBaby();
        BodyStatusModelDao records = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getBodystatusModelDao();

        BodyStatusModel growth = record(baby, StatusType.GROWTH, "{\"height\":25.0,\"weight\":15.0,\"headCircumference\":16.0,\"lengthUnit\":2,\"weightUnit\":2}");
        // Opening on the WEIGHT page of a growth record means only the weight changes. The height
        // of 25.0 must survive the save.
        RecordModifyActivity screen = edit(growth.getId(), Page.WEIGHT);
        tap(page(screen, Page.WEIGHT).findViewById(R.id.weight_layout));
        pick("15", ".6");
        save(screen);
        Growth changed = GsonUtil.getGson().fromJson(records.getFromId(growth.getId()).getDetail(), Growth.class);
        assertEquals(15.6, changed.getWeight(), 0.001);
        assertEquals(25.0, changed.getHeight(), 0.001);
        // assertUploadedAt finds the record by its type name, the new value and the unchanged
        // timestamp.
        assertUploadedAt(baby, "GROWTH", "15.6");

        BodyStatusModel stool = record(baby, StatusType.POO_POO, "{\"texture\":5,\"color\":5,\"note\":\"\"}");
        screen = edit(stool.getId(), Page.POO);
        tap(page(screen, Page.POO).findViewById(R.id.runny_layout));
        save(screen);
        PooPoo poo = GsonUtil.getGson().fromJson(records.getFromId(stool.getId()).getDetail(), PooPoo.class);
        assertEquals(PooPoo.Texture.RUNNY.getValue(), poo.getTexture());
        // The detail travels inside the report as an escaped JSON string, so the match has to
        // include the backslashed quotes.
        assertUploadedAt(baby, "POO_POO", "\\\"texture\\\":2");

        BodyStatusModel note = record(baby, StatusType.EARMO_DAILY_NOTES, "{\"content\":\"Slept well\"}");
        screen = edit(note.getId(), Page.NOTE);
        type(screen, Page.NOTE, R.id.edit, "Slept well, no fever");
        save(screen);
        assertTrue(records.getFromId(note.getId()).getDetail().contains("Slept well, no fever"));
        assertUploadedAt(baby, "EARMO_DAILY_NOTES", "Slept well, no fever");

        // a bottle-only feeding keeps no breast side
        BodyStatusModel bottle = record(baby, StatusType.FOOD, "{\"breastPosition\":0,\"milkVolume\":60,\"custom\":\"\"}");
        screen = edit(bottle.getId(), Page.FOOD);
        tap(page(screen, Page.FOOD).findViewById(R.id.bottle_layout));
        // Three wheels give hundreds, tens and units: 0, 9, 0 makes 90 ml.
        pick("0", "9", "0");
        save(screen);
        FoodInfo feeding = GsonUtil.getGson().fromJson(records.getFromId(bottle.getId()).getDetail(), FoodInfo.class);
        assertEquals(90, feeding.getMilkVolume());
        assertEquals(FoodInfo.BreastPosition.NOT_SELECTED.getValue(), feeding.getBreastPosition());

        TemperatureModelDao temperatures = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getTemperatureModelDao();
        TemperatureModel reading = new TemperatureModel();
        reading.setUserId(UserBusinessManager.getInstance().getUserId());
        reading.setFamilyMemberId(baby);
        reading.setTimestamp(YESTERDAY_EVENING);
        reading.setCreateTime(YESTERDAY_EVENING);
        // 10040 is 100.40 °F in hundredths.
        reading.setAccurateResult(10040);
        reading.setRealResult(10040);
        reading.setUnit(TemperatureUnit.FAHRENHEIT.getValue());
        reading.setFlag(Temperature.Flag.TEMPERATURE_FLAG_MANUAL_INPUT.getValue());
        // Marked as uploaded, so the pending queue is empty before the edit. The wait below can
        // then only be waiting for the edited reading.
        reading.setUpload(true);
        temperatures.insert(reading);
        // The DAO assigns the id on insert, so the row is looked up again by baby and timestamp to
        // get it.
        int id = temperatures.get(baby, YESTERDAY_EVENING).getId();
        screen = edit(id, Page.TEMPERATURE);
        tap(page(screen, Page.TEMPERATURE).findViewById(R.id.temp_layout));
        // Worked example: (100.40 − 32) × 5 / 9 = 38.0, so the editor converts a reading taken in
        // °F into the phone's °C before showing it.
        assertEquals("38.0", shown());
        pick("38", ".5");
        save(screen);
        TemperatureModel edited = temperatures.get(id);
        // After saving, the value and its unit are both kept in °C, in hundredths, so 38.5 is
        // stored as 3850.
        assertEquals(3850, (int) edited.getAccurateResult());
        assertEquals(TemperatureUnit.CENTIGRADE.getValue(), (int) edited.getUnit());
        AppHost.await(() -> temperatures.getNeedUploadData() == null);
        // The temperature is posted to a path made of the user, the baby and the unchanged
        // timestamp, with the body carrying the new value and unit 0.
        String upload = received("POST temperature/" + edited.getUserId() + "/" + baby + "/" + YESTERDAY_EVENING).get(0);
        assertTrue(upload, upload.contains("\"accurateResult\":3850") && upload.contains("\"unit\":0"));
    }

    /** A record saved earlier (yesterday evening) by hand, as the home list shows it. */
    private static BodyStatusModel record(int baby, StatusType type, String detail) {
        // The record goes through the manager's after-upload path, as the home list's rows do. It
        // is then read back by timestamp, type value and baby, which pick out one row per type.
        BodyStatusManager.getInstance().updateBodyStatusAfterUpload(baby, YESTERDAY_EVENING, YESTERDAY_EVENING,
                UserBusinessManager.getInstance().getUserId(), type, detail, true);
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getBodystatusModelDao().get(YESTERDAY_EVENING, type.getValue(), baby);
    }

    /** The editor as the home list opens it for a tapped record (HomeLabelController.clickBodystatus). */
    private static RecordModifyActivity edit(int id, Page page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordModifyActivity.class)
                .putExtra(RecordModifyActivity.TAG_ID, id).putExtra(RecordActivity.PAGE, page);
        // The editor takes the record's id and the page to open. setup().visible() takes it
        // through creation to the shown state before anything is tapped.
        return Robolectric.buildActivity(RecordModifyActivity.class, intent).setup().visible().get();
    }

    private static void assertUploadedAt(int baby, String type, String change) {
        String upload = report(baby);
        // The report must contain all three strings together. The full report is the failure
        // message, so a mismatch shows what was actually sent.
        assertTrue(upload, upload.contains(type) && upload.contains(change) && upload.contains("\"timestamp\":" + YESTERDAY_EVENING));
    }
}
