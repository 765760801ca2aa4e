/*
 * Checks VacController.getValues on a hand-built plan of eight vaccinations, two of them dropped,
 * given in scrambled month order. The ids of the returned groups are flattened to a string, so
 * group order and the order within each group are checked in one assertion. Titles and due dates
 * are derived from a fixed birthday, and the database is read afterwards for the rows getValues
 * rewrote.
 */
package cn.belvatix.android.smarthermo.control;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.Vaccination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The schedule's grouping by month age (VacController.getValues): one group per age in order, titled by the
 * age and its date from the birthday; dropped vaccinations left out; the member's stored rows rewritten to
 * the grouped ones, each with its due date.
 */
@RunWith(RobolectricTestRunner.class)
public class VacGroupingTest {

    /**
     * Flag value marking a vaccination as dropped. Here 47 and 52 carry it.
     */
    private static final int DELETED = Vaccination.Flag.DELETED.getValue();

    @Test
    public void vaccinationsAreGroupedByMonthAgeAndStoredWithTheirDueDates() {
        Application app = RuntimeEnvironment.getApplication();
        Calendar born = Calendar.getInstance();
        // set() leaves the milliseconds of now in place. The /1000 divisions below drop them, so
        // both sides of the due-date check agree.
        born.set(2025, Calendar.MARCH, 15, 12, 0, 0);
        FamilyMemberModel mia = new FamilyMemberModel();
        mia.setFamilyId(7);
        mia.setBirthday((int) (born.getTimeInMillis() / 1000));
        // Months by id: 41 and 42 at 0, 43 at 1, 44 and 48 at 2, 51 at 12. The dropped 47 (8
        // months) and 52 (48 months) must not appear.
        List<VaccinationModel> plan = new ArrayList<>(Arrays.asList(vaccination(51, 12, 0), vaccination(43, 1, 0),
                vaccination(41, 0, 0), vaccination(47, 8, DELETED), vaccination(44, 2, 0), vaccination(42, 0, 0),
                vaccination(48, 2, 0), vaccination(52, 48, DELETED)));

        List<List<VaccinationModel>> groups = VacController.getInstance().getValues(app, new ArrayList<>(), plan, mia);
        List<List<Integer>> ids = new ArrayList<>();
        for (List<VaccinationModel> group : groups) {
            List<Integer> groupIds = new ArrayList<>();
            for (VaccinationModel vaccination : group) {
                groupIds.add(vaccination.getVaccineId());
            }
            ids.add(groupIds);
        }
        // Groups come out in month order, and within a month in plan order (41 before 42, 44
        // before 48). No group is made for 8 or 48 months.
        assertEquals("[[41, 42], [43], [44, 48], [51]]", ids.toString());
        assertEquals("Birth: Mar 15, 2025", groups.get(0).get(0).getTitle());
        // The date is the birthday plus the group's months: Mar 15 plus 1 month gives Apr 15,
        // 2025.
        assertEquals("1 month (Apr 15, 2025~)", groups.get(1).get(0).getTitle());
        assertEquals("12 months (Mar 15, 2026~)", groups.get(3).get(0).getTitle());
        born.add(Calendar.MONTH, 2);
        // groups.get(2).get(1) is 48, due at birth plus 2 months, May 15, 2025 12:00. It is
        // compared in seconds.
        assertEquals(born.getTimeInMillis() / 1000, (long) groups.get(2).get(1).getVaccinationTimestamp());

        List<VaccinationModel> stored = AppDatabase.getDatabase(app).getVaccineDao().getVaccinationModels(0, 7);
        // Six rows are stored for member 7: the eight planned minus the two dropped.
        assertEquals(6, stored.size());
    }

    /**
     * Builds a planned vaccination of member 7. vaccinationTime holds its month age, and flag is 0
     * or DELETED.
     */
    private static VaccinationModel vaccination(int vaccineId, int months, int flag) {
        VaccinationModel vaccination = new VaccinationModel();
        vaccination.setFamilyMemberId(7);
        vaccination.setVaccineId(vaccineId);
        vaccination.setVaccinationTime(months);
        vaccination.setFlag(flag);
        return vaccination;
    }
}
