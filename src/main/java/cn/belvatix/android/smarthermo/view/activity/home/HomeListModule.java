/*
 * Sets up the home screen's label list. create builds a LabelAdapter from the labels of the
 * HomeLabelController singleton, attaches it with a linear layout and a scroll listener, and asks
 * the controller to check connection status. The other methods forward label events, selected
 * Bluetooth status changes and foreground changes to that controller along with this adapter, and
 * give timestamp lookup and scrolling. create must run first, since every other method uses
 * adapter or recyclerView.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.HomeLabelController;
import cn.belvatix.android.smarthermo.control.event.LabelEvent;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;
import cn.belvatix.android.smarthermo.view.adapter.LabelAdapter;
import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.be.model.DeviceType;

public class HomeListModule {
    private Activity activity;
    private RecyclerView recyclerView;

    private LabelAdapter adapter;

    public void create(final Activity activity, View mainView) {
        this.activity = activity;
        adapter = new LabelAdapter(HomeLabelController.getInstance().initLabels(activity));
        recyclerView = mainView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // scrollDy sums every dy since creation; scrollStatistics is the same sum but resets
            // each time it reaches one screen height.
            int scrollDy = 0;
            int scrollStatistics = 0;
            int screenHeight = ScreenUtil.getScreenHeightPixels(activity);

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops at a net offset of zero and the list can still scroll down,
                // the app bar is expanded.
                if (scrollDy == 0) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerView.canScrollVertically(1)) {
                            AppBarLayout appBarLayout = activity.findViewById(R.id.app_bar_layout);
                            appBarLayout.setExpanded(true);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollDy += dy;
                scrollStatistics += dy;
                // Upward scrolls give negative dy and lower the count. With screenHeight 1920,
                // scrolling 1000 then 950 px reaches 1950, so the event is logged and the count
                // resets to 0, dropping the extra 30 px.
                if (scrollStatistics >= screenHeight) {
                    BelvatixStatistics.onEvent("PageHome_Swipe");
                    scrollStatistics = 0;
                }
            }
        });
        HomeLabelController.getInstance().checkConnectStatus(activity, adapter);
    }

    public void handlerLabelEvent(LabelEvent event) {
        // activity is cast to HomeActivity, so create must have been given a HomeActivity or this
        // call throws ClassCastException.
        HomeLabelController.getInstance().handleEvent((HomeActivity) activity, adapter, event);
    }

    public void handlerBleEvent(BleCallback.BleStatus bleStatus, DeviceType deviceType) {
        // Only these four statuses trigger a recheck; all other statuses are ignored.
        if (bleStatus == BleCallback.BleStatus.DISCONNECTED || bleStatus == BleCallback.BleStatus.CONNECTED || bleStatus == BleCallback.BleStatus.SCAN_SUC || bleStatus == BleCallback.BleStatus.ADAPTER_STATE_OFF) {
            HomeLabelController.getInstance().checkConnectStatus(activity, adapter, bleStatus, deviceType);
        }
    }

    public void setForeground(Context context, boolean isForeground, boolean needGuide) {
        HomeLabelController.getInstance().setForeground(context, isForeground, needGuide, adapter);
    }

    public int getTimestampPosition(int timestamp) {
        return adapter.getTimestampPosition(timestamp);
    }

    public void scrollToPosition(int position) {
        // Assumes the LinearLayoutManager set in create is still in place, and puts the item flush
        // with the top edge (offset 0).
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
