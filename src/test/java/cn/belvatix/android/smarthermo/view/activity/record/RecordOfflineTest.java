/*
 * Stops the test server, then saves twice. First it saves a note page with one photo, which must
 * stay open with a toast and a usable save button. Then it saves a food page, whose record is
 * stored locally with its upload flag false. Both screens meet the same stopped server, so it is
 * stopped after the photo has loaded and before either save. The food history in shared
 * preferences then shows the note was added once.
 */
package cn.belvatix.android.smarthermo.view.activity.record;

import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.open;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.page;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.photo;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.pickPhotos;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.save;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.stored;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.tap;
import static cn.belvatix.android.smarthermo.view.activity.record.RecordScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.be.model.bodystatus.BodyStatus.StatusType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Saving while the server cannot be reached: a note whose photos cannot be uploaded is not saved (the user is told
 * and can save again); a record without photos is kept on the phone, marked not uploaded, and the screen closes once
 * (the page's note joins its history once).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordOfflineTest {

    @Test
    public void aRecordIsKeptToUploadLaterAndPhotosWaitForTheServer() throws Exception {
        int baby = AppHost.signedInWithBaby();
        RecordActivity note = open(Page.NOTE);
        ViewGroup photos = page(note, Page.NOTE).findViewById(R.id.wrap_layout);
        tap(photos.getChildAt(0));
        pickPhotos(note, photo("garden", 0xFF6B8E23));
        // One photo plus the add tile gives two children; the photo is in place before the server
        // goes down, so only the upload can fail.
        AppHost.await(() -> photos.getChildCount() == 2);
        AppHost.server().stop();
        // tap is used rather than save, since save waits for the screen to close and that must not
        // happen here.
        tap(note, R.id.save);
        AppHost.await(() -> note.getString(R.string.remind_upload_photo_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(note.isFinishing());
        // The latest dialog must be closed again, not left covering the screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The save button is clickable again, so the user can retry once the server is back.
        assertTrue(note.findViewById(R.id.save).isClickable());

        RecordActivity screen = open(Page.FOOD);
        type(screen, Page.FOOD, R.id.edit, "rice porridge");
        save(screen);

        BodyStatusModel food = stored(baby, StatusType.FOOD);
        // A false upload flag keeps the food record on the phone as not yet sent.
        assertFalse(food.getUpload());
        SharedPreferences history = screen.getSharedPreferences("foodHis", Context.MODE_PRIVATE);
        assertEquals("rice porridge", history.getString("foodHis0", null));
        // foodHis1 is the empty string rather than a second "rice porridge", so the note joined
        // the history only once.
        assertEquals("", history.getString("foodHis1", null));
    }
}
