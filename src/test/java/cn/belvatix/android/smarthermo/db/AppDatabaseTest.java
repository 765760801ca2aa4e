package cn.belvatix.android.smarthermo.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModelDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's database file opens under Robolectric, and temperatures written through their DAO
 * come back through the queries the upload, curve and home jobs read them with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    @Test
    public void temperaturesComeBackThroughTheQueriesTheJobsUse() {
        TemperatureModelDao dao = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getTemperatureModelDao();
        dao.insert(new TemperatureModel[]{temperature(7, 1000, true, 3652), temperature(7, 2000, false, 3710),
                temperature(8, 1500, false, 3690)});

        // need-upload: newest first; once uploaded (updated by its Id) the next one comes up
        List<TemperatureModel> needUpload = dao.findNeedUploadData();
        assertEquals(2, needUpload.size());
        TemperatureModel next = dao.getNeedUploadData();
        assertEquals(2000, (int) next.getTimestamp());
        assertEquals(37.10f, next.getTemperature(), 0.001f);
        next.setUpload(true);
        dao.update(next);
        assertEquals(1500, (int) dao.getNeedUploadData().getTimestamp());

        // by family member, newest first
        List<TemperatureModel> member = dao.findAllByFamilyId(7);
        assertEquals(2, member.size());
        assertEquals(2000, (int) member.get(0).getTimestamp());
        assertEquals(1000, (int) member.get(1).getTimestamp());

        // by time range: the end is excluded
        List<TemperatureModel> range = dao.getAllByTimestamp(1000, 2000, 7);
        assertEquals(1, range.size());
        assertEquals(1000, (int) range.get(0).getTimestamp());

        // last before a time, for one member
        assertEquals(1000, (int) dao.getLast(7, 1999).getTimestamp());
        assertNull(dao.getLast(8, 1499));
    }

    private static TemperatureModel temperature(int familyMemberId, int timestamp, boolean uploaded, int result) {
        TemperatureModel model = new TemperatureModel();
        model.setUserId(1);
        model.setFamilyMemberId(familyMemberId);
        model.setTimestamp(timestamp);
        model.setUpload(uploaded);
        model.setAccurateResult(result);
        return model;
    }
}
