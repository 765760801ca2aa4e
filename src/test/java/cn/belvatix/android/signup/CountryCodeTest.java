/*
 * Drives phone registration through the country picker and checks that the picked code reaches the
 * server. Before any pick, the code view holds 86. Tapping it opens the country list, and the row
 * whose code is 90 is clicked there. The list screen's result is then handed back to the register
 * screen with receiveResult, and the view must show 90. A number is then typed and the test
 * continues to the password screen. The replacement server must hold an SMS code for code 90 and
 * that number.
 */
package cn.belvatix.android.signup;

import static cn.belvatix.android.signup.Screens.tap;
import static cn.belvatix.android.signup.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.belvatix.android.signup.ui.CountryListActivity;
import cn.belvatix.android.signup.ui.register.RegisterPhoneActivity;
import cn.belvatix.android.signup.ui.register.SetPasswordPhoneActivity;
import cn.belvatix.android.signup.widgets.CountryCodeLinearLayout;
import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.thermometer.sys.widgets.listview.countrylistview.CountryList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The country code picked in the country list is handed back to the phone field and used. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CountryCodeTest {

    @Test
    public void thePickedCountrysCodeIsShownAndTheCodeIsSentToItsNumber() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById is called.
        Activity register = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        CountryCodeLinearLayout code = register.findViewById(R.id.register_country_code);
        assertEquals(86, code.getCode());
        tap(register, R.id.register_country_code);
        Activity countries = AppHost.next(CountryListActivity.class);
        // The countryList view is a container, and its first child is the ListView whose rows are
        // searched.
        ListView list = (ListView) ((ViewGroup) countries.findViewById(R.id.countryList)).getChildAt(0);
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            // Only rows of type ChildrenBean carry a country code, so the instanceof check skips
            // any other row before the cast.
            if (row instanceof CountryList.DataBean.ChildrenBean && ((CountryList.DataBean.ChildrenBean) row).getCode() == 90) {
                // No row view is passed, and the position doubles as the row id.
                list.performItemClick(null, i, i);
                break;
            }
        }
        // Clicking a row must finish the list screen, which is how the choice is returned.
        assertTrue(countries.isFinishing());
        // The list screen's result code and intent are delivered to the register screen by hand,
        // the way its onActivityResult would receive them.
        shadowOf(register).receiveResult(countries.getIntent(), shadowOf(countries).getResultCode(),
                shadowOf(countries).getResultIntent());
        assertEquals(90, code.getCode());

        type(register, R.id.register_phone_number, "5321234567");
        tap(register, R.id.btn_register_next);
        AppHost.next(SetPasswordPhoneActivity.class);
        // The number is a long literal because 5321234567 exceeds the int maximum of 2147483647. A
        // positive smsCode means a code was issued for that pair.
        assertTrue(AppHost.server().smsCode(90, 5321234567L) > 0);
    }
}
