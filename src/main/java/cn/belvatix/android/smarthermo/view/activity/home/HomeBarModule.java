/*
 * Runs the home screen's top bar: the current family member's avatar and member switcher, a cover
 * image chosen from a server banner list, one device button for two Bluetooth device types, and a
 * no-network label. create() must run first, because it looks up every view, gets both device
 * handles, asks for firmware info and draws the first state. After that, callers pass Bluetooth
 * status changes to handleBleEvent() and edited banner lists to updateBanner(list).
 * checkConnectDevice() redraws the device button from the stored device addresses and the live
 * connection state. The shared flags pullDown and animationShowing control a drop-down with one
 * button per device, so a show or hide request is ignored while another is running.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.control.listener.AppBarStateChangeListener;
import cn.belvatix.android.smarthermo.model.UserBannerModel;
import cn.belvatix.android.smarthermo.network.BusinessServerImpl;
import cn.belvatix.android.smarthermo.network.IBusinessRestServer;
import cn.belvatix.android.smarthermo.utils.BleUtils;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.MemberUtil;
import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.smarthermo.view.activity.members.AddMemberActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MyDeviceActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MyGrowpActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MySmarthermoActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.OtaActivity;
import cn.belvatix.android.smarthermo.view.widgets.BleLoading;
import cn.belvatix.android.smarthermo.view.widgets.HomeBarImageBg;
import cn.belvatix.android.smarthermo.view.widgets.HomeBigAvatar;
import cn.belvatix.android.smarthermo.view.widgets.RoundLineView;
import cn.belvatix.android.smarthermo.view.widgets.dialog.LoadingDialog;
import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.device.controller.DeviceManager;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.android.thermometer.user.storage.UserAppInfoStorage;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.UploadInfo;
import cn.belvatix.be.model.UserBanner;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.UriUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the click listener for every view registered in create(), and onClick() picks
 * the action from the view id.
 */
public class HomeBarModule implements View.OnClickListener {
    /**
     * Set in create(); almost every method reads it, so create() must be called before the other
     * public methods.
     */
    private Activity activity;

    private AppBarLayout appBarLayout;
    private HomeBarImageBg homeBarImageBg;
    private HomeBigAvatar switchMember;
    private PopupWindow popupWindow;
    /**
     * pullDownLayout is made visible while the drop-down is open so that a tap on it closes the
     * drop-down; deviceEarmo and deviceGrowp are the two per-device rows that slide out beneath
     * deviceConnect.
     */
    private ViewGroup pullDownLayout, deviceEarmo, deviceGrowp;
    private ImageView deviceConnect, earmoConnect, growpConnect;
    private BleLoading bleLoading, earmoLoading, growpLoading;
    private RoundLineView lineView;
    private TextView noNetwork;
    /**
     * pullDownLength (44dp) is the vertical spacing between stacked drop-down rows; backLength
     * (5dp) is the overshoot a row passes before settling back, which gives a small bounce.
     */
    private float pullDownLength, backLength;
    /**
     * Becomes true only when the growp row's show animation ends, and false only when the hide
     * animation ends, so it reflects the finished state and not one in progress.
     */
    private boolean pullDown;
    /**
     * True from the start of a show or hide sequence until its final listener runs; both animation
     * methods return at once while it is set.
     */
    private boolean animationShowing;

    /**
     * Two matching copies of the banners. bannerList drives image selection and the emptiness
     * checks, bannerModelList is what gets passed to the cover page, and each updateBanner
     * overload rebuilds one copy from the other.
     */
    private List<UserBanner> bannerList = new ArrayList<>();
    private ArrayList<UserBannerModel> bannerModelList = new ArrayList<>();
    private IBusinessRestServer businessRestServer = new BusinessServerImpl();
    /**
     * Created once on the first showPd() call and reused for every later show and hide.
     */
    protected LoadingDialog pd;

    /**
     * Both handles stay null if the lookup in create() throws, so every use checks for null first.
     */
    private BelvatixBleDevice bleDeviceEarmo;
    private BelvatixBleDevice bleDeviceGrowp;

    /**
     * Which device types have a stored address, which decides what a tap on the main device button
     * does.
     */
    private enum BindDevice {
        EARMO,
        GROWP,
        BOTH,
        NONE,
    }

    private BindDevice currentDevice = BindDevice.NONE;

