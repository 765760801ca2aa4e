/*
 * Fills the add-member screen as a user would: a picked avatar, a nickname with spaces around it,
 * and each picker row opened and confirmed with its preset value. It then saves and confirms. The
 * test waits for the screen to finish with RESULT_OK. It then checks the new member in local
 * storage and on the test server, and that its photo can be downloaded from the upload address.
 */
package cn.belvatix.android.smarthermo.view.activity.members;

import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.answerYes;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.confirmPicker;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.pickAvatar;
import static cn.belvatix.android.smarthermo.view.activity.members.MemberScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;
import cn.belvatix.be.model.UploadInfo;

import com.basic.util.UriUtil;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Add a baby with her birth details and a photo. */
@RunWith(RobolectricTestRunner.class)
public class AddMemberTest {

    @Test
    public void aBabyWithBirthDetailsAndAPhotoIsStoredHereAndOnTheServer() throws Exception {
        AppHost.signedInWithBaby();
        Activity screen = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        assertEquals("Add a baby", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        // Keeps the avatar address the picker produced, to compare with what is stored locally and
        // on the server.
        String avatar = pickAvatar(screen);
        ((EditText) screen.findViewById(R.id.nickname)).setText(" Lea ");
        // the rows answer a finger, not only a click
        View gender = screen.findViewById(R.id.gender);
        // A down and an up 80 ms apart at one point make a tap; idling the main looper runs the
        // click posted from it before the picker is confirmed.
        long now = SystemClock.uptimeMillis();
        gender.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 4, 4, 0));
        gender.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 4, 4, 0));
        shadowOf(Looper.getMainLooper()).idle();
        confirmPicker();
        tap(screen, R.id.birthday);
        confirmPicker();
        tap(screen, R.id.gest);
        confirmPicker();
        tap(screen, R.id.height);
        confirmPicker();
        // Save raises a confirmation that answerYes accepts; the screen then finishes on its own,
        // which the wait below detects.
        tap(screen, R.id.save);
        answerYes();
        AppHost.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // The signed-in baby is the first valid member, so the new one is at index 1.
        FamilyMemberModel lea = UserBusinessManager.getInstance().getValidFamilyMembers().get(1);
        // The spaces typed around the nickname are trimmed.
        assertEquals("Lea", lea.getNickname());
        assertEquals(avatar, lea.getAvatarAddress());
        // The gestational-age picker was confirmed untouched, so its preset GA_W37_W41 is stored.
        assertEquals(FamilyMember.GestationalAge.GA_W37_W41.getValue(), (int) lea.getGestationalAge());
        // the height picker opens on its least value, 10.0 in for an English phone
        assertEquals(1000, (int) lea.getHeight());
        assertEquals(UnitConfig.Height.INCH.getValue(), (int) lea.getHeightUnit());
        // The server copy is found by matching its id to the local family id among the user's
        // members.
        JsonObject held = AppHost.server().members(UserBusinessManager.getInstance().getUserId()).stream()
                .filter(m -> m.get("id").getAsInt() == lea.getFamilyId()).findFirst().get();
        assertEquals("Lea", held.get("nickname").getAsString());
        assertEquals(avatar, held.get("avatarAddress").getAsString());
        assertEquals((int) lea.getBirthday(), held.get("birthday").getAsInt());
        // The avatar's full upload URL must answer 200 with a non-empty body.
        HttpURLConnection photo = (HttpURLConnection) new URL(UriUtil.getFullString(UploadInfo.Type.AVATAR, avatar)).openConnection();
        assertEquals(200, photo.getResponseCode());
        assertTrue(photo.getContentLength() > 0);
    }
}
