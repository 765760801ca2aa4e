/*
 * Drives the record screen on the weight page for a second baby. It picks height, weight and head
 * size on the picker wheels, saves, and then reads the growth record back from the local database
 * and from the requests the test server received. The RecordScreens helpers do the tapping, wheel
 * turning and waiting, and AppHost supplies the signed-in user, the first baby and the server. The
 * second baby must exist before the screen opens, because the intent carries it as the member to
 * record for.
 */
package cn.belvatix.android.smarthermo.view.activity.record;

import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.addBaby;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.open;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.pick;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.received;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.save;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModelDao;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.bodystatus.BodyStatus.StatusType;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Height, weight and head size picked (in inches and pounds, as an English phone shows them) on the growth page, opened from a baby's growth curve (which names the
 * baby), are stored for that baby and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordGrowthTest {

    @Test
    public void theValuesPickedAreStoredForTheBabyTheCurveNamed() throws Exception {
        // mia is the family id of the baby that sign-in creates; it is kept only to check below
        // that nothing was filed under that baby.
        int mia = AppHost.signedInWithBaby();
        FamilyMemberModel leo = addBaby("Leo");
        // RECORD_MEMBER carries leo, so the record should land under leo's family id even though
        // another baby already exists; the height and head rows are reached from this same page.
        RecordActivity screen = open(new Intent().putExtra(RecordActivity.PAGE, Page.WEIGHT).putExtra(RecordActivity.RECORD_MEMBER, leo));
        tap(screen, R.id.height_layout);
        // pick turns the two wheels to "27" and ".5" and confirms, which should store a height of
        // 27.5.
        pick("27", ".5");
        tap(screen, R.id.weight_layout);
        pick("18", ".2");
        tap(screen, R.id.head_layout);
        pick("17", ".0");
        save(screen);

        // The DAO is read directly so the check covers what the database holds, not just what the
        // screen showed.
        BodyStatusModelDao records = AppDatabase.getDatabase(screen).getBodystatusModelDao();
        // A null result for mia proves the growth record did not go to the default baby.
        assertNull(records.getLastBodyStatus(mia, StatusType.GROWTH.getValue(), Integer.MAX_VALUE));
        BodyStatusModel stored = records.getLastBodyStatus(leo.getFamilyId(), StatusType.GROWTH.getValue(), Integer.MAX_VALUE);
        // The record keeps its values as JSON in its detail field, parsed here with the app's
        // Gson.
        Growth growth = GsonUtil.getGson().fromJson(stored.getDetail(), Growth.class);
        // A delta of 0.001 allows only float rounding between the stored numbers and the picked
        // labels.
        assertEquals(27.5, growth.getHeight(), 0.001);
        assertEquals(18.2, growth.getWeight(), 0.001);
        assertEquals(17.0, growth.getHeadCircumference(), 0.001);
        assertEquals(UnitConfig.Height.INCH.getValue(), growth.getLengthUnit());
        assertEquals(UnitConfig.Weight.POUND.getValue(), growth.getWeightUnit());
        // A true upload flag means the server accepted the report; the offline test shows the same
        // flag staying false.
        assertTrue(stored.getUpload());
        // received fails the test when no report PUT arrived for leo; the first match is taken
        // because this test saves only once.
        String upload = received("PUT body_status/" + UserBusinessManager.getInstance().getUserId() + "/" + leo.getFamilyId() + "/report").get(0);
        assertTrue(upload, upload.contains("GROWTH") && upload.contains("27.5"));
    }
}
