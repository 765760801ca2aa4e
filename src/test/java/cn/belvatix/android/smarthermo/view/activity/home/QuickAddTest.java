/*
 * Opens the home screen and walks the "+" menu through every record page. For each page it opens
 * the menu, taps that page's button and checks the record screen that starts. It then checks that
 * tapping the background closes an open menu. The menu has to be reopened each round because
 * choosing a page hides it.
 */
package cn.belvatix.android.smarthermo.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each button of the "+" menu opens its record page; the background closes the menu. */
@RunWith(RobolectricTestRunner.class)
public class QuickAddTest {

    @Test
    public void eachButtonOpensItsRecordPage() throws Exception {
        AppHost.signedInWithBaby();
        HomeActivity home = HomeScreens.open();
        // Indexed by each page's value, so this order must match the values: a page of value 3
        // taps record_food, and a value of 8 or more would fall outside the array.
        int[] buttons = {R.id.record_weight_height, R.id.record_temperature, R.id.record_common_bodystatus, R.id.record_food,
                R.id.record_pill, R.id.record_sleep, R.id.record_poo, R.id.record_note};
        for (Page page : Page.values()) {
            HomeScreens.tap(home, R.id.icon_edit);
            assertEquals(View.VISIBLE, home.findViewById(R.id.edit_bg).getVisibility());
            HomeScreens.tap(home, buttons[page.getValue()]);
            Intent record = HomeScreens.started(RecordActivity.class);
            // The record screen receives the chosen page and a request to focus its input.
            assertEquals(page, record.getSerializableExtra("page"));
            assertTrue(record.getBooleanExtra("need_focus", false));
            assertEquals(View.GONE, home.findViewById(R.id.edit_bg).getVisibility());
        }
        // Opened again only to check that a tap on its background also closes it; the note layout
        // being gone shows it closed.
        HomeScreens.tap(home, R.id.icon_edit);
        HomeScreens.tap(home, R.id.edit_bg);
        assertEquals(View.GONE, home.findViewById(R.id.note_layout).getVisibility());
    }
}
