/*
 * Picks a bed time of 21:30 and a wake time of 6:45 on the sleep page and saves. It then checks
 * the stored sleep record, its upload, and the text a diary label shows for it. The night crosses
 * midnight: from 21:30 to 24:00 is 2 h 30 min, and adding 6 h 45 min gives 9 h 15 min, which is
 * 9.25 hours, stored as 9.3.
 */
package cn.belvatix.android.smarthermo.view.activity.record;

import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.open;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.page;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.pick;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.report;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.save;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.stored;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.android.smarthermo.view.widgets.labels.DailyLabel;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.be.model.bodystatus.BodyStatus.StatusType;
import cn.belvatix.be.model.bodystatus.SleepInfo;

import com.basic.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A night's sleep from 21:30 to 6:45 is stored for the baby as 9.3 hours, dated at bed time, and uploaded; the diary
 * tells it as 9 hours 15 minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSleepTest {

    @Test
    public void aNightAcrossMidnightIsStoredWithItsHours() throws Exception {
        int baby = AppHost.signedInWithBaby();
        RecordActivity screen = open(Page.SLEEP);
        View sleep = page(screen, Page.SLEEP);
        tap(sleep.findViewById(R.id.sleep_layout));
        // Each pick turns an hour wheel and a minute wheel and confirms the clock dialog the tap
        // opened.
        pick("21", "30");
        tap(sleep.findViewById(R.id.getup_layout));
        // A wake hour of 6 is earlier than the bed hour of 21, so the wake time falls on the next
        // day.
        pick("6", "45");
        save(screen);

        BodyStatusModel night = stored(baby, StatusType.SLEEP);
        SleepInfo info = GsonUtil.getGson().fromJson(night.getDetail(), SleepInfo.class);
        // 9.25 hours is kept to one decimal as 9.3, hence the 0.001 delta.
        assertEquals(9.3f, info.getSleepHours(), 0.001);
        assertEquals("21:30", TimeFormatUtil.formatTime(info.getStartTime()));
        assertEquals("06:45", TimeFormatUtil.formatTime(info.getEndTime()));
        // The record's own timestamp is the bed time, so the night is dated by when it began.
        assertEquals("21:30", TimeFormatUtil.formatTime(night.getTimestamp()));
        String upload = report(baby);
        // The report carries the type name and the one-decimal hours.
        assertTrue(upload, upload.contains("SLEEP") && upload.contains("9.3"));
        // the diary's line tells the night's length
        LabelBodystatusModel line = new LabelBodystatusModel(night.getTimestamp(), 0);
        // The label is given the stored record directly, outside any diary list, to read the text
        // it builds.
        line.setBodyStatusModel(night);
        DailyLabel label = new DailyLabel(screen);
        label.setData(line);
        String told = ((TextView) label.findViewById(R.id.content)).getText().toString();
        // The text shows 15 minutes, which matches the start and end times; 9.3 hours would give
        // 18 minutes.
        assertTrue(told, told.contains("slept 9 hrs 15 mins"));
    }
}
