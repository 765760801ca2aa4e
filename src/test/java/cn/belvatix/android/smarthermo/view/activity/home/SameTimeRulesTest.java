package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.cache.LabelCache;
import cn.belvatix.android.smarthermo.control.HomeLabelController;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.view.adapter.DailyAdapter;
import cn.belvatix.android.smarthermo.view.adapter.LabelAdapter;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * How records are grouped by time: one day's page puts the records of the same minute in one row, rows in time
 * order; the home timeline shows the newest first, with a day's header above its first label only, and finds the
 * place of a time in it.
 */
@RunWith(RobolectricTestRunner.class)
public class SameTimeRulesTest {

    @Test
    public void recordsOfOneMinuteShareARowAndEachDayOneHeader() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LabelCache.init(screen);
        HomeLabelController labels = HomeLabelController.getInstance();
        int minute = TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(System.currentTimeMillis())) + 12 * 3600;

        // a day's page: a reading and a feeding in the same minute, a reading two minutes later
        List<LabelModelAbstract> day = new ArrayList<>();
        day.addAll(labels.getTemperatures(screen, Arrays.asList(reading(minute + 125), reading(minute + 5)), null, null));
        day.addAll(labels.getBodystatusList(screen, Collections.singletonList(feeding(minute + 40)), null, null));
        RecyclerView rows = list(screen, new DailyAdapter(screen, day));
        assertEquals(Arrays.asList(2, 1), Arrays.asList(labelsIn(rows, 0), labelsIn(rows, 1)));

        // the timeline: two readings of today and one of yesterday, in any order
        List<LabelModelAbstract> timeline = new ArrayList<>(labels.getTemperatures(screen,
                Arrays.asList(reading(minute - 24 * 3600), reading(minute), reading(minute + 60)), null, null));
        LabelAdapter adapter = new LabelAdapter(timeline);
        RecyclerView list = list(screen, adapter);
        List<Integer> times = new ArrayList<>();
        List<Boolean> headers = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            times.add(adapter.getAllModels().get(i).getOrdTime());
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            headers.add(row.itemView.findViewById(R.id.day).getVisibility() == View.VISIBLE);
        }
        assertEquals(Arrays.asList(minute + 60, minute, minute - 24 * 3600), times);
        assertEquals(Arrays.asList(true, false, true), headers);
        // a time of today is found at the top, an older one below the label just after it
        assertEquals(0, adapter.getTimestampPosition(minute - 3600));
        assertEquals(1, adapter.getTimestampPosition(minute - 24 * 3600 + 30));
    }

    private static TemperatureModel reading(int time) {
        return TemperatureManager.getInstance().createTemperature(1, 2, time, 3700, 3700);
    }

    private static BodyStatusModel feeding(int time) {
        BodyStatusModel feeding = new BodyStatusModel();
        feeding.setFamilyMemberId(2);
        feeding.setTimestamp(time);
        feeding.setType(BodyStatus.StatusType.FOOD.getValue());
        feeding.setDetail("{\"milkVolume\":60}");
        return feeding;
    }

    private static RecyclerView list(Activity screen, RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(adapter);
        return list;
    }

    private static int labelsIn(RecyclerView rows, int position) {
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, position);
        return ((ViewGroup) row.itemView.findViewById(R.id.main_view)).getChildCount();
    }
}
