/*
 * Records a feeding on the FOOD page of RecordActivity, from both breasts to a note, and follows
 * the save into four places. These are the stored detail, the uploaded report, the page's
 * food-note history in SharedPreferences and the event that moves the home timeline. An event-bus
 * listener collects every event posted after the page opens.
 */
package cn.belvatix.android.smarthermo.view.activity.record;

import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.open;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.page;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.pick;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.report;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.save;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.stored;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.tap;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefreshAndScroll;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.be.model.bodystatus.BodyStatus.StatusType;
import cn.belvatix.be.model.bodystatus.FoodInfo;

import com.basic.event.LollypopEventBus;
import com.basic.event.OnEvent;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A feeding (both breasts for 15 minutes, a 120 ml bottle, broccoli and a note), recorded from the home screen's
 * "+" menu, is stored for the baby and uploaded, the note joins the page's history, and the home timeline is told to
 * refresh and go to the day.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordFeedingTest {

    @Test
    public void theFeedingIsStoredUploadedAndItsNoteRemembered() throws Exception {
        int baby = AppHost.signedInWithBaby();
        // The start of today, as a timestamp in seconds. The refresh event must carry this value.
        int today = TimeUtil.getDateBeginTimestamp(TimeUtil.getTimestamp(System.currentTimeMillis()));
        // This is the intent the home screen's "+" menu sends, opening on the FOOD page with
        // NEED_FOCUS set.
        RecordActivity screen = open(new Intent().putExtra(RecordActivity.PAGE, Page.FOOD).putExtra(RecordActivity.NEED_FOCUS, true));
        List<Object> events = new ArrayList<>();
        // Registered after the page opens, so only events from the taps and the save are
        // collected.
        LollypopEventBus.register((OnEvent) event -> events.add(event.getEvent()));
        View food = page(screen, Page.FOOD);
        tap(food.findViewById(R.id.check_right_tv));
        tap(food.findViewById(R.id.duration_layout));
        pick("15");
        tap(food.findViewById(R.id.bottle_layout));
        // Hundreds, tens and units: 1, 2, 0 makes 120 ml.
        pick("1", "2", "0");
        tap(((ViewGroup) food.findViewById(R.id.tag_layout)).getChildAt(1));
        type(screen, Page.FOOD, R.id.edit, "pear puree");
        save(screen);

        FoodInfo info = GsonUtil.getGson().fromJson(stored(baby, StatusType.FOOD).getDetail(), FoodInfo.class);
        assertEquals(FoodInfo.BreastPosition.BOTH.getValue(), info.getBreastPosition());
        assertEquals(15, info.getBreastMilkDuration());
        assertEquals(120, info.getMilkVolume());
        assertEquals(FoodInfo.ComplementaryFood.BROCCOLI.getValue(), info.getComplementaryFood());
        assertEquals("pear puree", info.getCustom());
        String upload = report(baby);
        assertTrue(upload, upload.contains("FOOD") && upload.contains("pear puree"));
        // The saved note becomes the first history entry, stored under foodHis0 in the foodHis
        // preferences.
        assertEquals("pear puree", screen.getSharedPreferences("foodHis", Context.MODE_PRIVATE).getString("foodHis0", null));
        // The first event that is a LabelEventRefresh must be the scrolling subclass, or the cast
        // fails. It carries the day to scroll to.
        LabelEventRefreshAndScroll refresh = (LabelEventRefreshAndScroll) events.stream().filter(e -> e instanceof LabelEventRefresh).findFirst().get();
        assertEquals(today, refresh.getTimestamp());
    }
}
