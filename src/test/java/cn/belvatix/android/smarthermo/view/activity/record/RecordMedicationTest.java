/*
 * Ticks two medicine tags on the pill page, types a dose note and saves. It then checks the
 * daily-notes record in the local database, the report the server received, and the note history
 * in shared preferences. The medicine tags are the children of tag_layout, and the stored bit mask
 * confirms that positions 1 and 8 map to ibuprofen and saline nasal spray.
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

import android.content.Context;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.be.model.bodystatus.BodyStatus.StatusType;
import cn.belvatix.be.model.bodystatus.DailyNotes;
import cn.belvatix.be.model.bodystatus.DailyNotes.BabyMedicine;

import com.basic.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The medicines ticked (ibuprofen, saline spray) and a note are stored for the baby and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RecordMedicationTest {

    @Test
    public void theMedicinesAndTheNoteAreStoredAndUploaded() throws Exception {
        int baby = AppHost.signedInWithBaby();
        RecordActivity screen = open(Page.PILL);
        // The children of tag_layout are the medicine tags in the order shown; tapping a child
        // selects that medicine.
        ViewGroup medicines = page(screen, Page.PILL).findViewById(R.id.tag_layout);
        tap(medicines.getChildAt(1));
        tap(medicines.getChildAt(8));
        type(screen, Page.PILL, R.id.edit, "2.5 ml");
        save(screen);

        DailyNotes notes = GsonUtil.getGson().fromJson(stored(baby, StatusType.DAILY_NOTES).getDetail(), DailyNotes.class);
        // All chosen medicines share one int with a value per medicine, so two ticks give the OR
        // of the two values.
        assertEquals(BabyMedicine.IBUPROFEN.getValue() | BabyMedicine.SALINE_NASAL_SPRAY.getValue(), notes.getBabyMedicines());
        assertEquals("2.5 ml", notes.getContent());
        // report returns the last report PUT for the baby, which here comes from this save.
        String upload = report(baby);
        assertTrue(upload, upload.contains("DAILY_NOTES") && upload.contains("2.5 ml"));
        // The typed note also becomes entry pillHis0 of the page's history in the pillHis
        // preferences.
        assertEquals("2.5 ml", screen.getSharedPreferences("pillHis", Context.MODE_PRIVATE).getString("pillHis0", null));
    }
}
