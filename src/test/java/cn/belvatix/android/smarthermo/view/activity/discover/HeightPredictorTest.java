/*
 * Stores a single 75 cm growth record for Mia, dated one day back, then opens the height predictor
 * with her member model. The father's and mother's pickers are confirmed at their starting values,
 * after which submit opens the prediction screen with the server's figure. The test also checks
 * for the GET sent for her. It then switches the height unit to inches and opens a fresh predictor
 * to see the parents' heights, saved from the first run, shown converted.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The parents' heights and the baby's latest height give the server's prediction of her adult height. */
@RunWith(RobolectricTestRunner.class)
public class HeightPredictorTest {

    @Test
    public void theParentsHeightsBringTheServersPrediction() throws Exception {
        int mia = AppHost.signedInWithBaby();
        // Set before the record is built, so the Growth carries cm as its length unit.
        UnitConfig.getInstance().setHeightUnit(RuntimeEnvironment.getApplication(), UnitConfig.Height.CM.getValue());
        Growth growth = new Growth();
        growth.setHeight(75);
        growth.setLengthUnit(UnitConfig.getInstance().getHeightUnit());
        // Timestamps are int seconds; 86400 seconds puts the record exactly one day back.
        int yesterday = (int) (System.currentTimeMillis() / 1000) - 86400;
        BodyStatusManager.getInstance().updateBodyStatusAfterUpload(mia, yesterday, yesterday,
                UserBusinessManager.getInstance().getUserId(), BodyStatus.StatusType.GROWTH, GsonUtil.getGson().toJson(growth), true);

        HeightPredictorActivity screen = Robolectric.buildActivity(HeightPredictorActivity.class, new Intent()
                .putExtra(HeightPredictorActivity.CURRENT_BABY, UserBusinessManager.getInstance().getFamilyMemberModel(mia))).setup().get();
        // The current height comes from the stored record, shown with one decimal and the unit.
        assertEquals("Current height: 75.0 cm", ((TextView) screen.findViewById(R.id.current_height)).getText().toString());
        // Submit stays disabled until both parents' heights are chosen.
        assertFalse(screen.findViewById(R.id.submit).isEnabled());
        // the father's and mother's pickers confirmed at their start values
        screen.findViewById(R.id.father_layout).performClick();
        // Confirms the picker without moving it, so the start value is taken as chosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        screen.findViewById(R.id.mother_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals("170.0 cm", ((TextView) screen.findViewById(R.id.father_height)).getText().toString());
        assertEquals("160.0 cm", ((TextView) screen.findViewById(R.id.mother_height)).getText().toString());

        screen.findViewById(R.id.submit).performClick();
        // The prediction screen opens only after the server answers.
        PredictorSuccessActivity prediction = AppHost.next(PredictorSuccessActivity.class);
        // the server's mid-parental height of a girl: (170 + 160 - 13) / 2
        assertEquals("158.5", ((TextView) prediction.findViewById(R.id.value)).getText().toString());
        // The first path segment may be any number; the second must be Mia's id.
        assertTrue(AppHost.server().received().stream().anyMatch(r -> r.matches("GET baby_alert/\\d+/" + mia + "/predicted_height")));
        // on an inch phone the heights saved in cm come back in inches
        UnitConfig.getInstance().setHeightUnit(RuntimeEnvironment.getApplication(), UnitConfig.Height.INCH.getValue());
        // A new screen with the same extra shows that the parents' heights persisted past the
        // first screen.
        screen = Robolectric.buildActivity(HeightPredictorActivity.class, new Intent()
                .putExtra(HeightPredictorActivity.CURRENT_BABY, UserBusinessManager.getInstance().getFamilyMemberModel(mia))).setup().get();
        // 170 cm / 2.54 = 66.93 in, shown as 66.9; 160 cm / 2.54 = 62.99 in, shown as 63.0.
        assertEquals("66.9 in", ((TextView) screen.findViewById(R.id.father_height)).getText().toString());
        assertEquals("63.0 in", ((TextView) screen.findViewById(R.id.mother_height)).getText().toString());
    }
}
