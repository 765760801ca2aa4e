/*
 * Home screen that shows four tab fragments in a pager and switches between them from a bottom bar
 * of icon and label pairs. onCreate builds the views and fragments, then registers an event-bus
 * listener, a connectivity receiver and status callbacks for two Bluetooth device types, and
 * starts several one-off checks. Bus events, Bluetooth status, connectivity changes and activity
 * results are passed on to the home and my-center fragments. onDestroy undoes each registration
 * that onCreate made.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.CrashReportManager;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.cache.LabelCache;
import cn.belvatix.android.smarthermo.cache.RateCache;
import cn.belvatix.android.smarthermo.control.event.LabelEvent;
import cn.belvatix.android.smarthermo.control.event.LabelEventLoading;
import cn.belvatix.android.smarthermo.control.event.LabelEventRate;
import cn.belvatix.android.smarthermo.control.event.LabelEventUnpaired;
import cn.belvatix.android.smarthermo.view.activity.ClipPictureActivity;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.activity.members.AddMemberActivity;
import cn.belvatix.android.smarthermo.view.fragment.home.DiscoverFragment;
import cn.belvatix.android.smarthermo.view.fragment.home.HomeFragment;
import cn.belvatix.android.smarthermo.view.fragment.home.MeFragment;
import cn.belvatix.android.smarthermo.view.fragment.home.MyCenterFragment;
import cn.belvatix.android.smarthermo.view.widgets.NoAnimationViewPager;
import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.business.BelvatixBusiness;
import cn.belvatix.android.thermometer.business.BelvatixUpgrade;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.AppPackageInfo;
import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.PlatformType;
import cn.belvatix.be.model.web.SiteRatingInfo;
import cn.belvatix.be.unit.TemperatureUnit;

import com.basic.application.ActivityStackManager;
import com.basic.controller.PermissionRequestManager;
import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.event.OnEvent;
import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.SharePrefsWithCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends SmarthermoBaseActivity implements OnClickListener {
    private final String lastVersionCode = "lastVersionCode";
    /**
     * Set to true by the first back press and reset to false 1000 ms later by a posted Runnable; a
     * second press while it is true finishes the activity.
     */
    private boolean exit = false;
    private ImageView iconIndex;
    private ImageView iconBaby;
    private ImageView iconDiscover;
    private ImageView iconMe;
    private TextView textIndex;
    private TextView textBaby;
    private TextView textDiscover;
    private TextView textMe;
    /**
     * Fragments in tab order. A fragment's index here is both its adapter position and the index
     * that switchToPage passes to setCurrentItem, so the order must match the HomePage enum.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private NoAnimationViewPager viewPager;
    private HomeFragment homeFragment;
    private MyCenterFragment myCenterFragment;
    private DiscoverFragment discoverFragment;
    private MeFragment meFragment;
    private HomeAddModule homeAddModule = new HomeAddModule();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ActivityStackManager.popAllExceptActivity(this);
        LabelCache.init(this);
        LollypopEventBus.register(onBelvatixEvent);
        UserBusinessManager.getInstance().updatePhoneInfo(context);
        // initView must run before switchToPage, because switchToPage uses the icon, label and
        // pager fields that initView sets.
        initView();
        homeAddModule.create(this);
        switchToPage(HomePage.INDEX);
        // 如果没有成员，强制跳转至新增成员页面
        if (UserBusinessManager.getInstance().getValidFamilyMembers().size() == 0) {
            // The home tab is already selected underneath, so finishing the add-member screen
            // returns here; goAddMember sets the FORCE extra to true.
            goAddMember();
        }
        CrashReportManager.getInstance().setUserId(UserBusinessManager.getInstance().getUserId());
        initBroadcast();
        initUnit();
        requestPermission();
        getEvaluateUrl();
        checkAppCode();
        // Both lookups share one try, so if the first throws, the second is never attempted. If
        // the second throws after the first succeeded, bleDeviceEarmo is set but no callback has
        // been registered on it. The exceptions are only printed, so a field can stay null;
        // onDestroy checks for that.
        try {
            bleDeviceEarmo = BelvatixBLE.getInstance().getBleDevice(DeviceType.SMARTTHERMO);
            bleDeviceGrowp = BelvatixBLE.getInstance().getBleDevice(DeviceType.GROWP);
            bleDeviceEarmo.registerBleCallback(bleEarmoCallback);
            bleDeviceGrowp.registerBleCallback(bleGrowpCallback);
        } catch (NoDeviceExistException | NotSupportBleException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on first launch, so each return to the screen counts as
        // an app open for the rate cache.
        RateCache.getInstance().openApp();
        // checkUpdate runs only when this callback gets a true result. Because this happens in
        // onResume, the update dialog can appear again on each resume where the check passes.
        BelvatixUpgrade.gray(context, UserBusinessManager.getInstance().getUserModel().getCountryCode(), UserBusinessManager.getInstance().getUserId(), new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                if (result) {
                    checkUpdate();
                }
            }
        });
    }

    /**
     * Does not call super, so outState gets nothing from this activity or its fragment manager.
     * After recreation, onCreate builds a new set of fragments from scratch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void initView() {
        iconIndex = (ImageView) findViewById(R.id.icon_index);
        iconBaby = (ImageView) findViewById(R.id.icon_baby);
        iconDiscover = (ImageView) findViewById(R.id.icon_discover);
        iconMe = (ImageView) findViewById(R.id.icon_me);
        textIndex = (TextView) findViewById(R.id.text_index);
        textBaby = (TextView) findViewById(R.id.text_baby);
        textDiscover = (TextView) findViewById(R.id.text_discover);
        textMe = (TextView) findViewById(R.id.text_me);
        findViewById(R.id.index_layout).setOnClickListener(this);
        findViewById(R.id.baby_layout).setOnClickListener(this);
        findViewById(R.id.me_layout).setOnClickListener(this);
        findViewById(R.id.discover_layout).setOnClickListener(this);
        homeFragment = new HomeFragment();
        myCenterFragment = new MyCenterFragment();
        discoverFragment = new DiscoverFragment();
        meFragment = new MeFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(myCenterFragment);
        fragmentList.add(discoverFragment);
        fragmentList.add(meFragment);
        viewPager = (NoAnimationViewPager) findViewById(R.id.home_vp);
        // The adapter reads fragmentList directly, so fragments must be added to the list before
        // the pager asks for items.
        HomeAdapter adapter = new HomeAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The limit equals the list size (4), so the pager keeps every tab loaded. This lets the
        // receiver, bus listener and Bluetooth callbacks call methods on homeFragment and
        // myCenterFragment while another tab is showing.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * Marks exactly one icon and label pair as selected and clears the other three, then moves the
     * pager to that tab's index: INDEX 0, BABY 1, DISCOVER 2, ME 3. No animation is passed.
     */
    private void switchToPage(HomePage page) {
        switch (page) {
            case INDEX:
                iconIndex.setSelected(true);
                textIndex.setSelected(true);
                iconBaby.setSelected(false);
                textBaby.setSelected(false);
                iconDiscover.setSelected(false);
                textDiscover.setSelected(false);
                iconMe.setSelected(false);
                textMe.setSelected(false);
                viewPager.setCurrentItem(0);
                break;
            case BABY:
                iconIndex.setSelected(false);
                textIndex.setSelected(false);
                iconBaby.setSelected(true);
                textBaby.setSelected(true);
                iconDiscover.setSelected(false);
                textDiscover.setSelected(false);
                iconMe.setSelected(false);
                textMe.setSelected(false);
                viewPager.setCurrentItem(1);
                break;
            case DISCOVER:
                iconIndex.setSelected(false);
                textIndex.setSelected(false);
                iconBaby.setSelected(false);
                textBaby.setSelected(false);
                iconDiscover.setSelected(true);
                textDiscover.setSelected(true);
                iconMe.setSelected(false);
                textMe.setSelected(false);
                viewPager.setCurrentItem(2);
                break;
            case ME:
                iconIndex.setSelected(false);
                textIndex.setSelected(false);
                iconBaby.setSelected(false);
                textBaby.setSelected(false);
                iconDiscover.setSelected(false);
                textDiscover.setSelected(false);
                iconMe.setSelected(true);
                textMe.setSelected(true);
                viewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * getItem returns the instance already built in initView instead of creating a new one. The
     * stored fm is only handed to the superclass.
     */
    public class HomeAdapter extends FragmentPagerAdapter {
        FragmentManager fm;

        HomeAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    private void requestPermission() {
        // Asks for read access to external storage. The callback body is empty, so a grant or a
        // denial changes nothing here.
        PermissionRequestManager.getInstance().checkAndRequestPermissions(this, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Tells both the home and my-center fragments to recheck the network when the
     * connectivity-change action arrives; any other action is ignored.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                homeFragment.checkNetWork();
                myCenterFragment.checkNetwork();
            }
        }
    }

    private NetworkReceiver networkReceiver;

    private void initBroadcast() {
        // The null check stops a second registration of the same receiver. onDestroy unregisters
        // it only when it is non-null.
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(networkReceiver, filter);
        }
    }

    private void initUnit() {
        // Reads the current unit setting and writes the matching enum back, so after the first
        // launch a unit value is always stored explicitly.
        Utils.saveTemperatureUnit(context, Utils.isUnitCentigrade(context) ? TemperatureUnit.CELSIUS : TemperatureUnit.FAHRENHEIT);
    }

    private void goAddMember() {
        Intent intent = new Intent(this, AddMemberActivity.class);
        intent.putExtra("FORCE", true);
        startActivity(intent);
    }

    public void updateMyCenterUrl(int position, String url) {
        // Lets fragments or other callers reach the my-center fragment's updateUrl through the
        // activity.
        myCenterFragment.updateUrl(position, url);
    }

    protected void checkUpdate() {
        BelvatixUpgrade.upgrade(this, UserBusinessManager.getInstance().getUserId(), PlatformType.ANDROID, DeviceType.SMARTTHERMO, new BelvatixUpgrade.Callback() {
            @Override
            public void doCallback(Boolean result, AppPackageInfo obj) {
                // A false result is treated as "an update is available", and obj carries the
                // package details. Both branches differ only in the last argument, which equals
                // obj.isForceUpdate().
                if (!result) {
                    if (obj.isForceUpdate()) {
                        showAlertSmart(HomeActivity.this, obj.getChangeLog(), obj.getDownloadAddress(), obj.getVersion(), true);
                    } else {
                        showAlertSmart(HomeActivity.this, obj.getChangeLog(), obj.getDownloadAddress(), obj.getVersion(), false);
                    }
                }
            }
        });
    }

    /**
     * When isForce is true, the dialog cannot be dismissed by back or by touching outside, and the
     * cancel icon is hidden, so only the update button is left. That button opens the download
     * address but does not dismiss the dialog. For example, a version of "2.1.0" is shown as
     * "v2.1.0".
     */
    protected void showAlertSmart(final Context context, String log, final String url, String version, boolean isForce) {
        Builder builder = new Builder(context);
        final View alertView = LayoutInflater.from(context).inflate(R.layout.alert_update, null);
        builder.setCancelable(!isForce);
        builder.setView(alertView);
        final AlertDialog dialog = builder.create();
        // A ColorDrawable made with no color is transparent, so only the inflated layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        TextView versionTv = (TextView) alertView.findViewById(R.id.version);
        versionTv.setText("v" + version);
        TextView content = (TextView) alertView.findViewById(R.id.content);
        content.setText(log);
        ImageView cancel = (ImageView) alertView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the ignore action before closing; this is only reachable for non-forced
                // updates.
                BelvatixStatistics.onEvent("PageHome_ButtonIgnoreUpgrate_Click");
                dialog.dismiss();
            }
        });
        if (isForce) {
            cancel.setVisibility(View.GONE);
        }
        TextView update = (TextView) alertView.findViewById(R.id.update);
        update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BelvatixStatistics.onEvent("PageHome_ButtonUpgrate_Click");
                Uri uri = Uri.parse(url);
                // ACTION_VIEW on the download URI hands it to whatever app handles that link.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        });
        dialog.show();
    }

    public FamilyMemberModel getCurrentBaby() {
        // Delegates to the my-center fragment, which tracks the selected family member.
        return myCenterFragment.getCurrentMember();
    }

    /**
     * Opened when a rating label event arrives on the bus. It offers three ways out: close, rate
     * (opens the store rating page and records the rating), or feedback (swaps to the feedback
     * dialog).
     */
    protected void showRateDialog() {
        Builder builder = new Builder(context);
        final View alertView = LayoutInflater.from(context).inflate(R.layout.alert_rate, null);
        builder.setCancelable(true);
        builder.setView(alertView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        ImageView cancel = (ImageView) alertView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView rate = (TextView) alertView.findViewById(R.id.rate);
        rate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BelvatixStatistics.onEvent("FiveStarReview");
                goRate();
                // Marked as rated right after the store page is opened. Whether the user actually
                // leaves a rating is not checked.
                RateCache.getInstance().setRated();
                dialog.dismiss();
            }
        });
        TextView feedback = (TextView) alertView.findViewById(R.id.feedback);
        feedback.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the feedback dialog opens, so the two dialogs are never on
                // screen together.
                dialog.dismiss();
                showFeedbackDialog();
            }
        });
        dialog.show();
    }

    private void goRate() {
        CommonUtil.gotoScore(context);
    }

    /**
     * The send button follows the text field: afterTextChanged disables it while the field is
     * empty and enables it once any character is entered.
     */
    protected void showFeedbackDialog() {
        Builder builder = new Builder(context);
        final View alertView = LayoutInflater.from(context).inflate(R.layout.alert_feedback, null);
        builder.setCancelable(true);
        builder.setView(alertView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        ImageView cancel = (ImageView) alertView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final TextView send = (TextView) alertView.findViewById(R.id.send);
        final EditText edit = (EditText) alertView.findViewById(R.id.edit);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the whole field each time, so deleting back to empty turns send off
                // again.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    send.setEnabled(false);
                } else {
                    send.setEnabled(true);
                }
            }
        });
        final View contentLayout = alertView.findViewById(R.id.content_layout);
        final View successLayout = alertView.findViewById(R.id.success_layout);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress indicator is hidden in the callback on both success and failure.
                showPd();
                String content = edit.getText().toString();
                CommonUtil.hideInputMethod(HomeActivity.this);
                // Sends the raw text and the current user id. The dialog stays open while the
                // request runs.
                BelvatixBusiness.feedback(HomeActivity.this.context, UserBusinessManager.getInstance().getUserId(), content, new Callback() {
                    @Override
                    public void doCallback(Boolean result, Object obj) {
                        hidePd();
                        // On success the same dialog switches from the input layout to the success
                        // layout. On failure the error object's text is shown as a toast and the
                        // input stays as typed.
                        if (result) {
                            contentLayout.setVisibility(View.GONE);
                            successLayout.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(HomeActivity.this.context, obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    private void getEvaluateUrl() {
        // Asks for rating-site details for the user's country and this device type. No callback is
        // passed, so nothing here uses the result.
        BelvatixBusiness.getSiteRatingInfo(context, SiteRatingInfo.SiteType.AMAZON.getValue(), UserBusinessManager.getInstance().getUserModel().getCountry(), DeviceType.SMARTTHERMO.getValue());
    }

    private void checkAppCode() {
        //应用版本审查：
        //缓存中没有版本时，只记录当前版本
        //当前版本大于缓存中版本时，视为版本更新
        int currentVersionCode = CommonUtil.getVersionCode(context);
        // A version code of zero or below is skipped, so an unreadable version never overwrites
        // the stored value.
        if (currentVersionCode > 0) {
            // This local shadows the field of the same name; this.lastVersionCode is the
            // preferences key and the local is the stored value. Example: stored 0 and current 12
            // stores 12 with no event; stored 12 and current 13 stores 13 and logs UpgradeApp;
            // stored 13 and current 13 or lower does nothing.
            int lastVersionCode = SharePrefsWithCacheUtil.getInstance().getInt(this.lastVersionCode, 0);
            if (lastVersionCode > 0) {
                if (currentVersionCode > lastVersionCode) {
                    //如果当前版本大于已缓存运行过的版本，发送UpgradeApp事件
                    SharePrefsWithCacheUtil.getInstance().setInt(this.lastVersionCode, currentVersionCode);
                    BelvatixStatistics.onEvent("UpgradeApp");
                }
            } else {
                SharePrefsWithCacheUtil.getInstance().setInt(this.lastVersionCode, currentVersionCode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the four bottom-bar layouts maps to one HomePage. Other view ids fall through
        // and do nothing.
        switch (v.getId()) {
            case R.id.index_layout:
                switchToPage(HomePage.INDEX);
                break;
            case R.id.baby_layout:
                switchToPage(HomePage.BABY);
                break;
            case R.id.discover_layout:
                switchToPage(HomePage.DISCOVER);
                break;
            case R.id.me_layout:
                switchToPage(HomePage.ME);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the label cache that onCreate initialised, then removes the receiver and bus
        // listener registered there.
        LabelCache.clear();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        LollypopEventBus.unregister(onBelvatixEvent);
        if (bleDeviceEarmo != null) {
            // Each device is destroyed before its callback is unregistered. A null field means its
            // lookup failed in onCreate, so it is skipped.
            bleDeviceEarmo.destroy();
            bleDeviceEarmo.unregisterBleCallback(bleEarmoCallback);
        }
        if (bleDeviceGrowp != null) {
            bleDeviceGrowp.destroy();
            bleDeviceGrowp.unregisterBleCallback(bleGrowpCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are routed. Request codes 1, 233 and the
        // clip-picture code go to the my-center fragment, 211 goes to the home fragment, and any
        // other code is dropped.
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 1 || requestCode == 233 || requestCode == ClipPictureActivity.REQUEST_CODE) {
                    myCenterFragment.onActivityResult(requestCode, resultCode, data);
                } else if (requestCode == 211) {
                    homeFragment.onActivityResult(requestCode, resultCode, data);
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the toast and sets exit; a press at 0.6 s finishes; a
        // press at 1.2 s instead shows the toast again and restarts the window.
        if (exit) {
            finish();
        } else {
            Toast.makeText(this, R.string.common_press_once_to_leave, Toast.LENGTH_SHORT).show();
            exit = true;
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 1000);

        }
    }

    private final OnEvent onBelvatixEvent = new OnEvent() {
        @Override
        public void onReceived(LollypopEvent event) {
            // Every label event goes to the home fragment's general handler first. Then unpaired
            // rechecks the connection, loading starts a connect for the event's device type, and
            // rate opens the rate dialog; other subtypes get only the general handling.
            if (event.getEvent() instanceof LabelEvent) {
                LabelEvent labelEvent = (LabelEvent) event.getEvent();
                homeFragment.handlerLabelEvent(labelEvent);
                if (event.getEvent() instanceof LabelEventUnpaired) {
                    homeFragment.checkConnectDevice(false);
                } else if (event.getEvent() instanceof LabelEventLoading) {
                    LabelEventLoading eventLoading = (LabelEventLoading) event.getEvent();
                    homeFragment.clickDeviceConnect(eventLoading.getDeviceType());
                } else if (event.getEvent() instanceof LabelEventRate) {
                    showRateDialog();
                }
            }
        }
    };

    private BelvatixBleDevice bleDeviceEarmo;
    private final BleCallback bleEarmoCallback = new BleCallback() {
        @Override
        public void callback(BleStatus state, Object object) {
            // Every status is forwarded with this device's type. CONNECTING also shows the loading
            // state for that type.
            homeFragment.handlerBleEvent(state, bleDeviceEarmo.getDeviceType());
            switch (state) {
                case CONNECTING:
                    homeFragment.loading(bleDeviceEarmo.getDeviceType());
                    break;
            }
        }
    };

    private BelvatixBleDevice bleDeviceGrowp;
    private final BleCallback bleGrowpCallback = new BleCallback() {
        @Override
        public void callback(BleStatus state, Object object) {
            // Same routing as the first device's callback, but tagged with the second device's
            // type.
            homeFragment.handlerBleEvent(state, bleDeviceGrowp.getDeviceType());
            switch (state) {
                case CONNECTING:
                    homeFragment.loading(bleDeviceGrowp.getDeviceType());
                    break;
            }
        }
    };

    /**
     * Declaration order matches the pager indices that switchToPage uses.
     */
    private enum HomePage {
        INDEX, BABY, DISCOVER, ME
    }
}
