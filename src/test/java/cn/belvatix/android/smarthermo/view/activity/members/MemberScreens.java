package cn.belvatix.android.smarthermo.view.activity.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.ClipPictureActivity;
import cn.belvatix.android.thermometer.sys.widgets.photopicker.PhotoPickerActivity;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;
import cn.belvatix.be.model.Gender;

import com.basic.util.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the member job tests do on a screen as its user does: tap a view (a second after the last tap, since the
 * screens ignore a quick second tap), turn a picker's wheel, confirm the picker or the question just shown, and give
 * a photo for the avatar (picked, cropped and uploaded as the screen asks); and a member added as the forms add one.
 */
public final class MemberScreens {

    private MemberScreens() {
    }

    /** Adds a member (born two years ago) through UserBusinessManager, as the add screens do; returns the member's id. */
    public static int addMember(String nickname, FamilyMember.Role role) {
        FamilyMemberModel member = new FamilyMemberModel();
        member.setNickname(nickname);
        member.setGender((int) Gender.Male.getValue());
        member.setRole(role.getValue());
        member.setBirthday((int) (System.currentTimeMillis() / 1000) - 2 * 365 * 24 * 3600);
        member.setTimezone(TimeZone.getDefault().getID());
        final Boolean[] added = new Boolean[1];
        UserBusinessManager.getInstance().addFamilyMember(RuntimeEnvironment.getApplication(), member, new Callback() {
            @Override
            public void doCallback(Boolean result, Object obj) {
                added[0] = result;
            }
        });
        AppHost.await(() -> added[0] != null);
        assertTrue(added[0]);
        List<FamilyMemberModel> all = UserBusinessManager.getInstance().getAllFamilyMembers();
        return all.get(all.size() - 1).getFamilyId();
    }

    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    public static void tap(Activity screen, int view) {
        tap(screen.findViewById(view));
    }

    /** Taps confirm on the bottom picker just shown (its wheels as they opened). */
    public static void confirmPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        tap(picker.findViewById(R.id.confirm));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Turns a wheel of the bottom picker just shown by rows (up: later entries), a finger dragging it and held still
     * before it lifts.
     */
    public static void turnWheel(int wheel, int rows) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = ShadowDialog.getLatestDialog().findViewById(wheel);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        float to = y - ((ViewGroup) view).getChildAt(0).getHeight() * (rows + 0.2f);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, (y + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Answers the question just shown (an AlertDialog) with its positive button. */
    public static void answerYes() {
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Taps the screen's avatar, picks a new photo in the system's picker, crops it and waits for its upload; the
     * screen gets the uploaded file's key back. Returns the key.
     */
    public static String pickAvatar(Activity screen) throws Exception {
        tap(screen, R.id.avatar);
        ShadowActivity shadow = shadowOf(screen);
        Intent toPicker = shadow.getNextStartedActivityForResult().intent;
        ActivityController<PhotoPickerActivity> picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker).setup();
        File photo = new File(screen.getCacheDir(), "camera-roll.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(250, 180, 60));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult toSystem = shadowOf(picker.get()).getNextStartedActivityForResult();
        shadowOf(picker.get()).receiveResult(toSystem.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppHost.await(() -> picker.get().isFinishing());
        shadow.receiveResult(toPicker, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());

        Intent toClip = shadow.getNextStartedActivityForResult().intent;
        ActivityController<ClipPictureActivity> clip = Robolectric.buildActivity(ClipPictureActivity.class, toClip).setup();
        tap(clip.get(), R.id.save);
        // the screen crops half a second after the tap, once its progress dialog shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.await(() -> clip.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(clip.get()).getResultCode());
        Intent uploaded = shadowOf(clip.get()).getResultIntent();
        shadow.receiveResult(toClip, Activity.RESULT_OK, uploaded);
        return uploaded.getStringExtra(ClipPictureActivity.RESULT_DATA);
    }
}
