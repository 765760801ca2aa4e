/*
 * Earns the five events that bring the balance to 300, opens the shop tab and redeems the first
 * product through the address form. The test checks which Redeem buttons the balance enables,
 * fills every address field and confirms. It then reads the stored order on the server: the
 * product id, the name, the joined address and the phone as a number. Last, it waits for the
 * screen to show the new balance and the Redeem button disabled.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.column;
import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.text;
import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.type;
import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.views;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A product the balance covers redeemed from the shop tab, the shipping address typed in: the
 * order on the server, the balance lowered on the server and on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    @Test
    public void theEarCoversAreRedeemedForTheirPoints() throws Exception {
        AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        Bonus.earn("PairedEarmoSuccessful", "PairedGrowpSuccessful", "FiveStarReview", "AddBabyBasicInfo", "AddFamilyRole");
        BonusPointsActivity screen = Robolectric.buildActivity(BonusPointsActivity.class).setup().get();
        RecyclerView shop = Bonus.tab(screen, Bonus.SHOP);
        // Both products must be listed, in this order, before their buttons are read by position.
        AppHost.await(() -> column(shop, R.id.tv_title).equals(asList("Thermometer ear covers (40)", "Baby growth record book")));
        assertEquals("300", text(screen, R.id.available_point));
        List<View> redeem = views(shop, R.id.btn_redeem);
        assertTrue(redeem.get(0).isEnabled());
        // With 300 points only the ear covers can be redeemed; the record book's button is
        // disabled.
        assertFalse(redeem.get(1).isEnabled());

        redeem.get(0).performClick();
        BonusExchangeSubmitActivity form = AppHost.next(BonusExchangeSubmitActivity.class);
        assertEquals("Thermometer ear covers (40)", text(form, R.id.title));
        // the Redeem button looks pale until the address is complete, then full
        View submit = form.findViewById(R.id.btn_submit);
        assertEquals(R.drawable.widgets_login_button_miss, shadowOf(submit.getBackground()).getCreatedFromResId());
        type(form, R.id.nameField, "Ann Lee");
        type(form, R.id.countryField, "United Kingdom");
        type(form, R.id.cityField, "London");
        type(form, R.id.areaField, "Camden");
        // The leading space is kept and shows up in the joined address below.
        type(form, R.id.streetField, " 1 High Street");
        type(form, R.id.zipCodeField, "NW1 8AB");
        type(form, R.id.countryCodeField, "44");
        type(form, R.id.phoneNumberField, "7700900123");
        assertEquals(R.drawable.widgets_login_button_full, shadowOf(submit.getBackground()).getCreatedFromResId());
        submit.performClick();
        Bonus.confirm();
        // Confirming sends the order; the form finishes once the order succeeds and shows the
        // success toast.
        AppHost.await(form::isFinishing);
        assertEquals(form.getString(R.string.redeem_suc), ShadowToast.getTextOfLatestToast());

        List<JsonObject> orders = AppHost.server().orders(userId);
        assertEquals(1, orders.size());
        // The order holds the first product of the list, goodsInfoId 1.
        assertEquals(1, orders.get(0).getAsJsonArray("orderGoodsInfos").get(0).getAsJsonObject().get("goodsInfoId").getAsInt());
        JsonObject address = JsonParser.parseString(orders.get(0).getAsJsonObject("orderInfo").get("expressAddress").getAsString()).getAsJsonObject();
        assertEquals("Ann Lee", address.get("name").getAsString());
        // bigAddress joins country, city, area and street with no separator, giving "Camden 1 High
        // Street" from the kept space; the zip code is not part of it.
        assertEquals("United KingdomLondonCamden 1 High Street", address.get("bigAddress").getAsString());
        assertEquals(7700900123L, address.get("phoneNo").getAsLong());
        // The ear covers cost all 300 points, so the server balance is zero.
        assertEquals(0, Bonus.balance(userId));
        // The screen updates on its own; zero points no longer cover the ear covers, so their
        // Redeem button becomes disabled.
        AppHost.await(() -> "0".equals(text(screen, R.id.available_point)) && !views(shop, R.id.btn_redeem).get(0).isEnabled());
    }
}
