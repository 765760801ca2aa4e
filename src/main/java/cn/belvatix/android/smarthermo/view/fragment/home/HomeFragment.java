/*
 * Hosts the home screen by delegating to two modules, a top bar and a list, both built onto the
 * inflated view in onCreateView. Lifecycle and visibility callbacks switch the list module between
 * foreground and background and hide the bar's pull-down animation. Public handlers let the host
 * forward label, Bluetooth, device and network events to the matching module. Every label event
 * reaches the list; refresh events also reload the bar's current member, and refresh-and-scroll
 * events scroll the list to the entry for their timestamp.
 */
package cn.belvatix.android.smarthermo.view.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.LabelEvent;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefreshAndScroll;
import cn.belvatix.android.smarthermo.model.UserBannerModel;
import cn.belvatix.android.smarthermo.view.activity.home.HomeBarModule;
import cn.belvatix.android.smarthermo.view.activity.home.HomeListModule;
import cn.belvatix.android.smarthermo.view.fragment.SmarthermoBaseFragment;
import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.be.model.DeviceType;

import com.basic.util.TimeUtil;

import java.util.ArrayList;

/**
 * The {@link HomeFragment} shows the home bar and the home list.
 */
public class HomeFragment extends SmarthermoBaseFragment {

    //-------------------------------------------------
    // region Fields
    //-------------------------------------------------

    private final HomeBarModule homeBarModule = new HomeBarModule();
    /**
     * Both modules are final and created with the fragment, so they outlive view recreation;
     * create attaches them to each newly inflated view.
     */
    private final HomeListModule homeListModule = new HomeListModule();

    // endregion Fields


    //-------------------------------------------------
    // region Lifecycle
    //-------------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_home, null);
        // The bar and the list are given the same root view, so both must find their widgets in
        // fragment_home.
        homeBarModule.create(activity, mainView);
        homeListModule.create(activity, mainView);
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the list is set to foreground with the last flag false, while onVisible passes
        // true for the same call.
        homeListModule.setForeground(activity, true, false);
        homeBarModule.hidePullDownAnimation();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        homeListModule.setForeground(activity, true, true);
        BelvatixStatistics.onPage("PageHome", TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Leaving the tab puts the list in the background and stops the bar's animation, mirroring
        // onResume.
        homeListModule.setForeground(activity, false, false);
        homeBarModule.hidePullDownAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping also puts the list in the background, covering the case where the tab is still
        // visible when the screen goes away.
        homeListModule.setForeground(activity, false, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // endregion Lifecycle


    //-------------------------------------------------
    // region Events
    //-------------------------------------------------

    /**
     * 处理标签事件。
     */
    public void handlerLabelEvent(LabelEvent labelEvent) {
        // The list handles every label event before the subtype checks below add further work.
        homeListModule.handlerLabelEvent(labelEvent);

        if (labelEvent instanceof LabelEventRefresh) {
            // 有label发生改变，重新获取一遍当前用户的信息
            homeBarModule.refreshCurrentMember();
        }
        if (labelEvent instanceof LabelEventRefreshAndScroll) {
            LabelEventRefreshAndScroll scrollEvent = (LabelEventRefreshAndScroll) labelEvent;
            // A negative position means no list entry matches the timestamp, and then no scroll
            // happens.
            int position = homeListModule.getTimestampPosition(scrollEvent.getTimestamp());
            if (position >= 0) {
                homeListModule.scrollToPosition(position);
            }
        }
    }

    /**
     * 处理蓝牙事件。
     */
    public void handlerBleEvent(BleCallback.BleStatus bleStatus, DeviceType deviceType) {
        // Bluetooth events that arrive while activity is null are dropped for both modules.
        if (activity != null) {
            homeListModule.handlerBleEvent(bleStatus, deviceType);
            homeBarModule.handleBleEvent(bleStatus, deviceType);
        }
    }

    public void checkConnectDevice(boolean checkUpdate) {
        homeBarModule.checkConnectDevice(checkUpdate);
    }

    public void clickDeviceConnect(DeviceType deviceType) {
        homeBarModule.clickDeviceConnect(deviceType);
    }

    public void loading(DeviceType deviceType) {
        homeBarModule.loading(deviceType);
    }

    public void checkNetWork() {
        homeBarModule.checkNetwork();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled results and results without data are ignored.
        if (null == data || resultCode != -1) return;

        // Only request code 211 is handled; its result carries the banner list under BANNER_LIST
        // for the bar to display.
        if (requestCode == 211) {
            ArrayList<UserBannerModel> bannerModelList = (ArrayList<UserBannerModel>) data.getSerializableExtra("BANNER_LIST");
            homeBarModule.updateBanner(bannerModelList);
        }
    }

    // endregion Events

}
