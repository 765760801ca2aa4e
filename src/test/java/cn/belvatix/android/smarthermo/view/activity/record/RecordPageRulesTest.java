package cn.belvatix.android.smarthermo.view.activity.record;

import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.open;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.page;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.pick;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.BodyStatusItemModel;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.android.thermometer.ble.utils.UnitServiceUtil;
import cn.belvatix.be.model.bodystatus.GeneralSymptomsInfo;
import cn.belvatix.be.model.bodystatus.GeneralSymptomsInfo.GeneralSymptomsType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How the record pages turn what is entered into a record's values: a temperature picked in °F is kept in °C; the
 * hours of sleep from bed and wake times (minutes borrow an hour, a night across midnight wraps the day); the
 * symptom grid's items each stand for one bit of the mask, the bit of the symptom type after the grid's position.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPageRulesTest {

    @Test
    public void thePagesKeepTheValuesTheRecordsHold() {
        UnitServiceUtil.setFahrenheit(RuntimeEnvironment.getApplication());
        RecordActivity screen = open(Page.TEMPERATURE);
        tap(page(screen, Page.TEMPERATURE).findViewById(R.id.temp_layout));
        pick("100", ".4");
        assertEquals(3800, screen.temperatureFragment.getTemperatureData());

        tap(screen, R.id.record_sleep);
        assertEquals(1.5f, sleep(screen, "13", "50", "15", "20"), 0.001);
        assertEquals(7.5f, sleep(screen, "23", "40", "7", "10"), 0.001);

        tap(screen, R.id.record_bodystatus);
        GridView grid = page(screen, Page.BODYSTATUS).findViewById(R.id.grid_view);
        GeneralSymptomsInfo stored = new GeneralSymptomsInfo();
        for (int item = 0; item < grid.getCount(); item++) {
            stored.setGeneralSymptoms(GeneralSymptomsType.values()[item + 1].getValue());
            screen.bodyStatusFragment.setSymptomsInfo(stored, 0);
            for (int other = 0; other < grid.getCount(); other++) {
                assertEquals(other == item, ((BodyStatusItemModel) grid.getItemAtPosition(other)).isSelected());
            }
            assertEquals(1 << item, screen.bodyStatusFragment.getSymptomsInfo().getGeneralSymptoms());
        }
        assertEquals(screen.getString(R.string.record_cough), ((BodyStatusItemModel) grid.getItemAtPosition(1)).getDescri());
    }

    /** The hours the sleep page records for a night from bed time to wake time, each picked in its dialog. */
    private static float sleep(RecordActivity screen, String bedHour, String bedMinute, String wakeHour, String wakeMinute) {
        View sleep = page(screen, Page.SLEEP);
        tap(sleep.findViewById(R.id.sleep_layout));
        pick(bedHour, bedMinute);
        tap(sleep.findViewById(R.id.getup_layout));
        pick(wakeHour, wakeMinute);
        return screen.sleepFragment.getSleepInfo().getSleepHours();
    }
}
