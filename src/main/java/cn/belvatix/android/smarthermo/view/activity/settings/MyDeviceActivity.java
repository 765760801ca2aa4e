/*
 * Shows one row per device type, SMARTTHERMO drawn in the earmo row and GROWP in the growp row,
 * each in one of four states: not bound, connected, disconnected or connecting. onCreate gets both
 * BLE device objects, registers a callback on each, builds the views and draws both rows from the
 * stored address and isConnected(). Later BLE callbacks and the unpair event redraw a single row
 * through checkDevice. The two status fields are written by the check methods and loading(), and
 * onClick reads them to choose between the bind screen and the device detail screen; callbacks and
 * the event listener are released in onDestroy.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.smarthermo.control.event.LabelEventUnpaired;
import cn.belvatix.android.smarthermo.utils.BleUtils;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.activity.bind.BindDeviceEarmoActivity;
import cn.belvatix.android.smarthermo.view.activity.bind.BindDeviceGrowpActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.bonus.MarketWebActivity;
import cn.belvatix.android.smarthermo.view.widgets.BleLoading;
import cn.belvatix.android.thermometer.ble.BleCallback;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.ble.exceptions.NoDeviceExistException;
import cn.belvatix.android.thermometer.ble.exceptions.NotSupportBleException;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.be.model.DeviceType;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.event.OnEvent;

/**
 * 已绑定设备界面
 * <p/>
 * 没绑定设备        Earmo               Growp
 * 已绑定已连接      Earmo / Growp       Earmo / Growp     跳转到已绑定设备界面
 * 已绑定已断开      Earmo / Growp       Earmo / Growp     跳转到已绑定设备界面
 * 已绑定连接中      Earmo / Growp       Earmo / Growp     跳转到已绑定设备界面
 */
public class MyDeviceActivity extends SmarthermoBaseActivity implements View.OnClickListener {
    /**
     * Widgets of the SMARTTHERMO row; checkEarmo and loading() set all four state views (go-bind,
     * disconnect, connected, connecting group) each time they run, leaving exactly one visible.
     */
    private TextView earmoTv;
    private TextView earmoGoBind, earmoDisconnect, earmoConnected;
    /**
     * Widgets of the GROWP row, looked up from the weight_* view ids.
     */
    private TextView growpTv;
    private TextView growpGoBind, growpDisconnect, growpConnected;
    private ViewGroup earmoConnecting, growpConnecting;
    private BleLoading earmoLoading, growpLoading;
    private ImageView earmoIcon, growpIcon;

