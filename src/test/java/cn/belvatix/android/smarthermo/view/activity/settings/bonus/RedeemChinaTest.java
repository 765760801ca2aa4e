/*
 * Earns five events, opens the shop tab in Chinese and redeems the first product through the
 * Chinese form. Province, city and district are each opened and picked in that order, and then the
 * typed fields are filled and the order is confirmed. The test reads the order the server stored
 * and checks the joined address, the country code and the phone as numbers, and that the balance
 * has gone to zero.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.column;
import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.pick;
import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.text;
import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.type;
import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.views;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * In Chinese: the product redeemed through the Chinese address form, its province, city and
 * district picked from the lists of city.txt: the order and its address on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class RedeemChinaTest {

    @Test
    public void theEarCoversAreSentToTheDistrictPicked() throws Exception {
        AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        Bonus.earn("PairedEarmoSuccessful", "PairedGrowpSuccessful", "FiveStarReview", "AddBabyBasicInfo", "AddFamilyRole");
        BonusPointsActivity screen = Robolectric.buildActivity(BonusPointsActivity.class).setup().get();
        RecyclerView shop = Bonus.tab(screen, Bonus.SHOP);
        // Both shop products must be listed before the first Redeem button is tapped.
        AppHost.await(() -> column(shop, R.id.tv_title).size() == 2);
        views(shop, R.id.btn_redeem).get(0).performClick();
        BonusExchangeSubmitChinaActivity form = AppHost.next(BonusExchangeSubmitChinaActivity.class);
        assertEquals("耳温枪耳套（40个）", text(form, R.id.title));
        // Country and country code come already filled in on the Chinese form.
        assertEquals("中国", text(form, R.id.countryField));
        assertEquals("86", text(form, R.id.countryCodeField));

        form.findViewById(R.id.provinceField).performClick();
        pick("广东省");
        form.findViewById(R.id.cityField).performClick();
        pick("深圳市");
        form.findViewById(R.id.areaField).performClick();
        pick("南山区");
        type(form, R.id.nameField, "李安");
        type(form, R.id.streetField, "科技园路1号");
        type(form, R.id.phoneNumberField, "139 0000 0000");
        form.findViewById(R.id.btn_submit).performClick();
        Bonus.confirm();
        AppHost.await(form::isFinishing);

        JsonObject order = AppHost.server().orders(userId).get(0).getAsJsonObject("orderInfo");
        JsonObject address = JsonParser.parseString(order.get("expressAddress").getAsString()).getAsJsonObject();
        // The address is stored as a JSON string inside the order, with country, province, city,
        // district and street joined without separators.
        assertEquals("中国广东省深圳市南山区科技园路1号", address.get("bigAddress").getAsString());
        assertEquals(86, address.get("countryCode").getAsInt());
        // The phone number, typed with spaces, is sent as one number with the spaces dropped.
        assertEquals(13900000000L, address.get("phoneNo").getAsLong());
        // The ear covers cost the whole balance the five events gave, so nothing is left.
        assertEquals(0, Bonus.balance(userId));
    }
}
