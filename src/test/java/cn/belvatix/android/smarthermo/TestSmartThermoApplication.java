package cn.belvatix.android.smarthermo;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

/**
 * The app as the tests and the start run it under Robolectric (which picks this class for
 * SmartThermoApplication by its name): a phone with Bluetooth LE, its settings pointing at the
 * replacement server on this machine (AppHost), then SmartThermoApplication itself.
 */
public class TestSmartThermoApplication extends SmartThermoApplication {

    @Override
    public void onCreate() {
        AppHost.pointAtServer();
        shadowOf(getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        super.onCreate();
    }
}
