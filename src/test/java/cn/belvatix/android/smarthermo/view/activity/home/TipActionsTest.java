/*
 * Opens the home screen with a vaccine due and a thermometer that is saved, switched on and
 * advertising but not connected. It then taps each tip card in turn and checks what the tap
 * starts. Later tips are raised by posting events on the event bus or by adding a member. Each tap
 * goes through tapMore, which waits until the tip is on the timeline. The connect tip must leave
 * the timeline once the BLE layer reports the device connected.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.EoDeviceManager;
import cn.belvatix.android.smarthermo.control.event.LabelEventAddMember;
import cn.belvatix.android.smarthermo.control.event.LabelEventPaired;
import cn.belvatix.android.smarthermo.view.activity.EarmoWebViewActivity;
import cn.belvatix.android.smarthermo.view.activity.bind.BindDeviceGrowpActivity;
import cn.belvatix.android.smarthermo.view.activity.members.ModifyMemberActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.MySmarthermoActivity;
import cn.belvatix.android.thermometer.ble.BelvatixBLE;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.DeviceType;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.devices.EarmoStandIn;

/** Each tip card does what it offers: the FAQ, pairing, the paired device, reconnecting, the new member, the vaccine. */
@RunWith(RobolectricTestRunner.class)
public class TipActionsTest {

    @Test
    public void eachTipOpensWhatItOffers() throws Exception {
        int mia = AppHost.signedInWithBaby();
        String mmrPage = AppHost.server().filesUrl() + "pages/mmr.html";
        HomeScreens.vaccine(mia, "MMR", 12, mmrPage);
        // the thermometer was paired on this phone and is switched on, not connected
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        EarmoStandIn earmo = new EarmoStandIn("00:11:22:33:44:55");
        earmo.advertise();
        EoDeviceManager.getInstance().saveAddress(RuntimeEnvironment.getApplication(), earmo.getAddress(), DeviceType.SMARTTHERMO);
        HomeActivity home = HomeScreens.open();

        tapMore(home, home.getString(R.string.home_welcome_tag));
        // The welcome tip's more label opens the FAQ page from resources in the web view.
        assertEquals(home.getString(R.string.faq_earmo_url), HomeScreens.started(EarmoWebViewActivity.class).getStringExtra("WEBVIEW_URL"));
        tapMore(home, home.getString(R.string.growp_pair));
        HomeScreens.started(BindDeviceGrowpActivity.class);
        // The vaccine card responds to a tap on the whole card, not on a more label, and opens the
        // page given for the vaccine.
        HomeScreens.tap(HomeScreens.card(home, "Time for the MMR vaccine"));
        assertEquals(mmrPage, HomeScreens.started(EarmoWebViewActivity.class).getStringExtra("WEBVIEW_URL"));

        tapMore(home, home.getString(R.string.home_connect_tag));
        // Tapping connect must bring the saved device to connected in the BLE layer.
        AppHost.await(() -> BelvatixBLE.getInstance().getBleDevice(DeviceType.SMARTTHERMO).isConnected());
        // Gives the home screen time to update after the connection before the connect tip is
        // checked to be gone.
        HomeScreens.later(2);
        HomeScreens.timeline(home, shown -> !shown.contains(home.getString(R.string.home_connect_tag)));

        // A paired event for the thermometer adds the tip whose more label opens the device
        // settings screen.
        LollypopEventBus.post(new LollypopEvent<>(new LabelEventPaired(DeviceType.SMARTTHERMO)));
        tapMore(home, home.getString(R.string.remind_pair_successfully));
        HomeScreens.started(MySmarthermoActivity.class);

        int leo = HomeScreens.baby("Leo");
        // The member must exist before the event is posted, because the event carries its stored
        // model.
        LollypopEventBus.post(new LollypopEvent<>(new LabelEventAddMember(UserBusinessManager.getInstance().getFamilyMemberModel(leo))));
        tapMore(home, "Leo has joined your family");
        Intent edit = HomeScreens.started(ModifyMemberActivity.class);
        // The edit screen receives the member as JSON in the modify_Tag extra.
        assertTrue(edit.getStringExtra("modify_Tag").contains("\"nickname\":\"Leo\""));
    }

    /**
     * Waits until a card containing the tip text shows, then taps that card's more label.
     */
    private static void tapMore(HomeActivity home, String tip) {
        HomeScreens.timeline(home, shown -> shown.contains(tip));
        HomeScreens.tap(HomeScreens.card(home, tip).findViewById(R.id.label_more));
    }
}
