/*
 * Exercises two links between vaccines: paired doses switched together, and a replacing vaccine
 * that flags the vaccines it replaces. Both are checked on three surfaces. The "more" screen's
 * rows are built group by group with handleSameTimeVaccine into one SparseArray, and switches are
 * toggled by vaccine id. The VacAdapter schedule is refreshed after flag changes. A
 * VacMoreAdapter's initial checks are compared with a given plan. The stored user's country is
 * read again mid-test, so changing it to US changes the pairing of a switch already on screen.
 */
package cn.belvatix.android.smarthermo.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.model.vac.VaccineModel;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.adapter.VacAdapter;
import cn.belvatix.android.smarthermo.view.adapter.VacMoreAdapter;
import cn.belvatix.android.thermometer.user.storage.UserModel;
import cn.belvatix.android.thermometer.user.storage.UserModelDao;
import cn.belvatix.be.model.Vaccination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The plan's pairs: in China the EV71 doses (49, 50) and the varicella doses (51, 52) are switched on and off
 * together on the "more" screen, elsewhere one at a time; a vaccine that replaces others (the 5-in-1, 48,
 * replacing 44 and 45) marks them replaced while on, on the "more" screen and on the schedule; the "more"
 * screen shows on what the plan holds and has not dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class VacLinkageTest {

    /**
     * Flag value the replacing vaccine sets on the vaccines it replaces while on.
     */
    private static final int REPLACED = Vaccination.Flag.REPLACED.getValue();

    @Test
    public void linkedDosesFollowEachOtherInChinaAndAReplacingVaccineMarksTheOthers() {
        SmarthermoBaseActivity screen = Robolectric.buildActivity(SmarthermoBaseActivity.class).setup().get();
        UserModelDao users = AppDatabase.getDatabase(screen).getUserModelDao();
        UserModel user = new UserModel();
        // The country that turns on dose pairing. It is stored in the database so the controller
        // can read it.
        user.setCountry("CN");
        users.insert(user);
        // Four groups: 44 with 48 (48 replaces "44,45"), 45 alone, the pair 49/50, and the pair
        // 51/52. 45 sits in another group, so replacement must reach across groups.
        List<List<VaccineModel>> values = Arrays.asList(Arrays.asList(vaccine(44, null), vaccine(48, "44,45")),
                Collections.singletonList(vaccine(45, null)), Arrays.asList(vaccine(49, null), vaccine(50, null)),
                Arrays.asList(vaccine(51, null), vaccine(52, null)));
        // Collects each group's row views under the group's index, and switchOf searches it. The
        // same array is passed to each handleSameTimeVaccine call.
        SparseArray<List<View>> rows = new SparseArray<>();
        for (int i = 0; i < values.size(); i++) {
            rows.put(i, VacController.getInstance().handleSameTimeVaccine(screen, values.get(i), values, rows));
        }

        switchOf(rows, 49).setChecked(true);
        // Checking 49 also checks 50's switch and its model, values.get(2).get(1).
        assertTrue(switchOf(rows, 50).isChecked() && values.get(2).get(1).isChecked());
        switchOf(rows, 52).setChecked(true);
        // Pairing works in both directions: checking the second dose, 52, checks the first, 51.
        assertTrue(switchOf(rows, 51).isChecked());
        switchOf(rows, 50).setChecked(false);
        // Unchecking is linked too: 50 off turns 49 off.
        assertFalse(switchOf(rows, 49).isChecked());

        switchOf(rows, 48).setChecked(true);
        // 48 on flags 44 in its own group and 45 in group 1 as REPLACED. Turning it off returns
        // both flags to 0.
        assertEquals(REPLACED, values.get(0).get(0).getFlag());
        assertEquals(REPLACED, values.get(1).get(0).getFlag());
        switchOf(rows, 48).setChecked(false);
        assertEquals(0, values.get(0).get(0).getFlag());
        assertEquals(0, values.get(1).get(0).getFlag());

        // Reloads the stored user and switches it to US. The unlink seen next shows the country is
        // read at toggle time, not when the rows were built.
        user = users.getById(0);
        user.setCountry("US");
        users.update(user);
        switchOf(rows, 51).setChecked(false);
        // Outside China, 51 off leaves 52, checked earlier, on.
        assertTrue(switchOf(rows, 52).isChecked());

        // The schedule: the 5-in-1 marks the doses it replaces, and no longer once dropped
        VaccinationModel polio = vaccination(44, 0);
        VaccinationModel dtap = vaccination(45, 0);
        VaccinationModel fiveInOne = vaccination(48, 0);
        fiveInOne.setReplaceArr(new int[] {44, 45});
        // polio (44) shares a group with the 5-in-1. dtap (45) is in another group, so refresh
        // must mark across groups.
        VacAdapter schedule = new VacAdapter(screen, Arrays.asList(Arrays.asList(polio, fiveInOne), Collections.singletonList(dtap)), null);
        schedule.refresh();
        assertEquals(REPLACED, (int) polio.getFlag());
        assertEquals(REPLACED, (int) dtap.getFlag());
        fiveInOne.setFlag(Vaccination.Flag.DELETED.getValue());
        schedule.refresh();
        // Once 48 is DELETED, refresh returns polio's flag to 0.
        assertEquals(0, (int) polio.getFlag());

        // The "more" screen shows on the planned vaccines but the dropped 5-in-1
        List<List<VaccineModel>> more = Arrays.asList(Arrays.asList(vaccine(44, null), vaccine(48, "44,45")),
                Collections.singletonList(vaccine(52, null)));
        // Only polio (flag 0 by now) and the DELETED 5-in-1 are passed as the plan. Expected: 44
        // on, 48 off because it was dropped, and 52 off because it is not planned.
        new VacMoreAdapter(screen, more, Arrays.asList(polio, fiveInOne));
        assertTrue(more.get(0).get(0).isChecked());
        assertFalse(more.get(0).get(1).isChecked());
        assertFalse(more.get(1).get(0).isChecked());
    }

    /**
     * Finds the switch of a vaccine's row. Each row's tag must equal the boxed vaccine id. If none
     * matches, an AssertionError names the vaccine instead of failing later on null.
     */
    private static CompoundButton switchOf(SparseArray<List<View>> rows, int vaccineId) {
        for (int i = 0; i < rows.size(); i++) {
            for (View row : rows.valueAt(i)) {
                if (row.getTag().equals(vaccineId)) {
                    return row.findViewById(R.id.switch_btn);
                }
            }
        }
        throw new AssertionError("no row of vaccine " + vaccineId);
    }

    /**
     * replaces is the comma-separated id list the replacing vaccine carries, or null for none.
     */
    private static VaccineModel vaccine(int vaccineId, String replaces) {
        VaccineModel vaccine = new VaccineModel();
        vaccine.setVaccineId(vaccineId);
        vaccine.setName("Vaccine " + vaccineId);
        vaccine.setReplaceString(replaces);
        return vaccine;
    }

    /**
     * A schedule entry with only id and flag. The replaced ids are set separately with
     * setReplaceArr.
     */
    private static VaccinationModel vaccination(int vaccineId, int flag) {
        VaccinationModel vaccination = new VaccinationModel();
        vaccination.setVaccineId(vaccineId);
        vaccination.setFlag(flag);
        return vaccination;
    }
}
