package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.smarthermo.view.activity.settings.MySmarthermoActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.OtaActivity;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.be.model.DeviceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.devices.EarmoStandIn;
import stubs.devices.GrowpStandIn;

/**
 * With both devices paired, the bar's pull-down connects each; a connected Earmo's button opens its
 * settings; when the main screen opens with the Earmo connected, its newer firmware is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBarTest {

    @Test
    public void thePullDownConnectsBothDevicesOpensTheEarmoAndItsNewFirmwareIsOffered() throws Exception {
        AppHost.signedInWithBaby();
        // Bluetooth must be on and location granted, since a Bluetooth LE scan on Android needs a
        // location permission.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        EarmoStandIn earmo = new EarmoStandIn("00:11:22:33:44:55");
        GrowpStandIn growp = new GrowpStandIn("00:11:22:33:44:66");
        growp.setFirmwareVersion("1.1.0");
        earmo.advertise();
        growp.advertise();
        // Saved addresses are what the bar treats as paired devices.
        EoDeviceManager.getInstance().saveAddress(RuntimeEnvironment.getApplication(), earmo.getAddress(), DeviceType.SMARTTHERMO);
        EoDeviceManager.getInstance().saveAddress(RuntimeEnvironment.getApplication(), growp.getAddress(), DeviceType.GROWP);
        HomeActivity home = HomeScreens.open();

        // Opening the pull-down shows one entry for each paired device.
        HomeScreens.tap(home, R.id.device_connect);
        assertEquals(View.VISIBLE, home.findViewById(R.id.device_earmo).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.device_growp).getVisibility());
        HomeScreens.tap(home, R.id.earmo_connect);
        // The connection completes asynchronously, so the test waits for the device to report it.
        AppHost.await(() -> BelvatixBLE.getInstance().getBleDevice(DeviceType.SMARTTHERMO).isConnected());
        HomeScreens.tap(home, R.id.growp_connect);
        AppHost.await(() -> BelvatixBLE.getInstance().getBleDevice(DeviceType.GROWP).isConnected());
        // Two idle seconds let the bar redraw its icons after both connections.
        HomeScreens.later(2);
        // A linked device's button shows its link_in drawable.
        assertEquals(R.drawable.home_btn_device_earmo_link_in, icon(home, R.id.earmo_connect));
        assertEquals(R.drawable.home_btn_device_growp_link_in, icon(home, R.id.growp_connect));
        // Once the Earmo is connected, its button opens settings instead of connecting again.
        HomeScreens.tap(home, R.id.earmo_connect);
        HomeScreens.started(MySmarthermoActivity.class);

        // The firmware offer comes when a main screen opens with the Earmo already connected.
        HomeScreens.open();
        AlertDialog offer = HomeScreens.question();
        // The question's message is the remimd_sure_to_update_firmware string.
        assertEquals(home.getString(R.string.remimd_sure_to_update_firmware), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        HomeScreens.tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // The update screen receives the device type to update as a serializable extra.
        assertEquals(DeviceType.SMARTTHERMO, HomeScreens.started(OtaActivity.class).getSerializableExtra(OtaActivity.DEVICE_TYPE));
    }

    /**
     * Robolectric's drawable shadow records the resource id a drawable was created from, so the
     * test compares resource ids rather than bitmaps.
     */
    private static int icon(HomeActivity home, int view) {
        return shadowOf(((ImageView) home.findViewById(view)).getDrawable()).getCreatedFromResId();
    }
}
