/*
 * Opens PreferenceActivity under the zh-rCN qualifier, changes the temperature unit and the height
 * unit through the wheel dialog, and closes the screen. The kept choices are then checked through
 * Utils.isUnitCentigrade and through a new screen's labels. The untouched weight unit must still
 * read kg.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tapInDialog;
import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.temperature.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The display units; each choice is kept and shown again when the screen next opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PreferenceActivityTest {

    @Test
    public void fahrenheitAndInchesChosenOnTheWheelsAreKept() throws Exception {
        AppHost.signedInWithBaby();
        Activity screen = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        // Height starts in cm under this qualifier.
        assertEquals("cm", text(screen, R.id.height_content));

        tap(screen, R.id.temp_unit);
        // Both rows open a dialog with the same wheel_unit; one turn with true and a confirm are
        // expected to yield ℉ and inches, as checked below.
        turn(R.id.wheel_unit, true);
        tapInDialog(R.id.confirm);
        tap(screen, R.id.height_unit);
        turn(R.id.wheel_unit, true);
        tapInDialog(R.id.confirm);
        // The stored choices are read only after this screen has been finished.
        screen.finish();

        assertFalse(Utils.isUnitCentigrade(screen));
        Activity again = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        assertEquals("℉", text(again, R.id.temp_content));
        assertEquals(again.getString(R.string.unit_in), text(again, R.id.height_content));
        assertEquals("kg", text(again, R.id.weight_content));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
