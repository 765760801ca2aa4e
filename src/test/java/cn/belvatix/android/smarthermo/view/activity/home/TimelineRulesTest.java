/*
 * Seeds storage with readings, records, vaccines and a saved thermometer address. It then builds
 * the home labels twice, straight from HomeLabelController, and compares each result with one
 * expected list, reduced to one string per label. The seed mixes cases that must show with ones
 * that must not: a deleted reading, a record with an emptied detail, and vaccines of other months.
 * Readings on the account's own member are summed into one tip per kind. Because both builds
 * match, a second call adds no tip again.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.smarthermo.control.HomeLabelController;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.model.LabelTemperatureModel;
import cn.belvatix.android.smarthermo.model.LabelTipsModel;
import cn.belvatix.android.smarthermo.model.LabelVacModel;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.FoodInfo;
import cn.belvatix.be.model.bodystatus.Growth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Which labels the home timeline builds from the stored records and tips: the welcome and pairing tips of a new
 * user (none for a paired device, none twice), the baby's records (not the deleted or emptied ones; only hand-made
 * ones open their editor), the vaccines due this month, and one tip for each kind of reading waiting for a member.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelineRulesTest {

    @Test
    public void theTimelineIsBuiltFromTheStoredRecordsTipsAndDueVaccines() throws Exception {
        int mia = AppHost.signedInWithBaby();
        int self = UserBusinessManager.getInstance().getSelfMemberId();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The saved thermometer address is why the expected list has no thermometer pairing tip,
        // only WELCOME and GROWP_PAIR.
        EoDeviceManager.getInstance().saveAddress(screen, "00:11:22:33:44:55", DeviceType.SMARTTHERMO);
        HomeScreens.temperature(mia, 600, 3850, true);
        HomeScreens.temperature(mia, 700, 3700, false);
        TemperatureModel deleted = HomeScreens.temperature(mia, 800, 3900, true);
        // Marked deleted and written back, so 39.0 must not appear among the readings.
        deleted.setDeleted(true);
        TemperatureManager.getInstance().updateTemperature(deleted);
        HomeScreens.record(mia, 900, BodyStatus.StatusType.FOOD, new FoodInfo(), true);
        BodyStatusModel emptied = HomeScreens.record(mia, 1000, BodyStatus.StatusType.SLEEP, new FoodInfo(), true);
        // An empty detail drops this record from the labels, leaving FOOD as the only record
        // label.
        emptied.setDetail("");
        BodyStatusManager.getInstance().updateBodyStatus(emptied);
        // Two readings and one growth record on the account's own member become the two
        // UNDISTRIBUTED tips, whose titles carry the counts 2 and 1.
        HomeScreens.temperature(self, 600, 3800, false);
        HomeScreens.temperature(self, 700, 3810, false);
        HomeScreens.record(self, 600, BodyStatus.StatusType.GROWTH, new Growth(), false);
        // Of the three vaccines, only the one given 12 appears in the expected list; those given
        // 10 and 13 are left out.
        HomeScreens.vaccine(mia, "MMR", 12, "mmr.html");
        HomeScreens.vaccine(mia, "DTaP", 10, "dtap.html");
        HomeScreens.vaccine(mia, "HepA", 13, "hepa.html");

        // Two of the baby's three readings remain. 38.5, from 3850, was made with true and is the
        // only one whose label has a click listener; 37.0, from 3700, has none.
        List<String> expected = Arrays.asList("WELCOME", "GROWP_PAIR", "vaccine Time for the MMR vaccine",
                "UNDISTRIBUTED_TEMP 2 temperatures are waiting for a member",
                "UNDISTRIBUTED_GROWP 1 height and weight records are waiting for a member",
                "reading 38.5 opens its editor", "reading 37.0", "record FOOD");
        assertEquals(expected, describe(HomeLabelController.getInstance().initLabels(screen)));
        // A second build must give the identical list, so no tip is added twice.
        assertEquals(expected, describe(HomeLabelController.getInstance().initLabels(screen)));
    }

    /**
     * Reduces each label to a short string so the whole timeline compares in one assertion.
     */
    private static List<String> describe(List<LabelModelAbstract> labels) {
        List<String> described = new ArrayList<>();
        for (LabelModelAbstract label : labels) {
            // Tips are named by click type; only UNDISTRIBUTED ones add their title, which holds
            // the waiting count.
            if (label instanceof LabelTipsModel) {
                described.add(label.getClickType().name() + (label.getClickType().name().startsWith("UNDISTRIBUTED")
                        ? " " + ((LabelTipsModel) label).getTips().getTitle() : ""));
            } else if (label instanceof LabelVacModel) {
                described.add("vaccine " + ((LabelVacModel) label).getVacTips().getTitle());
            } else if (label instanceof LabelTemperatureModel) {
                // A reading adds a marker when its label has a click listener, which tells
                // editable readings apart.
                described.add("reading " + ((LabelTemperatureModel) label).getTemperatureModel().getTemperature()
                        + (label.getClickListener() != null ? " opens its editor" : ""));
            } else {
                // Any other label is taken as a body status record; a label of another type would
                // end the test with a ClassCastException.
                described.add("record " + BodyStatus.StatusType.fromValue(((LabelBodystatusModel) label).getBodyStatusModel().getType()));
            }
        }
        return described;
    }
}
