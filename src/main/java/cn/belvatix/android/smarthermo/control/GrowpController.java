/*
 * Batches incoming growth records so that a burst of them ends in one notification. Each
 * receiveGrowp call adds the record to a shared list and restarts a 2000 ms delay on a shared
 * Handler. When the delay runs out without another record arriving, the runnable posts either a
 * detailed notification plus a LabelEventNewGrowp for a single record, or a generic notification
 * plus a LabelEventRefresh for several. It then empties the list. The context stored by the latest
 * call is the one the runnable uses.
 */
package cn.belvatix.android.smarthermo.control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.control.event.LabelEventNewGrowp;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.be.model.bodystatus.Growth;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.GsonUtil;
import com.basic.util.NotifyUtil;
import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GrowpController {
    private static GrowpController instance = new GrowpController();
    private Context context;
    // Shared so that a pending notification can be cancelled when another record arrives
    private Handler handler;
    /**
     * Records received since the last flush; the runnable reads the list and then empties it, so
     * it is empty whenever no flush is pending.
     */
    private List<BodyStatusModel> receiveGrowps = new ArrayList<>();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: records at 0 s, 1.5 s and 3 s each restart the delay, so this runs once at
            // 5 s with three entries and takes the generic branch.
            if (receiveGrowps.size() == 1){
                BodyStatusModel growp = receiveGrowps.get(0);
                showNewGrowpNotification(context, growp);

                LollypopEvent<LabelEventNewGrowp> event = new LollypopEvent<>(new LabelEventNewGrowp(growp));
                LollypopEventBus.post(event);
            } else {
                Intent notifyIntent = new Intent(context, HomeActivity.class);
                NotifyUtil.show(context, R.drawable.push, R.drawable.ic_launcher, context.getString(R.string.growp),
                        true, true, context.getString(R.string.growp),
                        context.getString(R.string.common_click_to_see_right_now), notifyIntent);

                LollypopEvent<LabelEventRefresh> event = new LollypopEvent<>(new LabelEventRefresh());
                LollypopEventBus.post(event);
            }

            receiveGrowps.clear();
        }
    };

    private GrowpController() {}

    public static GrowpController getInstance() {
        return instance;
    }

    /**
     * Each call overwrites the stored context, so the notification is built with the context from
     * the most recent record.
     */
    public void receiveGrowp(Context context, BodyStatusModel growp){
        this.context = context;
        // Created lazily with the no-argument constructor, so it binds to the Looper of the thread
        // that makes the first call; later flushes run there too.
        if (handler == null) {
            handler = new Handler();
        }
        // A non-empty list means a flush is already scheduled; cancelling it before re-posting
        // restarts the 2000 ms wait from this record.
        if (receiveGrowps.size()>0){
            handler.removeCallbacks(runnable);
        }
        receiveGrowps.add(growp);
        handler.postDelayed(runnable, 2000);
    }

    private void showNewGrowpNotification(Context context, BodyStatusModel growp){
        Growth growth = GsonUtil.getGson().fromJson(growp.getDetail(), Growth.class);
        //气泡提示
        float weight = UnitUtil.convertToCurrentWeight(growth);
        float height = UnitUtil.convertToCurrentHeight(growth);

        String contentStr = "";
        // Weight wins whenever it is positive; otherwise height is shown, even if it is zero too.
        // The text is the value, the current unit string, a space, and the record's month and day.
        if(weight > 0) {
            contentStr = String.valueOf(weight);
            contentStr += UnitConfig.getInstance().getWeightString() + " " +
                    TimeUtil.showMonthDayComplexFormat(context, new Date(TimeUtil.getTimeInMillis(growp.getTimestamp())));
        } else {
            contentStr = String.valueOf(height);
            contentStr += UnitConfig.getInstance().getHeightString() + " " +
                    TimeUtil.showMonthDayComplexFormat(context, new Date(TimeUtil.getTimeInMillis(growp.getTimestamp())));
        }

        Intent notifyIntent = new Intent(context, HomeActivity.class);
        NotifyUtil.show(context, R.drawable.push, R.drawable.ic_launcher, context.getString(R.string.growp),
                true, true, context.getString(R.string.growp), contentStr, notifyIntent);
    }
}
