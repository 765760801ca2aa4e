/*
 * Opens each redeem form directly with one product and checks when Redeem is enabled. The plain
 * form gets "1" in all eight fields, and then each field is emptied and refilled in turn.
 * Submitting then gives a toast, the form stays open and no order reaches the server. The Chinese
 * form needs its province picked before the city, and picking a new province empties the city and
 * the district.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.pick;
import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.text;
import static cn.belvatix.android.smarthermo.view.activity.settings.bonus.Bonus.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The redeem forms' rules: Redeem waits for every field of the address; in the Chinese form the
 * cities listed are those of the province picked, and another province clears the city and the
 * district; an order the balance does not cover is refused and the form stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemRulesTest {

    /**
     * The product given to both forms, in the shape the form reads from GOODS_INFO; the test
     * expects an order for its 800 points to be refused.
     */
    private static final String RECORD_BOOK = "{\"id\":2,\"title\":\"Baby growth record book\",\"points\":800,"
            + "\"originalPrice\":4900,\"priceUnit\":1,\"imageUrls\":[\"\"]}";

    @Test
    public void theFormsNeedEveryFieldAndTheBalanceCoveringTheProduct() throws Exception {
        AppHost.signedInWithBaby();
        int userId = UserBusinessManager.getInstance().getUserId();
        Activity form = open(BonusExchangeSubmitActivity.class);
        int[] fields = {R.id.nameField, R.id.countryField, R.id.cityField, R.id.areaField, R.id.streetField,
            R.id.zipCodeField, R.id.countryCodeField, R.id.phoneNumberField};
        for (int field : fields) {
            type(form, field, "1");
        }
        View submit = form.findViewById(R.id.btn_submit);
        // Emptying any one field disables Redeem and refilling it enables Redeem again, so each of
        // the eight fields is required on its own.
        for (int field : fields) {
            assertTrue(submit.isEnabled());
            type(form, field, "");
            assertFalse(submit.isEnabled());
            type(form, field, "1");
        }
        submit.performClick();
        Bonus.confirm();
        // The refusal shows as one toast; the form stays open and no order is stored.
        AppHost.await(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(form.isFinishing());
        assertTrue(AppHost.server().orders(userId).isEmpty());

        Activity china = open(BonusExchangeSubmitChinaActivity.class);
        china.findViewById(R.id.cityField).performClick();
        // Before a province is picked, tapping the city field leaves no list showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        china.findViewById(R.id.provinceField).performClick();
        pick("广东省");
        china.findViewById(R.id.cityField).performClick();
        pick("深圳市");
        china.findViewById(R.id.areaField).performClick();
        pick("南山区");
        // City and district come from the pickers, and no zip code is typed: the Chinese form is
        // complete without one.
        for (int field : new int[]{R.id.nameField, R.id.countryField, R.id.streetField, R.id.countryCodeField, R.id.phoneNumberField}) {
            type(china, field, "1");
        }
        View chinaSubmit = china.findViewById(R.id.btn_submit);
        assertTrue(chinaSubmit.isEnabled());
        china.findViewById(R.id.provinceField).performClick();
        pick("浙江省");
        // Picking another province clears both the city and the district, which disables Redeem
        // again.
        assertEquals("", text(china, R.id.cityField) + text(china, R.id.areaField));
        assertFalse(chinaSubmit.isEnabled());
        china.findViewById(R.id.cityField).performClick();
        pick("宁波市");
    }

    /** The form of the product, opened as the shop's Redeem button opens it. */
    private static Activity open(Class<? extends Activity> form) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), form).putExtra("GOODS_INFO", RECORD_BOOK);
        return Robolectric.buildActivity(form, intent).setup().get();
    }
}