    /**
     * Wires up views and listeners, converts the dp sizes, gets the device handles, starts the two
     * firmware-info requests and draws the initial device, cover and network state. The steps
     * depend on each other: device handles must exist before checkConnectDevice(true) reads them,
     * and the default cover goes in before checkNetwork() may start replacing it with the user's
     * banner.
     */
    public void create(Activity activity, View mainView) {
        this.activity = activity;
        pullDownLayout = (ViewGroup) mainView.findViewById(R.id.pull_down_layout);
        deviceConnect = (ImageView) mainView.findViewById(R.id.device_connect);
        earmoConnect = (ImageView) mainView.findViewById(R.id.earmo_connect);
        growpConnect = (ImageView) mainView.findViewById(R.id.growp_connect);
        bleLoading = (BleLoading) mainView.findViewById(R.id.device_loading);
        earmoLoading = (BleLoading) mainView.findViewById(R.id.earmo_loading);
        growpLoading = (BleLoading) mainView.findViewById(R.id.growp_loading);
        deviceEarmo = (ViewGroup) mainView.findViewById(R.id.device_earmo);
        deviceGrowp = (ViewGroup) mainView.findViewById(R.id.device_growp);
        lineView = (RoundLineView) mainView.findViewById(R.id.line_view);
        switchMember = (HomeBigAvatar) mainView.findViewById(R.id.switch_member);
        // The bar avatar is smaller than the 16f avatars in the switcher popup and has deletion
        // turned off.
        switchMember.setTextSize(14f);
        switchMember.setCanDelete(false);
        // Needs switchMember to be assigned on the line above.
        refreshCurrentMember();

        pullDownLayout.setOnClickListener(this);
        bleLoading.setOnClickListener(this);
        earmoLoading.setOnClickListener(this);
        growpLoading.setOnClickListener(this);
        deviceConnect.setOnClickListener(this);
        earmoConnect.setOnClickListener(this);
        growpConnect.setOnClickListener(this);
        switchMember.setOnClickListener(this);

        pullDownLength = DisplayUtil.dip2px(activity, 44f);
        backLength = DisplayUtil.dip2px(activity, 5f);

        // If getting the first device throws, the second lookup is skipped and both fields stay
        // null; if only the second throws, the earmo handle is kept.
        try {
            bleDeviceEarmo = BelvatixBLE.getInstance().getBleDevice(DeviceType.SMARTTHERMO);
            bleDeviceGrowp = BelvatixBLE.getInstance().getBleDevice(DeviceType.GROWP);
        } catch (NoDeviceExistException e) {
            e.printStackTrace();
        } catch (NotSupportBleException e) {
            e.printStackTrace();
        }

        // The callback ignores the result arguments and only redraws the icon when that device is
        // already connected; passing false means no update dialog is opened from here.
        DeviceManager.getInstance().getFirmwareInfoFromServer(activity, DeviceType.SMARTTHERMO.getValue(), new Callback() {
            @Override
            public void doCallback(Boolean aBoolean, Object o) {
                if (bleDeviceEarmo != null && bleDeviceEarmo.isConnected()) {
                    checkConnectDevice(false);
                }
            }
        });

        DeviceManager.getInstance().getFirmwareInfoFromServer(activity, DeviceType.GROWP.getValue(), new Callback() {
            @Override
            public void doCallback(Boolean aBoolean, Object o) {
                if (bleDeviceGrowp != null && bleDeviceGrowp.isConnected()) {
                    checkConnectDevice(false);
                }
            }
        });

        appBarLayout = (AppBarLayout) mainView.findViewById(R.id.app_bar_layout);
        // The state callback body is empty, so registering this listener has no visible effect.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

            }
        });
        homeBarImageBg = (HomeBarImageBg) mainView.findViewById(R.id.family_member_bg_show);
        homeBarImageBg.setOnClickListener(this);

        noNetwork = (TextView) mainView.findViewById(R.id.no_network);
        noNetwork.setOnClickListener(this);

        // The initial redraw is the only call in create() that passes true, so the update check
        // and any OTA dialogs run here once the views are ready.
        checkConnectDevice(true);

        loadDefaultCover();
        checkNetwork();

        // checkNetwork() only shows the label; when offline at start the dialog is also opened.
        if (!NetworkUtil.isNetworkConnected(activity)) {
            showAlertNetwork();
        }
    }

    /**
     * Public so the host can redraw the bar avatar after the current member is changed somewhere
     * else.
     */
    public void refreshCurrentMember() {
        switchMember.setData(MemberUtil.getCurrentMember(activity));
    }

    /**
     * Loads a bundled image and passes true as the second argument, the same flag loadBanner()
     * uses for system banners.
     */
    private void loadDefaultCover() {
        Glide.with(activity)
                .asBitmap()
                .load(R.drawable.home_pic_boy)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        homeBarImageBg.setBitmap(resource, true);
                    }
                });
    }

    /**
     * A successful response replaces bannerList with the server's list and redraws the cover. An
     * unsuccessful response goes to fail(), which also shows a toast. A transport failure only
     * closes the loading dialog, with no message shown.
     */
    private void getCovers() {
        showPd();
        businessRestServer.getBannerList(activity, new ICallback<List<UserBanner>>() {
            @Override
            public void onResponse(List<UserBanner> data, Response response) {
                if (response.isSuccessful()) {
                    hidePd();
                    bannerList = data;
                    updateBanner();
                } else {
                    fail();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hidePd();
            }
        });
    }

    /**
     * Does nothing once the activity is destroyed, because a dialog cannot be shown on a destroyed
     * window; a dialog that is already showing is left alone, so repeated calls do not stack
     * dialogs.
     */
    public void showPd() {
        if (!activity.isDestroyed()) {
            if (pd == null) {
                pd = new LoadingDialog(activity);
                // An empty ColorDrawable draws nothing, so the dialog window's default background
                // frame is removed.
                pd.getWindow().setBackgroundDrawable(new ColorDrawable());
                pd.setCanceledOnTouchOutside(false);
                pd.setMessage(activity.getString(R.string.common_loading));
            }
            if (!pd.isShowing()) {
                pd.show();
            }
        }
    }

    public void hidePd() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * Rebuilds the model list from bannerList field by field and then chooses the image to show.
     */
    private void updateBanner() {
        bannerModelList.clear();
        for (UserBanner userBanner : bannerList) {
            bannerModelList.add(cloneBannerModel(userBanner));
        }
        checkBanner();
    }

    /**
     * Keeps the caller's list object itself as bannerModelList, rebuilds bannerList from it and
     * redraws the cover.
     */
    public void updateBanner(ArrayList<UserBannerModel> bannerModelList) {
        this.bannerModelList = bannerModelList;
        bannerList.clear();
        for (UserBannerModel userBannerModel : bannerModelList) {
            bannerList.add(cloneBanner(userBannerModel));
        }
        checkBanner();
    }

    /**
     * Skipped once the activity is destroyed, since Glide cannot load for a destroyed activity;
     * isDefault is passed to the background view together with the bitmap.
     */
    private void loadBanner(String url, boolean isDefault) {
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            homeBarImageBg.setBitmap(resource, isDefault);
                        }
                    });
        }
    }

    /**
     * Shows the banner whose id matches the stored user banner id, and falls back to the banner
     * with id 1 when none matches. For ids [1,4,7] and a stored id 4, index 1 matches and banner 4
     * loads. For a stored id 9, the check at index 2 (the last one) runs the inner loop, which
     * loads banner 1 with isDefault true. An empty list loads nothing, so the default cover stays.
     */
    private void checkBanner() {
        for (int i = 0; i < bannerList.size(); i++) {
            UserBanner userBanner = bannerList.get(i);
            if (userBanner.getId() == UserAppInfoStorage.getUserAppInfo(activity).getUserBannerId()) {
                // The full URL is built from the upload type and the stored relative path, and
                // isDefault is true only for system-type banners.
                loadBanner(UriUtil.getFullString(UploadInfo.Type.USER_BANNER.getValue(), userBanner.getBannerUrl()), userBanner.getType() == UserBanner.Type.System.getValue());
                break;
            }

            // Reached on the last element only if every earlier element failed to match, because a
            // match breaks out of the loop first.
            if (i == bannerList.size() - 1) {
                for (int j = 0; j < bannerList.size(); j++) {
                    if (bannerList.get(j).getId() == 1) {
                        loadBanner(UriUtil.getFullString(UploadInfo.Type.USER_BANNER.getValue(), bannerList.get(j).getBannerUrl()), true);
                    }
                }
            }
        }
    }

    private void fail() {
        hidePd();
        Toast.makeText(activity, activity.getString(R.string.remind_loading_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. Cancel just closes it;
     * confirm opens the OTA screen with the device type passed through a Bundle.
     */
    private void showOtaDialog(final DeviceType deviceType) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.common_op))
                .setMessage(activity.getString(R.string.remimd_sure_to_update_firmware))
                .setCancelable(false)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, OtaActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(OtaActivity.DEVICE_TYPE, deviceType);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Hides all connection spinners first, then sets the bind state and main icon from the two
     * stored addresses. With both set, the main icon is the generic paired one and the drop-down
     * icons show each device's connection. With one set, the main icon itself shows that device as
     * linked or disconnected. With neither set, it shows unpaired. checkUpdate is true only from
     * create().
     */
    public void checkConnectDevice(boolean checkUpdate) {
        endLoading();
        String earmoAddress = EoDeviceManager.getInstance().getAddress(DeviceType.SMARTTHERMO, activity);
        String growpAddress = EoDeviceManager.getInstance().getAddress(DeviceType.GROWP, activity);
        if (TextUtils.isEmpty(earmoAddress) && TextUtils.isEmpty(growpAddress)) { //二者都无绑定
            deviceConnect.setImageResource(R.drawable.home_device_unpair_selector);
            currentDevice = BindDevice.NONE;
        } else if (!TextUtils.isEmpty(earmoAddress) && !TextUtils.isEmpty(growpAddress)) { //ERAMO和GROWP同时绑定
            deviceConnect.setImageResource(R.drawable.home_device_pair_selector);
            currentDevice = BindDevice.BOTH;

            // In the both-bound case the drop-down rows carry each device's connection state,
            // because the main button no longer shows it.
            if (bleDeviceEarmo != null && bleDeviceEarmo.isConnected()) {
                earmoConnect.setImageResource(R.drawable.home_btn_device_earmo_link_in);
            } else {
                earmoConnect.setImageResource(R.drawable.home_btn_device_earmo_disconnect_in);
            }

            if (bleDeviceGrowp != null && bleDeviceGrowp.isConnected()) {
                growpConnect.setImageResource(R.drawable.home_btn_device_growp_link_in);
            } else {
                growpConnect.setImageResource(R.drawable.home_btn_device_growp_disconnect_in);
            }

        } else if (!TextUtils.isEmpty(earmoAddress)) { //EARMO 绑定
            currentDevice = BindDevice.EARMO;

            if (bleDeviceEarmo != null && bleDeviceEarmo.isConnected()) {
                deviceConnect.setImageResource(R.drawable.home_btn_device_earmo_link);
            } else {
                deviceConnect.setImageResource(R.drawable.home_btn_device_earmo_disconnect);
            }
        } else if (!TextUtils.isEmpty(growpAddress)) { //Growp 绑定
            currentDevice = BindDevice.GROWP;

            if (bleDeviceGrowp != null && bleDeviceGrowp.isConnected()) {
                deviceConnect.setImageResource(R.drawable.home_btn_device_growp_link);
            } else {
                deviceConnect.setImageResource(R.drawable.home_btn_device_growp_disconnect);
            }
        }

        // Runs after the icon is set, so an update icon chosen there replaces the connection icon.
        if (checkUpdate) {
            checkUpdate(earmoAddress, growpAddress);
        }
    }

    /**
     * Asks BleUtils whether a device needs an update only when that device is bound and currently
     * connected; otherwise its flag stays false. It then sets the main icon and opens one
     * confirmation dialog for each device that needs an update, which can be two dialogs at once.
     */
    private void checkUpdate(String earmoAddress, String growpAddress) {
        boolean earmoAvailable = false;
        boolean growpAvailable = false;
        if (!TextUtils.isEmpty(earmoAddress) && bleDeviceEarmo != null && bleDeviceEarmo.isConnected()) {
            earmoAvailable = BleUtils.needOTA(activity, DeviceType.SMARTTHERMO, DeviceManager.getInstance().getFirmwareInfo(DeviceType.SMARTTHERMO).getVersion());
        }

        if (!TextUtils.isEmpty(growpAddress) && bleDeviceGrowp != null && bleDeviceGrowp.isConnected()) {
            growpAvailable = BleUtils.needOTA(activity, DeviceType.GROWP, DeviceManager.getInstance().getFirmwareInfo(DeviceType.GROWP).getVersion());
        }

        // With both devices bound, one combined update icon stands for either device needing an
        // update; if neither needs one, the paired icon from checkConnectDevice() is kept.
        if (!TextUtils.isEmpty(earmoAddress) && !TextUtils.isEmpty(growpAddress)) {
            if (earmoAvailable || growpAvailable) {
                deviceConnect.setImageResource(R.drawable.home_device_update_selector);
            }
        } else if (!TextUtils.isEmpty(earmoAddress) && earmoAvailable) {
            deviceConnect.setImageResource(R.drawable.home_btn_device_earmo_update);
        } else if (!TextUtils.isEmpty(growpAddress) && growpAvailable) {
            deviceConnect.setImageResource(R.drawable.home_btn_device_growp_update);
        }

        // The dialog checks are independent of the icon branches above, so a device needing an
        // update gets its dialog even in the both-bound case.
        if (!TextUtils.isEmpty(earmoAddress) && earmoAvailable) {
            showOtaDialog(DeviceType.SMARTTHERMO);
        }

        if (!TextUtils.isEmpty(growpAddress) && growpAvailable) {
            showOtaDialog(DeviceType.GROWP);
        }
    }

    /**
     * Scan success, connected, disconnected and adapter-off all redraw the icons without an update
     * check; connecting shows the spinners for that device type; every other status is ignored.
     */
    public void handleBleEvent(BleCallback.BleStatus status, DeviceType deviceType) {
        switch (status) {
            case SCAN_SUC:
            case CONNECTED:
            case DISCONNECTED:
            case ADAPTER_STATE_OFF:
                checkConnectDevice(false);
                break;
            case CONNECTING:
                loading(deviceType);
                break;
            default:
                break;
        }
    }

    /**
     * A connected device opens its settings page. A device whose spinner is visible only gets a
     * "connecting" toast. Otherwise the click is logged, the old device handle is destroyed and a
     * new scan starts. A device type other than these two does nothing.
     */
    public void clickDeviceConnect(DeviceType deviceType) {
        if (deviceType == DeviceType.SMARTTHERMO) {

            if (bleDeviceEarmo != null && bleDeviceEarmo.isConnected()) {
                BelvatixStatistics.onEvent("PageHome_ButtonDeviceOn_Click");
                Intent deviceIntent = new Intent(activity, MySmarthermoActivity.class);
                activity.startActivity(deviceIntent);
            } else {
                if (earmoLoading.getVisibility() == View.VISIBLE) {
                    Toast.makeText(activity, R.string.remind_earmo_is_connecting, Toast.LENGTH_SHORT).show();
                } else {
                    BelvatixStatistics.onEvent("PageHome_ButtonDeviceOff_Click");
                    if (bleDeviceEarmo != null) {
                        // Destroying the handle before startScan() means the connect attempt
                        // starts from a fresh state instead of reusing the old one.
                        bleDeviceEarmo.destroy();
                    }
                    startScan(deviceType);
                }
            }
        } else if (deviceType == DeviceType.GROWP) {
            if (bleDeviceGrowp != null && bleDeviceGrowp.isConnected()) {
                BelvatixStatistics.onEvent("PageHome_ButtonDeviceGrowpOn_Click");
                Intent deviceIntent = new Intent(activity, MyGrowpActivity.class);
                activity.startActivity(deviceIntent);
            } else {
                if (growpLoading.getVisibility() == View.VISIBLE) {
                    Toast.makeText(activity, R.string.remind_growp_is_connecting, Toast.LENGTH_SHORT).show();
                } else {
                    BelvatixStatistics.onEvent("PageHome_ButtonDeviceGrowpOff_Click");
                    if (bleDeviceGrowp != null) {
                        bleDeviceGrowp.destroy();
                    }
                    startScan(deviceType);
                }
            }
        }
    }

    /**
     * The deviceConnect check makes calls before create() a no-op. The main button is swapped for
     * a spinner whose image names the single bound device; with both or neither bound the image is
     * cleared. The per-device spinner in the drop-down is shown too.
     */
    public void loading(DeviceType deviceType) {
        if (deviceConnect != null) {
            deviceConnect.setVisibility(View.GONE);
            bleLoading.setVisibility(View.VISIBLE);
            bleLoading.loading();

            if (currentDevice == BindDevice.EARMO) {
                bleLoading.setImage(R.drawable.home_btn_device_earmo_loading2);
            } else if (currentDevice == BindDevice.GROWP) {
                bleLoading.setImage(R.drawable.home_btn_device_growp_loading2);
            } else {
                bleLoading.clearImage();
            }

            if (deviceType == DeviceType.SMARTTHERMO) {
                earmoConnect.setVisibility(View.GONE);
                earmoLoading.setVisibility(View.VISIBLE);
                earmoLoading.loading();
            } else if (deviceType == DeviceType.GROWP) {
                growpConnect.setVisibility(View.GONE);
                growpLoading.setVisibility(View.VISIBLE);
                growpLoading.loading();
            }
        }
    }

    /**
     * Resets both device types; the second call is the one that can hide the main spinner, because
     * by then both per-device spinners are gone.
     */
    private void endLoading() {
        endLoading(DeviceType.SMARTTHERMO);
        endLoading(DeviceType.GROWP);
    }

    /**
     * The main spinner is removed only when neither per-device spinner is visible. For example,
     * ending SMARTTHERMO while GROWP is still connecting keeps the main spinner up.
     */
    private void endLoading(DeviceType deviceType) {
        if (deviceType == DeviceType.SMARTTHERMO) {
            earmoConnect.setVisibility(View.VISIBLE);
            earmoLoading.setVisibility(View.GONE);
        } else if (deviceType == DeviceType.GROWP) {
            growpConnect.setVisibility(View.VISIBLE);
            growpLoading.setVisibility(View.GONE);
        }

        if (growpLoading.getVisibility() == View.GONE && earmoLoading.getVisibility() == View.GONE) {
            deviceConnect.setVisibility(View.VISIBLE);
            bleLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that come too close after the previous one are dropped, so a double tap cannot
        // open two screens or start two toggles.
        if (!CommonUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.switch_member:
                    BelvatixStatistics.onEvent("PageBaby_ButtonChangeBaby_Click");
                    switchMember();
                    break;
                case R.id.device_connect:
                    // With no device bound, the button opens the device list page instead of
                    // trying to connect.
                    if (currentDevice == BindDevice.NONE) {
                        Intent deviceIntent = new Intent(activity, MyDeviceActivity.class);
                        activity.startActivity(deviceIntent);
                    } else if (currentDevice == BindDevice.BOTH) {
                        if (!pullDown) {
                            showPullDownAnimation();
                        } else {
                            hidePullDownAnimation();
                        }
                    } else if (currentDevice == BindDevice.EARMO) {
                        clickDeviceConnect(DeviceType.SMARTTHERMO);
                    } else if (currentDevice == BindDevice.GROWP) {
                        clickDeviceConnect(DeviceType.GROWP);
                    }
                    break;
                case R.id.device_loading:
                    // While connecting, the spinner still toggles the drop-down in the both-bound
                    // case, so the per-device rows stay reachable.
                    if (currentDevice == BindDevice.BOTH) {
                        if (!pullDown) {
                            showPullDownAnimation();
                        } else {
                            hidePullDownAnimation();
                        }
                    } else {
                        Toast.makeText(activity, R.string.common_connecting, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.earmo_connect:
                    clickDeviceConnect(DeviceType.SMARTTHERMO);
                    break;
                case R.id.earmo_loading:
                    Toast.makeText(activity, R.string.remind_earmo_is_connecting, Toast.LENGTH_SHORT).show();
                    break;
                case R.id.growp_connect:
                    clickDeviceConnect(DeviceType.GROWP);
                    break;
                case R.id.growp_loading:
                    Toast.makeText(activity, R.string.remind_growp_is_connecting, Toast.LENGTH_SHORT).show();
                    break;
                case R.id.no_network:
                    showAlertNetwork();
                    break;
                case R.id.family_member_bg_show:
                    BelvatixStatistics.onEvent("PageHome_ButtonCover_Click");
                    // The cover picker opens only when NetworkUtil's check passes and at least one
                    // banner is loaded. Its result returns to the host activity's onActivityResult
                    // with request code 211.
                    if (NetworkUtil.checkNetwork(activity) && bannerList.size() != 0) {
                        Intent intent = new Intent(activity, CoverImageActivity.class);
                        intent.putExtra("BANNER_LIST", bannerModelList);
                        activity.startActivityForResult(intent, 211);
                    }
                    break;
                case R.id.pull_down_layout:
                    hidePullDownAnimation();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a full-screen popup whose top padding equals the top of the visible window frame, so
     * the avatars start below that inset. Every valid member except the current one gets an
     * avatar, and i counts only those, so the avatars take slots 0, 1, 2 and so on in order.
     * Tapping the backdrop closes the popup.
     */
    private void switchMember() {
        FrameLayout view = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.switch_member, null);
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        view.setPadding(DisplayUtil.dip2px(activity, 10f), rect.top, 0, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        List<FamilyMemberModel> familyMemberModelList = UserBusinessManager.getInstance().getValidFamilyMembers();
        int i = -1;
        for (final FamilyMemberModel member : familyMemberModelList) {
            if (member.getFamilyId() == MemberUtil.getCurrentMemberId(activity)) {
                continue;
            }

            i++;
            HomeBigAvatar homeBigAvatar = new HomeBigAvatar(activity);
            int width, height;
            width = DisplayUtil.dip2px(activity, 40f);
            height = DisplayUtil.dip2px(activity, 40f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            homeBigAvatar.setData(member);
            homeBigAvatar.setData(activity.getResources().getColor(R.color.avatar_bg));
            homeBigAvatar.setTextViewBackground(R.drawable.white_circle_bg);
            homeBigAvatar.setPadding(1, 1, 1, 1);
            homeBigAvatar.setTextSize(16f);
            homeBigAvatar.setLayoutParams(layoutParams);
            homeBigAvatar.setCanDelete(false);
            homeBigAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rechecked at tap time; if this member is still not current, they become
                    // current, the bar avatar is updated and a refresh event is posted so other
                    // screens reload their data.
                    if (member.getFamilyId() != MemberUtil.getCurrentMemberId(activity)) {
                        MemberUtil.setCurrentMemberId(activity, member.getFamilyId());
                        switchMember.setData(member);
                        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
                    }
                    popupWindow.dismiss();
                    Toast.makeText(activity, String.format(activity.getString(R.string.toast_switch_to_another_baby), member.getNickname()), Toast.LENGTH_SHORT).show();
                }
            });

            view.addView(homeBigAvatar);
            showMemberAnimation(i, homeBigAvatar);
        }

        // The add button appears only while there are fewer than five valid members. Its slot
        // index is size - 1, which is one past the last avatar when the current member is in the
        // list. For example, with three members, the avatars use slots 0 and 1 and the add button
        // uses slot 2.
        if (familyMemberModelList.size() < 5) {
            ImageView add = new ImageView(activity);
            int width, height;
            width = DisplayUtil.dip2px(activity, 40f);
            height = DisplayUtil.dip2px(activity, 40f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            add.setLayoutParams(layoutParams);
            add.setImageResource(R.drawable.add_baby_selector);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AddMemberActivity.class);
                    activity.startActivity(intent);
                    popupWindow.dismiss();
                }
            });
            view.addView(add);
            showMemberAnimation(familyMemberModelList.size() - 1, add);
        }

        View mainView = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(mainView, Gravity.TOP, 0, 0);
    }

    /**
     * Slides the view down to 45dp*(i+1) plus 5dp over 100*(i+1) ms, then moves it back 5dp over
     * 100 ms. For i = 1 it reaches 95dp after 200 ms and settles at 90dp, so lower slots arrive
     * later and each one bounces.
     */
    private void showMemberAnimation(final int i, final View view) {
        final int memberHeight = DisplayUtil.dip2px(activity, 45f);
        final int margin = DisplayUtil.dip2px(activity, 5f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, memberHeight * (i + 1) + margin);
        objectAnimator.setDuration(100 * (i + 1));
        objectAnimator.start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator translationYObjectAnimator = ObjectAnimator.ofFloat(view, "translationY", memberHeight * (i + 1) + margin, memberHeight * (i + 1));
                translationYObjectAnimator.setDuration(100);
                translationYObjectAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The earmo row slides from 0 to 49dp and fades in over 100 ms, then settles at 44dp in 30 ms
     * and makes the growp row visible. The growp set starts after a 100 ms delay, moves from 44dp
     * to 93dp and settles at 88dp. Only the end of the growp set clears animationShowing and sets
     * pullDown. The connector line moves to 44dp and fades in, and its length grows 0 to 44dp
     * after a 130 ms delay.
     */
    private void showPullDownAnimation() {
        if (!animationShowing && !pullDown) {
            animationShowing = true;

            deviceEarmo.setVisibility(View.VISIBLE);
            ObjectAnimator earmoAnimator = ObjectAnimator.ofFloat(deviceEarmo, "translationY", 0, pullDownLength + backLength);
            ObjectAnimator earmoAlphaAnimator = ObjectAnimator.ofFloat(deviceEarmo, "alpha", 0, 1);
            AnimatorSet earmoAnimatorSet = new AnimatorSet();
            earmoAnimatorSet.playTogether(earmoAnimator, earmoAlphaAnimator);
            earmoAnimatorSet.setDuration(100);
            earmoAnimatorSet.start();
            earmoAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator animatorBack = ObjectAnimator.ofFloat(deviceEarmo, "translationY", pullDownLength + backLength, pullDownLength);
                    animatorBack.setDuration(30);
                    animatorBack.start();
                    deviceGrowp.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            ObjectAnimator growpAnimator = ObjectAnimator.ofFloat(deviceGrowp, "translationY", pullDownLength, pullDownLength * 2 + backLength);
            ObjectAnimator growpAlphaAnimator = ObjectAnimator.ofFloat(deviceGrowp, "alpha", 0, 1);
            AnimatorSet growpAnimatorSet = new AnimatorSet();
            growpAnimatorSet.playTogether(growpAnimator, growpAlphaAnimator);
            growpAnimatorSet.setStartDelay(100);
            growpAnimatorSet.setDuration(100);
            growpAnimatorSet.start();
            growpAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator animatorBack = ObjectAnimator.ofFloat(deviceGrowp, "translationY", pullDownLength * 2 + backLength, pullDownLength * 2);
                    animatorBack.setDuration(30);
                    animatorBack.start();
                    animationShowing = false;
                    pullDown = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            lineView.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(lineView, "translationY", 0, pullDownLength);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(lineView, "alpha", 0, 1);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, alphaAnimator);
            animatorSet.setDuration(100);
            animatorSet.start();

            ObjectAnimator lengthAnimator = ObjectAnimator.ofFloat(lineView, "lineLength", 0, pullDownLength);
            lengthAnimator.setDuration(100);
            lengthAnimator.setStartDelay(130);
            lengthAnimator.start();

            // The overlay is shown at the start, so a tap outside closes the drop-down through the
            // pull_down_layout case in onClick().
            pullDownLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the overlay at once. The earmo row fades out in place at 44dp; its position is not
     * reset because the next show animates from 0. The growp row slides back to 44dp while fading,
     * and after 300 ms both rows become GONE and the flags reset. The line shrinks and fades over
     * 300 ms, then returns to 0 over 100 ms.
     */
    public void hidePullDownAnimation() {
        if (!animationShowing && pullDown) {

            animationShowing = true;

            pullDownLayout.setVisibility(View.GONE);

            ObjectAnimator earmoAlphaAnimator = ObjectAnimator.ofFloat(deviceEarmo, "alpha", 1, 0);
            ObjectAnimator growpAnimator = ObjectAnimator.ofFloat(deviceGrowp, "translationY", pullDownLength * 2, pullDownLength);
            ObjectAnimator growpAlphaAnimator = ObjectAnimator.ofFloat(deviceGrowp, "alpha", 1, 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(earmoAlphaAnimator, growpAnimator, growpAlphaAnimator);
            animatorSet.setDuration(300);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    deviceEarmo.setVisibility(View.GONE);
                    deviceGrowp.setVisibility(View.GONE);
                    pullDown = false;
                    animationShowing = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            ObjectAnimator lengthAnimator = ObjectAnimator.ofFloat(lineView, "lineLength", pullDownLength, 0);
            ObjectAnimator disAnimator = ObjectAnimator.ofFloat(lineView, "alpha", 1, 0);
            AnimatorSet animatorSet1 = new AnimatorSet();
            animatorSet1.playTogether(lengthAnimator, disAnimator);
            animatorSet1.setDuration(300);
            animatorSet1.start();
            animatorSet1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(lineView, "translationY", pullDownLength, 0);
                    animator.setDuration(100);
                    animator.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /**
     * Without a stored address there is nothing to connect to, so the icons are just redrawn.
     */
    public void startScan(final DeviceType deviceType) {
        if (!isBind(deviceType)) {
            checkConnectDevice(false);
        } else {
            doScan(deviceType);
        }
    }

    /**
     * The order matters: checkConnectDevice() calls endLoading(), so it must run before loading(),
     * or it would hide the spinners just shown; the connect attempt then starts with the device
     * handle for that type.
     */
    private void doScan(DeviceType deviceType) {
        checkConnectDevice(false);
        loading(deviceType);
        if (deviceType == DeviceType.SMARTTHERMO) {
            BleUtils.startConnect(activity, deviceType, bleDeviceEarmo);
        } else if (deviceType == DeviceType.GROWP) {
            BleUtils.startConnect(activity, deviceType, bleDeviceGrowp);
        }
    }

    /**
     * A device type counts as bound when it has a non-empty stored address.
     */
    private boolean isBind(DeviceType deviceType) {
        return !TextUtils.isEmpty(EoDeviceManager.getInstance().getAddress(deviceType, activity));
    }

    /**
     * Copies five fields, id, URL, app flag, user id and type, into a new model; no other field is
     * carried over.
     */
    private UserBannerModel cloneBannerModel(UserBanner userBanner) {

        UserBannerModel userBannerModel = new UserBannerModel();
        userBannerModel.setId(userBanner.getId());
        userBannerModel.setBannerUrl(userBanner.getBannerUrl());
        userBannerModel.setAppFlag(userBanner.getAppFlag());
        userBannerModel.setUserId(userBanner.getUserId());
        userBannerModel.setType(userBanner.getType());
        return userBannerModel;
    }

    /**
     * The reverse of cloneBannerModel, copying the same five fields, so a round trip keeps what
     * checkBanner() needs.
     */
    private UserBanner cloneBanner(UserBannerModel model) {
        UserBanner userBanner = new UserBanner();
        userBanner.setId(model.getId());
        userBanner.setBannerUrl(model.getBannerUrl());
        userBanner.setAppFlag(model.getAppFlag());
        userBanner.setUserId(model.getUserId());
        userBanner.setType(model.getType());
        return userBanner;
    }

    /**
     * Shows a cancelable dialog with a custom layout. The close icon dismisses it, and the
     * settings link opens the system network settings without dismissing it.
     */
    private void showAlertNetwork() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View settingView = LayoutInflater.from(activity).inflate(R.layout.alert_no_network, null);
        builder.setCancelable(true);
        builder.setView(settingView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        ImageView cancel = (ImageView) settingView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView settings = (TextView) settingView.findViewById(R.id.settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.gotoNetworkSetting(activity);
            }
        });
        dialog.show();
    }

    /**
     * The null check makes calls before create() a no-op. When online with no banners loaded it
     * fetches them, so calling again after a reconnect retries the fetch until a list arrives.
     */
    public void checkNetwork() {
        if (noNetwork != null) {
            if (NetworkUtil.isNetworkConnected(activity)) {
                noNetwork.setVisibility(View.GONE);
                if (bannerList.size() == 0) {
                    getCovers();
                }
            } else {
                noNetwork.setVisibility(View.VISIBLE);
            }
        }
    }
}
