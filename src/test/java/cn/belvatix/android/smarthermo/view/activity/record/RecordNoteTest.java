/*
 * Adds two generated gallery photos to the note page by answering the photo picker's result, types
 * a note and saves. It then checks that the stored note lists two image keys, that each key serves
 * a decodable image from the test server, and that the report with the note arrived. pickPhotos
 * answers the picker that the add tile started, so that tap must come first.
 */
package cn.belvatix.android.smarthermo.view.activity.record;

import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.open;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.page;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.photo;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.pickPhotos;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.report;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.save;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.served;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.stored;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.tap;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.be.model.bodystatus.BodyStatus.StatusType;
import cn.belvatix.be.model.bodystatus.DailyNotes;

import com.basic.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A diary note with two photos from the gallery: the photos are uploaded, the note stored with their addresses. */
@RunWith(RobolectricTestRunner.class)
public class RecordNoteTest {

    @Test
    public void theNoteIsStoredWithItsPhotosUploaded() throws Exception {
        int baby = AppHost.signedInWithBaby();
        RecordActivity screen = open(Page.NOTE);
        ViewGroup photos = page(screen, Page.NOTE).findViewById(R.id.wrap_layout);
        // Child 0 of wrap_layout starts the photo picker; pickPhotos reads the next started
        // activity, so it only works after this tap.
        tap(photos.getChildAt(0));
        pickPhotos(screen, photo("park", 0xFF2E8B57), photo("bath", 0xFF4682B4));
        // Two photos plus the add tile make three children; waiting for that count keeps the save
        // from starting before the photos are in place.
        AppHost.await(() -> photos.getChildCount() == 3);
        type(screen, Page.NOTE, R.id.edit, "First steps in the park");
        save(screen);

        // A note with photos is stored as EARMO_DAILY_NOTES, unlike the pill page's notes, which
        // are stored as DAILY_NOTES.
        DailyNotes note = GsonUtil.getGson().fromJson(stored(baby, StatusType.EARMO_DAILY_NOTES).getDetail(), DailyNotes.class);
        assertEquals("First steps in the park", note.getContent());
        assertEquals(2, note.getImageUrls().size());
        for (String key : note.getImageUrls()) {
            // served fetches each key from the server's file address; a positive decoded width
            // shows that real image bytes were uploaded, not just a key recorded.
            byte[] uploaded = served(key);
            assertTrue(BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth() > 0);
        }
        String upload = report(baby);
        assertTrue(upload, upload.contains("EARMO_DAILY_NOTES") && upload.contains("First steps in the park"));
    }
}
