/*
 * Drives the stool page of the record screen from start to finish. It signs in with a baby and
 * opens the POO page, then starts the photo pick from the camera area. The picked photo goes
 * through the crop screen, whose result is handed back to the record screen. Texture, colour and a
 * note are then set, and the record is saved. Afterwards the stored POO_POO detail is parsed and
 * each field is checked, the image bytes behind its address must decode, and the baby's report
 * must carry both the type and that address.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.ClipPictureActivity;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.be.model.bodystatus.BodyStatus.StatusType;
import cn.belvatix.be.model.bodystatus.PooPoo;

import com.basic.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A stool (firm, brown, a note) with a photo picked from the gallery, cropped and uploaded, is stored for the
 * baby with the photo's address and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordStoolTest {

    @Test
    public void theStoolIsStoredWithItsCroppedPhotoUploaded() throws Exception {
        // The baby id is kept because both the stored-record lookup and the report below are keyed
        // by it.
        int baby = AppHost.signedInWithBaby();
        RecordActivity screen = open(Page.POO);
        View poo = page(screen, Page.POO);
        // The camera area starts the photo request, which pickPhotos then answers with one
        // generated photo.
        tap(poo.findViewById(R.id.camera_layout));
        pickPhotos(screen, photo("nappy", 0xFF8B5A2B));

        // The record screen answers the picked photo by starting the crop screen for a result. Its
        // intent is taken here so the crop screen can be built from it and its result delivered
        // back against it.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        ClipPictureActivity clip = Robolectric.buildActivity(ClipPictureActivity.class, crop.intent).setup().visible().get();
        tap(clip, R.id.save);
        // The crop screen finishes only after its save completes, so the test waits for that
        // before reading the result code.
        AppHost.await(clip::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // Robolectric does not pass results between activities on its own; receiveResult hands the
        // crop screen's result intent to the record screen as a real return would.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());

        tap(poo.findViewById(R.id.firm_layout));
        tap(poo.findViewById(R.id.brown_layout));
        type(screen, Page.POO, R.id.edit, "after lunch");
        save(screen);

        // The detail is stored as JSON text, so the app's own Gson turns it back into a PooPoo.
        // The enums are compared through getValue because the parsed fields hold those values.
        PooPoo stool = GsonUtil.getGson().fromJson(stored(baby, StatusType.POO_POO).getDetail(), PooPoo.class);
        assertEquals(PooPoo.Texture.FIRM.getValue(), stool.getTexture());
        assertEquals(PooPoo.Color.BROWN.getValue(), stool.getColor());
        assertEquals("after lunch", stool.getNote());
        // The bytes are fetched from the image address and decoded. A bitmap with positive width
        // shows that an image was actually uploaded, not just an address saved.
        byte[] uploaded = served(stool.getImageUrl());
        assertTrue(BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth() > 0);
        String upload = report(baby);
        // The report doubles as the assertion message, so a failure prints what was uploaded.
        assertTrue(upload, upload.contains("POO_POO") && upload.contains(stool.getImageUrl()));
    }
}
