package cn.belvatix.android.smarthermo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.ble.BelvatixBleDevice;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelView;
import cn.belvatix.be.model.DeviceType;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.devices.StandInDevice;

/**
 * What the device job tests need of the phone and the app's own Bluetooth devices (BelvatixBLE, as
 * SmartThermoApplication made them): Bluetooth on and location allowed, a stand-in device paired and
 * connected as the app reconnects a paired one, time passing, and what the user does: a tap (a
 * second after the last, since the screens ignore a quick second tap) and a choice on a wheel.
 */
public final class Devices {

    private Devices() {
    }

    /** The phone's Bluetooth is on and the app may use the location the scan needs. */
    public static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The app's device of that type. */
    public static BelvatixBleDevice app(DeviceType deviceType) throws Exception {
        return BelvatixBLE.getInstance().getBleDevice(deviceType);
    }

    /**
     * The device, switched on, is paired (its address stored as the app stores a found one) and the
     * app's device connected to it, its settings read.
     */
    public static void paired(StandInDevice device, DeviceType deviceType) throws Exception {
        device.advertise();
        EoDeviceManager.getInstance().saveAddress(RuntimeEnvironment.getApplication(), device.getAddress(), deviceType);
        final BelvatixBleDevice app = app(deviceType);
        app.connect(device.getAddress());
        AppHost.await(() -> app.isConnected());
        later(1);
    }

    /** Time passes on the main looper (delayed work runs). */
    public static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits until the replacement server has received a request starting with start and holding part. */
    public static void awaitReceived(final String start, final String part) {
        AppHost.await(() -> AppHost.server().received().stream().anyMatch(r -> r.startsWith(start) && r.contains(part)));
    }

    public static void tap(Activity screen, int view) {
        tap(screen.findViewById(view));
    }

    public static void tap(View view) {
        later(1);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * On the wheel of the dialog shown last, the finger drags the rows by (positive: to later rows),
     * held still before it lifts; then confirm is tapped.
     */
    public static void choose(int wheelId, int rows) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(wheelId);
        float drag = -rows * wheel.getChildAt(0).getHeight() * 1.2f;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, y + drag / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_MOVE, x, y + drag, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_MOVE, x, y + drag, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, y + drag, 0));
        later(1);
        tap(dialog.findViewById(R.id.confirm));
        later(1);
    }
}
