/*
 * Walks the avatar change across three screens. The profile starts PhotoPickerActivity, which
 * starts the system picker, and the test answers that picker with a file Uri. The picker's result
 * is handed back to the profile, which starts ClipPictureActivity, and the cropper's result is
 * handed back after save. The test then waits for the server's user record to gain avatarAddress,
 * decodes the file stored under that key, and checks it is square and matches the user model.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import static cn.belvatix.android.smarthermo.view.activity.settings.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.ClipPictureActivity;
import cn.belvatix.android.thermometer.sys.widgets.photopicker.PhotoPickerActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile photo. A picture picked in the phone's picker is cropped, uploaded to the file
 * store (the replacement server's Qiniu stand-in) and becomes the account's avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest {

    @Test
    public void aPickedPictureIsCroppedUploadedAndSavedAsTheAvatar() throws Exception {
        AppHost.signedInWithBaby();
        Activity profile = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        tap(profile, R.id.avatar_layout);
        Activity picker = AppHost.next(PhotoPickerActivity.class);
        // The picker's own launch of the system picker is the next activity started from the
        // application, which gives the request intent to answer.
        Intent systemPicker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(picker).receiveResult(systemPicker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        AppHost.await(picker::isFinishing);
        // Robolectric does not deliver results between screens by itself, so each finished
        // screen's result is passed on by hand.
        handBack(picker, profile);

        Activity clip = AppHost.next(ClipPictureActivity.class);
        tap(clip, R.id.save);
        Screens.pass(1);
        AppHost.await(clip::isFinishing);
        handBack(clip, profile);

        int userId = UserBusinessManager.getInstance().getUserId();
        AppHost.await(() -> AppHost.server().user(userId).has("avatarAddress"));
        String key = AppHost.server().user(userId).get("avatarAddress").getAsString();
        byte[] uploaded = AppHost.server().file(key);
        Bitmap square = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The source picture is 400 by 300, so equal sides show the crop was applied before
        // upload.
        assertEquals(square.getWidth(), square.getHeight());
        assertEquals(key, UserBusinessManager.getInstance().getUserModel().getAvatarAddress());
    }

    /** A picture in the phone's storage, as the picker hands it over. */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x30, 0x80, 0xC0));
        // try-with-resources closes the stream, so the PNG is complete on disk before the picker
        // reads the file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Hands the result of a finished screen to the screen that started it. */
    private static void handBack(Activity finished, Activity starter) {
        // The finished screen's own start intent identifies the request. receiveResult looks up
        // the request code the starter used for it and calls onActivityResult with the finished
        // screen's code and data.
        shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
