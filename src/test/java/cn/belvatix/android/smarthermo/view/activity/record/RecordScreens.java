package cn.belvatix.android.smarthermo.view.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity.Page;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.sys.widgets.photopicker.PhotoPickerActivity;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelTextInfo;
import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelView;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;
import cn.belvatix.be.model.Gender;
import cn.belvatix.be.model.bodystatus.BodyStatus.StatusType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the record job tests do on the record screens as their user does: open a page, tap a view, turn the wheels
 * of the picker that opened and confirm it, save and wait for the screen to close, and read what the server got.
 */
final class RecordScreens {

    private RecordScreens() {
    }

    static RecordActivity open(Page page) {
        return open(new Intent().putExtra(RecordActivity.PAGE, page));
    }

    static RecordActivity open(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtras(extras);
        return Robolectric.buildActivity(RecordActivity.class, intent).setup().visible().get();
    }

    /** The view of one page of the record screen (FragmentPagerAdapter tags each page with its position). */
    static View page(RecordActivity screen, Page page) {
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page.getValue()).getView();
    }

    /** Types into a text field of a page. */
    static void type(RecordActivity screen, Page page, int field, String text) {
        ((EditText) page(screen, page).findViewById(field)).setText(text);
    }

    /** Taps a view a second after the last tap (the dialogs slide in and out meanwhile). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void tap(Activity screen, int view) {
        tap(screen.findViewById(view));
    }

    /** What the wheels of the picker just opened show, left to right ("38" and ".0" give "38.0"). */
    static String shown() {
        StringBuilder shown = new StringBuilder();
        for (WheelView wheel : wheels(ShadowDialog.getLatestDialog())) {
            shown.append(((WheelTextInfo) wheel.getAdapter().getItem(wheel.getSelectedItemPosition())).text);
        }
        return shown.toString();
    }

    /** Turns the wheels of the picker just opened, left to right, to the rows with these labels, and confirms it. */
    static void pick(String... labels) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = wheels(picker);
        for (int i = 0; i < labels.length; i++) {
            WheelView wheel = wheels.get(i);
            int row = 0;
            while (!labels[i].equals(((WheelTextInfo) wheel.getAdapter().getItem(row)).text)) {
                row++;
            }
            wheel.setSelection(row, true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(row, wheel.getSelectedItemPosition());
        }
        tap(picker.findViewById(R.id.confirm));
        rest();
    }

    /** Lets the rulers, scales and clocks, which move on a timer thread, report where they came to rest. */
    static void rest() {
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Another baby of the signed-in user, a boy born half a year ago, added as AddMemberActivity adds one. */
    static FamilyMemberModel addBaby(String nickname) {
        FamilyMemberModel baby = new FamilyMemberModel();
        baby.setNickname(nickname);
        baby.setGender((int) Gender.Male.getValue());
        baby.setRole(FamilyMember.Role.BABY.getValue());
        baby.setBirthday((int) (System.currentTimeMillis() / 1000) - 182 * 24 * 3600);
        baby.setTimezone(TimeZone.getDefault().getID());
        final Boolean[] added = new Boolean[1];
        UserBusinessManager.getInstance().addFamilyMember(RuntimeEnvironment.getApplication(), baby, (result, obj) -> added[0] = result);
        AppHost.await(() -> added[0] != null);
        assertTrue(added[0]);
        for (FamilyMemberModel member : UserBusinessManager.getInstance().getValidFamilyMembers()) {
            if (nickname.equals(member.getNickname())) {
                return member;
            }
        }
        throw new AssertionError(nickname + " not stored");
    }

    private static List<WheelView> wheels(Dialog picker) {
        List<WheelView> found = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), found);
        return found;
    }

    private static void wheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Taps save and waits until the screen has closed (the rulers and scales report their values a moment later). */
    static void save(Activity screen) {
        AppHost.await(() -> true);
        tap(screen, R.id.save);
        AppHost.await(screen::isFinishing);
    }

    /** A photo in the phone's gallery: a JPEG of one colour, written where the gallery keeps it. */
    static String photo(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /** The photo picker the screen started (request 233) hands back the photos the user picked. */
    static void pickPhotos(RecordActivity screen, String... paths) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(233, picker.requestCode);
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths)));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked);
    }

    /** A file the server keeps for the app (an upload), as its address serves it. */
    static byte[] served(String key) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppHost.server().filesUrl() + key).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }

    /** The baby's latest stored record of the type, or null. */
    static BodyStatusModel stored(int member, StatusType type) {
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getBodystatusModelDao()
                .getLastBodyStatus(member, type.getValue(), Integer.MAX_VALUE);
    }

    /** The last record report (the records of one save) the server received for the baby. */
    static String report(int member) {
        List<String> reports = received("PUT body_status/" + UserBusinessManager.getInstance().getUserId() + "/" + member + "/report");
        return reports.get(reports.size() - 1);
    }

    /** The requests the server received that start with this text ("METHOD path"). */
    static List<String> received(String start) {
        List<String> found = new ArrayList<>();
        for (String request : AppHost.server().received()) {
            if (request.startsWith(start)) {
                found.add(request);
            }
        }
        assertTrue("nothing received: " + start, !found.isEmpty());
        return found;
    }
}
