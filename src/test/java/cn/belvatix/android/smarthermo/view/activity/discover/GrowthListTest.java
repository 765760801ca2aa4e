/*
 * Stores two height-only records for Mia, at 7 and 9 months plus 15 days, and opens her growth
 * chart with the member model as an extra. It switches to the list and works on the page at index
 * 1. A tap on the 68 cm row starts the edit screen with that record's id. A long press on the 72
 * cm row, confirmed, empties the record's detail locally and sends a PUT for it; once that is
 * seen, the row is gone while the 68 cm row stays. The month left empty offers an add button
 * starting the record screen at a later time. The helpers find the stored record, a page's view
 * and a row by its text prefix.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity;
import cn.belvatix.android.smarthermo.view.activity.record.RecordModifyActivity;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.bodystatus.BodyStatus;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The growth records as a list by age, a row opened for editing and one deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GrowthListTest {

    @Test
    public void theListShowsTheRecordsByMonthOpensOneAndDeletesAnother() throws Exception {
        int mia = AppHost.signedInWithBaby();
        // Rows read in cm with one decimal only because the units are set before storing.
        GrowthRecords.inCentimetresAndKilograms();
        FamilyMemberModel member = UserBusinessManager.getInstance().getFamilyMemberModel(mia);
        int earlier = GrowthRecords.at(member.getBirthday(), 7, 15, 12);
        int later = GrowthRecords.at(member.getBirthday(), 9, 15, 12);
        // A weight of 0 marks it as not measured, so each record is a height alone.
        GrowthRecords.store(mia, earlier, 68, 0);
        GrowthRecords.store(mia, later, 72, 0);
        GrowthChartActivity screen = Robolectric.buildActivity(GrowthChartActivity.class,
                new Intent().putExtra(GrowthChartActivity.FAMILY_MEMBER, member)).setup().get();

        // Idling lets the switch's posted layout work finish before the page is read.
        screen.findViewById(R.id.switch_curve).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View months = page(screen, 1);
        row(months, "68.0 cm").performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecordModifyActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen is given the stored record's id under modify_id, looked up by its
        // timestamp.
        assertEquals((int) record(mia, earlier).getId(), edit.getIntExtra("modify_id", 0));

        row(months, "72.0 cm").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting keeps the record but leaves its detail empty.
        assertEquals("", record(mia, later).getDetail());
        // The upload is asynchronous. The test waits for a PUT that carries this record's
        // timestamp and an empty detail together.
        AppHost.await(() -> AppHost.server().received().stream()
                .anyMatch(r -> r.startsWith("PUT body_status/") && r.contains("\"timestamp\":" + later) && r.contains("\"detail\":\"\"")));
        // A second idle lets the list refresh that follows the upload reach the views.
        shadowOf(Looper.getMainLooper()).idle();
        // The page view is fetched again after the refresh rather than reusing the earlier
        // reference.
        assertNull(row(page(screen, 1), "72.0 cm"));
        assertTrue(row(page(screen, 1), "68.0 cm") != null);

        // the month left empty offers to record one at its end
        View month10 = row(page(screen, 1), screen.getString(R.string.month_to, 10, "").substring(0, 8));
        month10.findViewById(R.id.go_add).performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), add.getComponent().getClassName());
        // The add screen opens at a time after the deleted record.
        assertTrue(add.getIntExtra("timestamp", 0) > later);
    }

    private static BodyStatusModel record(int member, int timestamp) {
        List<BodyStatusModel> records = BodyStatusManager.getInstance().getAllByType(BodyStatus.StatusType.GROWTH.getValue(), member);
        // If no record has this timestamp, findFirst().get() throws and the test fails.
        return records.stream().filter(r -> r.getTimestamp() == timestamp).findFirst().get();
    }

    private static View page(GrowthChartActivity screen, int page) {
        return ((FragmentStatePagerAdapter) ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter()).getItem(page).getView();
    }

    /** The row showing this value (or a title beginning so), or null. */
    private static View row(View view, String value) {
        // Depth-first search. A TextView whose text starts with the value yields its parent, taken
        // as the row; the first match in child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(value)) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), value);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no TextView in the subtree matches, which the deletion check relies on.
        return null;
    }
}
