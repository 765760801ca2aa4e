/*
 * Ticks two symptoms in the body-status grid, types a note and saves. The stored GENERAL_SYMPTOMS
 * detail must then hold both symptoms as one combined bit value, along with the note, and the
 * baby's report must carry the type and the note. The item helper scrolls the grid before reading
 * a cell, because a GridView only has child views for the positions it shows.
 */
package cn.belvatix.android.smarthermo.view.activity.record;

import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.open;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.page;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.report;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.save;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.stored;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.tap;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.be.model.bodystatus.BodyStatus.StatusType;
import cn.belvatix.be.model.bodystatus.GeneralSymptomsInfo;
import cn.belvatix.be.model.bodystatus.GeneralSymptomsInfo.GeneralSymptomsType;

import com.basic.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Symptoms ticked in the grid, with a note, are stored for the baby and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RecordSymptomsTest {

    @Test
    public void theTickedSymptomsAndTheNoteAreStoredAndUploaded() throws Exception {
        int baby = AppHost.signedInWithBaby();
        RecordActivity screen = open(Page.BODYSTATUS);
        GridView symptoms = page(screen, Page.BODYSTATUS).findViewById(R.id.grid_view);
        // item scrolls to each position before returning its cell, so position 10 yields a view
        // even if it starts off-screen.
        tap(item(symptoms, 1));
        tap(item(symptoms, 10));
        type(screen, Page.BODYSTATUS, R.id.edit, "after the bath");
        save(screen);

        GeneralSymptomsInfo info = GsonUtil.getGson().fromJson(stored(baby, StatusType.GENERAL_SYMPTOMS).getDetail(), GeneralSymptomsInfo.class);
        // The symptoms are kept as one int of OR-ed flags, so two ticks store the union of their
        // values; for example, flags 2 and 8 would be stored as 10.
        assertEquals(GeneralSymptomsType.COUGH.getValue() | GeneralSymptomsType.FEVER.getValue(), info.getGeneralSymptoms());
        assertEquals("after the bath", info.getCustom());
        String upload = report(baby);
        // The note is checked in the upload too, not only the type, so a report that dropped the
        // custom text fails here.
        assertTrue(upload, upload.contains("GENERAL_SYMPTOMS") && upload.contains("after the bath"));
    }

    /** The grid's item at the position, scrolled into sight. */
    private static View item(GridView grid, int position) {
        // setSelection only requests the scroll; idling the main looper lets layout run so the
        // children match the new position.
        grid.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt indexes visible children only, so the first visible position is subtracted.
        // With position 10 and first visible position 6, child 4 is returned.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }
}
