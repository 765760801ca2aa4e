package cn.belvatix.android.smarthermo.view.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.db.AppDatabase;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.view.activity.ClipPictureActivity;
import cn.belvatix.android.smarthermo.view.widgets.Avatar;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.sys.widgets.photopicker.PhotoPickerActivity;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.FamilyMember;
import cn.belvatix.be.model.Gender;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import com.basic.util.GsonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the home job tests do on the main screen as its user does: open it, tap a view (a second after the
 * last tap, since the screens ignore a quick second tap), read the home timeline's cards and the texts a
 * view shows, choose a member, answer a question, give a photo, and see the screen the app opened; and what
 * the phone holds before: readings, records, a vaccine schedule and another baby.
 */
final class HomeScreens {

    private HomeScreens() {
    }

    /** The main screen opened (created, started, resumed, shown) and its first server answers arrived. */
    static HomeActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        later(1);
        return home;
    }

    static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        AppHost.await(() -> true);
    }

    static void tap(View view) {
        later(1);
        view.performClick();
        later(1);
    }

    static void tap(Activity home, int view) {
        tap(home.findViewById(view));
    }

    /** The rows of the home timeline as the list shows them, newest first (each scrolled to, as the user does). */
    static List<View> cards(HomeActivity home) {
        later(1);
        RecyclerView list = home.findViewById(R.id.list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount() - 1; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** The texts of the whole home timeline, once the timed refresh that follows a change has shown it. */
    static String timeline(HomeActivity home, java.util.function.Predicate<String> shown) {
        final String[] texts = new String[1];
        AppHost.await(() -> {
            texts[0] = "";
            try {
                for (View row : cards(home)) {
                    texts[0] += texts(row);
                }
            } catch (NullPointerException changedWhileRead) {
                return false; // a refresh (on a worker thread) changed the list under the reader
            }
            return shown.test(texts[0]);
        });
        return texts[0];
    }

    /** The card of the home timeline that shows this text. */
    static View card(HomeActivity home, String text) {
        for (View row : cards(home)) {
            ViewGroup labels = row.findViewById(R.id.labels);
            if (texts(labels).contains(text)) {
                return labels.getChildAt(0);
            }
        }
        throw new AssertionError("no card shows " + text);
    }

    /** The texts a view shows (visible text views, depth first), joined by " | ". */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(texts.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A reading of the member kept on the phone, taken that long ago: hundredths of a degree Celsius; returns the stored row. */
    static TemperatureModel temperature(int member, int secondsAgo, int hundredths, boolean manual) {
        int time = (int) (System.currentTimeMillis() / 1000) - secondsAgo;
        TemperatureModel reading = TemperatureManager.getInstance().createTemperature(
                UserBusinessManager.getInstance().getUserId(), member, time, hundredths, hundredths);
        reading.setCreateTime(time);
        reading.setManualInput(manual);
        reading.setUpload(true);
        TemperatureManager.getInstance().updateTemperature(reading);
        return TemperatureManager.getInstance().getTemperature(member, time);
    }

    /** A record of the member kept on the phone, made that long ago by hand (manual) or by the Growp; returns the stored row. */
    static BodyStatusModel record(int member, int secondsAgo, BodyStatus.StatusType type, Object detail, boolean manual) {
        int time = (int) (System.currentTimeMillis() / 1000) - secondsAgo;
        BodyStatusModel record = new BodyStatusModel();
        record.setUserId(UserBusinessManager.getInstance().getUserId());
        record.setFamilyMemberId(member);
        record.setTimestamp(time);
        record.setCreateTime(time);
        record.setType(type.getValue());
        record.setDetail(GsonUtil.getGson().toJson(detail));
        record.setManualInput(manual);
        record.setUpload(true);
        BodyStatusManager.getInstance().updateBodyStatus(record);
        return BodyStatusManager.getInstance().getAll(time, time, member).get(0);
    }

    /** The last screen of that class the app started (the ones started after it passed over). */
    static Intent started(Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /**
     * A vaccine of the member's schedule kept on the phone, as the vaccine page keeps it when opened: given at that
     * many months of age (12: due now for the year-old babies here), its page at the url.
     */
    static void vaccine(int member, String name, int months, String url) {
        VaccinationModel vaccine = new VaccinationModel();
        vaccine.setUserId(UserBusinessManager.getInstance().getUserId());
        vaccine.setFamilyMemberId(member);
        vaccine.setName(name);
        vaccine.setSubName("dose 1");
        vaccine.setDesc(url);
        vaccine.setVaccinationTime(months);
        vaccine.setVaccinationTimestamp(DateUtil.getNextMonthTimeStamp(UserBusinessManager.getInstance().getFamilyMemberModel(member).getBirthday(), months));
        vaccine.setShowed(false);
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getVaccineDao().insertVaccinationModel(vaccine);
    }

    /** Another baby of the signed-in user, added as AddMemberActivity adds one; returns her member id. */
    static int baby(String nickname) {
        FamilyMemberModel baby = new FamilyMemberModel();
        baby.setNickname(nickname);
        baby.setGender((int) Gender.Male.getValue());
        baby.setRole(FamilyMember.Role.BABY.getValue());
        baby.setBirthday((int) (System.currentTimeMillis() / 1000) - 180 * 24 * 3600);
        baby.setTimezone(TimeZone.getDefault().getID());
        Boolean[] added = new Boolean[1];
        UserBusinessManager.getInstance().addFamilyMember(RuntimeEnvironment.getApplication(), baby, (result, obj) -> added[0] = result);
        AppHost.await(() -> added[0] != null);
        for (FamilyMemberModel member : UserBusinessManager.getInstance().getValidFamilyMembers()) {
            if (nickname.equals(member.getNickname())) {
                return member.getFamilyId();
            }
        }
        throw new AssertionError(nickname + " not added");
    }

    /** Taps the avatar of the member with that nickname among the avatars shown (a member chooser). */
    static void choose(ViewGroup avatars, String nickname) {
        for (int i = 0; i < avatars.getChildCount(); i++) {
            if (avatars.getChildAt(i) instanceof Avatar
                    && nickname.equals(((Avatar) avatars.getChildAt(i)).getFamilyMemberModel().getNickname())) {
                tap(avatars.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no avatar of " + nickname);
    }

    /**
     * The user picks a photo (a plain orange picture) in the photo picker the screen just opened, and crops it; the
     * crop is uploaded and its result handed back as the app hands it: to the activity that asked for it.
     * Returns the uploaded file's key.
     */
    static String pickPhoto(Activity screen) throws Exception {
        Intent toPicker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ActivityController<PhotoPickerActivity> picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker).setup();
        File photo = new File(screen.getCacheDir(), "camera-roll.png");
        Bitmap orange = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        orange.eraseColor(Color.rgb(250, 180, 60));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            orange.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent toSystem = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        shadowOf(picker.get()).receiveResult(toSystem, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppHost.await(() -> picker.get().isFinishing());
        shadowOf(screen).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());

        ShadowActivity.IntentForResult toClip = shadowOf(screen).getNextStartedActivityForResult();
        ActivityController<ClipPictureActivity> clip = Robolectric.buildActivity(ClipPictureActivity.class, toClip.intent).setup();
        tap(clip.get().findViewById(R.id.save));
        AppHost.await(() -> clip.get().isFinishing());
        Intent uploaded = shadowOf(clip.get()).getResultIntent();
        shadowOf(screen).receiveResult(toClip.intent, Activity.RESULT_OK, uploaded);
        return uploaded.getStringExtra(ClipPictureActivity.RESULT_DATA);
    }

    /** The question (an AlertDialog) showing last; loading dialogs of the screens behind it passed over. */
    static AlertDialog question() {
        AlertDialog question = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            question = shown instanceof AlertDialog && shown.isShowing() ? (AlertDialog) shown : question;
        }
        return question;
    }

    /** The screen the app started last. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