    /**
     * Set only in onCreate; if the lookup throws before an assignment the field stays null, which
     * is why onDestroy checks for null before unregistering.
     */
    private BelvatixBleDevice bleDeviceEarmo;
    private BelvatixBleDevice bleDeviceGrowp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_device);

        // If either lookup throws, the activity finishes and returns before initView, so no view
        // field is set and the unpair listener is never registered.
        try {
            bleDeviceEarmo = BelvatixBLE.getInstance().getBleDevice(DeviceType.SMARTTHERMO);
            bleDeviceGrowp = BelvatixBLE.getInstance().getBleDevice(DeviceType.GROWP);
            bleDeviceEarmo.registerBleCallback(bleCallbackEarmo);
            bleDeviceGrowp.registerBleCallback(bleCallbackGrowp);
        } catch (NoDeviceExistException | NotSupportBleException e) {
            finish();
            return;
        }

        // Must run before checkEarmo and checkGrowp, which dereference the view fields it fills.
        initView();

        checkEarmo();
        checkGrowp();

        // Registered only after both rows are first drawn, so an unpair event always finds the row
        // views and status fields already set.
        LollypopEventBus.register(onUnpairEvent);
    }

    /**
     * Looks up every row widget, sets the toolbar title and routes the two rows, the two
     * disconnect labels and the market button to onClick.
     */
    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.earmo_my_device));

        earmoTv = (TextView) findViewById(R.id.earmo_tv);
        earmoGoBind = (TextView) findViewById(R.id.earmo_go_bind);
        earmoDisconnect = (TextView) findViewById(R.id.earmo_disconnect);
        earmoConnected = (TextView) findViewById(R.id.earmo_connected);

        growpTv = (TextView) findViewById(R.id.weight_tv);
        growpGoBind = (TextView) findViewById(R.id.weight_go_bind);
        growpDisconnect = (TextView) findViewById(R.id.weight_disconnect);
        growpConnected = (TextView) findViewById(R.id.weight_connected);

        earmoConnecting = (ViewGroup) findViewById(R.id.earmo_connecting);
        growpConnecting = (ViewGroup) findViewById(R.id.weight_connecting);

        earmoLoading = (BleLoading) findViewById(R.id.earmo_loading);
        growpLoading = (BleLoading) findViewById(R.id.weight_loading);

        earmoIcon = (ImageView) findViewById(R.id.earmo_icon);
        growpIcon = (ImageView) findViewById(R.id.weight_icon);

        findViewById(R.id.earmo_layout).setOnClickListener(this);
        findViewById(R.id.weight_layout).setOnClickListener(this);

        findViewById(R.id.more_save_button).setOnClickListener(this);

        earmoDisconnect.setOnClickListener(this);
        growpDisconnect.setOnClickListener(this);

        earmoLoading.setLoadingImage(R.drawable.choosedecive_btn_loading);
        growpLoading.setLoadingImage(R.drawable.choosedecive_btn_loading);
    }

    /**
     * An empty or null stored address means not bound: go-bind is shown and text and icon are
     * deselected. Otherwise text and icon are selected and isConnected() picks between connected
     * and disconnected. Example: an address is stored and isConnected() is false, so the
     * disconnect label shows and the status becomes DISCONNECTED; a row tap then opens
     * MySmarthermoActivity and tapping the label starts a reconnect. This method never yields
     * CONNECTING, so calling it replaces a spinner shown by loading().
     */
    private void checkEarmo() {
        String earmoAddress = EoDeviceManager.getInstance().getAddress(DeviceType.SMARTTHERMO, context);
        if (TextUtils.isEmpty(earmoAddress)) {
            earmoGoBind.setVisibility(View.VISIBLE);
            earmoDisconnect.setVisibility(View.GONE);
            earmoConnected.setVisibility(View.GONE);
            earmoConnecting.setVisibility(View.GONE);
            earmoTv.setSelected(false);
            earmoIcon.setSelected(false);
            earmoStatus = EarmoStatus.NOTBIND;
        } else {
            earmoTv.setSelected(true);
            earmoIcon.setSelected(true);
            if (bleDeviceEarmo.isConnected()) {
                earmoGoBind.setVisibility(View.GONE);
                earmoDisconnect.setVisibility(View.GONE);
                earmoConnecting.setVisibility(View.GONE);
                earmoConnected.setVisibility(View.VISIBLE);
                earmoStatus = EarmoStatus.CONNECTED;
            } else {
                earmoGoBind.setVisibility(View.GONE);
                earmoDisconnect.setVisibility(View.VISIBLE);
                earmoConnected.setVisibility(View.GONE);
                earmoConnecting.setVisibility(View.GONE);
                earmoStatus = EarmoStatus.DISCONNECTED;
            }
        }
    }


    /**
     * Same decision as checkEarmo, applied to the GROWP address, device object and row widgets.
     */
    private void checkGrowp() {
        String growpAddress = EoDeviceManager.getInstance().getAddress(DeviceType.GROWP, context);
        if (TextUtils.isEmpty(growpAddress)) {
            growpGoBind.setVisibility(View.VISIBLE);
            growpDisconnect.setVisibility(View.GONE);
            growpConnected.setVisibility(View.GONE);
            growpConnecting.setVisibility(View.GONE);
            growpTv.setSelected(false);
            growpIcon.setSelected(false);
            growpStatus = GrowpStatus.NOTBIND;
        } else {
            growpTv.setSelected(true);
            growpIcon.setSelected(true);
            if (bleDeviceGrowp.isConnected()) {
                growpGoBind.setVisibility(View.GONE);
                growpDisconnect.setVisibility(View.GONE);
                growpConnecting.setVisibility(View.GONE);
                growpConnected.setVisibility(View.VISIBLE);
                growpStatus = GrowpStatus.CONNECTED;
            } else {
                growpGoBind.setVisibility(View.GONE);
                growpDisconnect.setVisibility(View.VISIBLE);
                growpConnected.setVisibility(View.GONE);
                growpConnecting.setVisibility(View.GONE);
                growpStatus = GrowpStatus.DISCONNECTED;
            }
        }
    }

    /**
     * Routes a redraw to the matching row; any other device type is ignored and changes nothing on
     * screen.
     */
    private void checkDevice(DeviceType deviceType) {
        if (deviceType == DeviceType.SMARTTHERMO) {
            checkEarmo();
        } else if (deviceType == DeviceType.GROWP) {
            checkGrowp();
        }
    }

    /**
     * Switches a row to the spinner and marks it CONNECTING without checking the address or
     * touching the selected state; other device types are ignored.
     */
    private void loading(DeviceType deviceType) {
        if (deviceType == DeviceType.SMARTTHERMO) {
            earmoGoBind.setVisibility(View.GONE);
            earmoConnected.setVisibility(View.GONE);
            earmoDisconnect.setVisibility(View.GONE);
            earmoConnecting.setVisibility(View.VISIBLE);
            earmoLoading.loading();
            earmoStatus = EarmoStatus.CONNECTING;
        } else if (deviceType == DeviceType.GROWP) {
            growpGoBind.setVisibility(View.GONE);
            growpConnected.setVisibility(View.GONE);
            growpDisconnect.setVisibility(View.GONE);
            growpConnecting.setVisibility(View.VISIBLE);
            growpLoading.loading();
            growpStatus = GrowpStatus.CONNECTING;
        }
    }

    /**
     * Hides only the connecting group and leaves the status as it was; every caller follows it
     * with checkDevice, which sets all four state views and the status again.
     */
    private void endLoading(DeviceType deviceType) {
        if (deviceType == DeviceType.SMARTTHERMO) {
            earmoConnecting.setVisibility(View.GONE);
        } else if (deviceType == DeviceType.GROWP) {
            growpConnecting.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Both callbacks are removed here, so the device objects stop calling into this finished
        // activity.
        super.onDestroy();
        if (bleDeviceEarmo != null)
            bleDeviceEarmo.unregisterBleCallback(bleCallbackEarmo);
        if (bleDeviceGrowp != null)
            bleDeviceGrowp.unregisterBleCallback(bleCallbackGrowp);

        LollypopEventBus.unregister(onUnpairEvent);
    }

    /**
     * The status fields are set by the check methods in onCreate before any click can arrive. A
     * row tap opens the bind screen when the row is NOTBIND, and the detail screen in each of the
     * other three states.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.earmo_layout:
                if (earmoStatus == EarmoStatus.NOTBIND) {
                    Intent bindIntent = new Intent(context, BindDeviceEarmoActivity.class);
                    startActivity(bindIntent);
                } else if (earmoStatus == EarmoStatus.CONNECTED || earmoStatus == EarmoStatus.CONNECTING || earmoStatus == EarmoStatus.DISCONNECTED) {
                    Intent deviceIntent = new Intent(context, MySmarthermoActivity.class);
                    startActivity(deviceIntent);
                }
                break;
            case R.id.weight_layout:
                if (growpStatus == GrowpStatus.NOTBIND) {
                    Intent bindIntent = new Intent(context, BindDeviceGrowpActivity.class);
                    startActivity(bindIntent);
                } else if (growpStatus == GrowpStatus.CONNECTED || growpStatus == GrowpStatus.CONNECTING || growpStatus == GrowpStatus.DISCONNECTED) {
                    Intent deviceIntent = new Intent(context, MyGrowpActivity.class);
                    startActivity(deviceIntent);
                }
                break;

            // The disconnect label is shown only for a bound, disconnected device, so the address
            // check in doConnect normally passes; destroy() is called on the device object before
            // the new connect attempt starts.
            case R.id.earmo_disconnect:
                bleDeviceEarmo.destroy();
                doConnect(DeviceType.SMARTTHERMO);
                break;

            case R.id.weight_disconnect:
                bleDeviceGrowp.destroy();
                doConnect(DeviceType.GROWP);
                break;

            // Opens MarketWebActivity regardless of either device state.
            case R.id.more_save_button:
                Intent intent = new Intent(context, MarketWebActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * With no stored address nothing happens and the row keeps its look. Otherwise the spinner is
     * shown first, then BleUtils.startConnect gets the device object for the type; any type other
     * than SMARTTHERMO is sent to the GROWP device.
     */
    private void doConnect(DeviceType deviceType) {
        String address = EoDeviceManager.getInstance().getAddress(deviceType, context);
        if (!TextUtils.isEmpty(address)) {
            loading(deviceType);
            if (deviceType == DeviceType.SMARTTHERMO) {
                BleUtils.startConnect(this, deviceType, bleDeviceEarmo);
            } else {
                BleUtils.startConnect(this, deviceType, bleDeviceGrowp);
            }
            // Right after the connect call, the row is redrawn from the stored address and
            // isConnected() only if the device already reports connected. Otherwise the
            // CONNECTING state set by loading() stays until a callback arrives.
            if ((deviceType == DeviceType.SMARTTHERMO ? bleDeviceEarmo : bleDeviceGrowp).isConnected()) {
                checkDevice(deviceType);
            }
        }
    }

    /**
     * Maps BLE states of the SMARTTHERMO device to row updates; the row is chosen by the type the
     * device object reports, passed through checkDevice, loading() and endLoading().
     */
    private final BleCallback bleCallbackEarmo = new BleCallback() {
        @Override
        public void callback(BleStatus status, Object objects) {
            switch (status) {
                // CONNECTED and DISCONNECTED take the same steps; the redraw itself reads
                // isConnected() to decide which view to show.
                case CONNECTED:
                    endLoading(bleDeviceEarmo.getDeviceType());
                    checkDevice(bleDeviceEarmo.getDeviceType());
                    break;
                case DISCONNECTED:
                case ADAPTER_STATE_OFF:
                    endLoading(bleDeviceEarmo.getDeviceType());
                    checkDevice(bleDeviceEarmo.getDeviceType());
                    break;
                // When the adapter turns on, a connect attempt starts, but doConnect skips it if
                // the device was never bound.
                case ADAPTER_STATE_ON:
                    doConnect(bleDeviceEarmo.getDeviceType());
                    break;
                // Shows the spinner whenever the device reports it is connecting, including
                // attempts not started from this screen.
                case CONNECTING:
                    loading(bleDeviceEarmo.getDeviceType());
                    break;
                // Other states leave the row as it is.
                default:

                    break;

            }
        }
    };
    /**
     * Same state handling as the SMARTTHERMO callback, applied to the GROWP device and its row.
     */
    private final BleCallback bleCallbackGrowp = new BleCallback() {
        @Override
        public void callback(BleStatus status, Object object) {
            switch (status) {
                case CONNECTED:
                    endLoading(bleDeviceGrowp.getDeviceType());
                    checkDevice(bleDeviceGrowp.getDeviceType());
                    break;
                // As in the Earmo callback, ADAPTER_STATE_OFF redraws the row like DISCONNECTED.
                case DISCONNECTED:
                case ADAPTER_STATE_OFF:
                    endLoading(bleDeviceGrowp.getDeviceType());
                    checkDevice(bleDeviceGrowp.getDeviceType());
                    break;
                case CONNECTING:
                    loading(bleDeviceGrowp.getDeviceType());
                    break;

                // As for the other device, adapter power-on reconnects only when a GROWP address
                // is stored.
                case ADAPTER_STATE_ON:
                    doConnect(bleDeviceGrowp.getDeviceType());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Events whose payload is not LabelEventUnpaired are ignored. For an unpair, the row of that
     * device type is redrawn from the stored address, so once that address is empty the row falls
     * back to not bound.
     */
    private final OnEvent onUnpairEvent = new OnEvent() {
        @Override
        public void onReceived(LollypopEvent event) {
            if (event.getEvent() instanceof LabelEventUnpaired) {
                LabelEventUnpaired eventUnpair = (LabelEventUnpaired) event.getEvent();
                checkDevice(eventUnpair.getDeviceType());
            }
        }

    };

    /**
     * Null until the first check method runs; read only in onClick to pick the screen a row tap
     * opens.
     */
    private GrowpStatus growpStatus;
    private EarmoStatus earmoStatus;

    /**
     * CONNECTING is set only by loading(); the other three values come from checkEarmo.
     */
    private enum EarmoStatus {NOTBIND, CONNECTED, DISCONNECTED, CONNECTING,}

    /**
     * Mirrors EarmoStatus for the GROWP row; CONNECTING comes from loading(), the rest from
     * checkGrowp.
     */
    private enum GrowpStatus {NOTBIND, CONNECTED, DISCONNECTED, CONNECTING,}
}
