/*
 * Checks the rules the two member forms enforce before anything is sent, first on the baby's form
 * and then on the other-member form. Each form is given a blank name, then a name without a
 * birthday, then a birthday without a sex, and the test reads the toast each save shows. Across
 * both passes the server log must end up with a single family_member POST. A forced baby form
 * opened with the FORCE extra must stay open when Back is pressed.
 */
package cn.belvatix.android.smarthermo.view.activity.members;

import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.confirmPicker;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.members.other.AddOtherMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The member forms' rules: a name, a birthday and a sex are asked for in that order before anything is sent, on the
 * baby's form and on another member's; the forced "add your first baby" form cannot be left with Back.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberFormRulesTest {

    @Test
    public void nameBirthdayAndSexAreRequiredAndTheForcedFormStays() throws Exception {
        AppHost.signedInWithBaby();
        // The same sequence runs on both classes, so both must ask for the fields in the same
        // order and use the same reminder strings.
        for (Class<? extends Activity> form : new Class[]{AddMemberActivity.class, AddOtherMemberActivity.class}) {
            Activity screen = Robolectric.buildActivity(form).setup().get();
            ((EditText) screen.findViewById(R.id.nickname)).setText("  ");
            tap(screen, R.id.save);
            assertEquals(screen.getString(R.string.remind_nickname_is_empty), ShadowToast.getTextOfLatestToast());
            ((EditText) screen.findViewById(R.id.nickname)).setText("Sam");
            tap(screen, R.id.save);
            assertEquals(screen.getString(R.string.remind_birthday_is_empty), ShadowToast.getTextOfLatestToast());
            // The birthday picker is confirmed as it opens, which gives the form a date without
            // turning any wheel.
            tap(screen, R.id.birthday);
            confirmPicker();
            tap(screen, R.id.save);
            assertEquals(screen.getString(R.string.remind_gender_is_empty), ShadowToast.getTextOfLatestToast());
            // After three rejected saves the screen is still open, so a failed check only shows a
            // toast and never ends the form.
            assertFalse(screen.isFinishing());
        }
        // This counts family_member POSTs across the whole run, including the signed-in setup. One
        // in total means none of the six rejected saves sent a request.
        assertEquals(1, AppHost.server().received().stream().filter(r -> r.matches("POST \\d+/family_member.*")).count());

        Activity forced = Robolectric.buildActivity(AddMemberActivity.class,
                new Intent().putExtra(AddMemberActivity.FORCE, true)).setup().get();
        // With FORCE set, Back must not close the only way to add a first baby.
        forced.onBackPressed();
        assertFalse(forced.isFinishing());
    }
}
