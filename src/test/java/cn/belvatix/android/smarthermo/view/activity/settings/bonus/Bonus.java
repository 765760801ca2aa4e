package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.AppHost;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.widgets.TabFragmentAdapter;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the points job tests do as the user: earn points (the events the app's screens log), read
 * the balance the server holds, open a tab of the points screen and read the rows it shows.
 */
final class Bonus {

    static final int SHOP = 0;
    static final int HISTORY = 1;

    private Bonus() {
    }

    /** Logs each event as the app's screens do and waits for the points toast of each. */
    static void earn(String... events) {
        for (String event : events) {
            int before = ShadowToast.shownToastCount();
            BelvatixStatistics.onEvent(event);
            AppHost.await(() -> ShadowToast.shownToastCount() > before);
        }
    }

    /** The points balance the server holds for the user. */
    static int balance(int userId) {
        JsonElement points = AppHost.server().user(userId).get("availablePoints");
        return points == null ? 0 : points.getAsInt();
    }

    /** The rule of the server's seed for the points type (its points, category, max a day...). */
    static JsonObject rule(int type) {
        for (JsonElement rule : AppHost.server().seed().getAsJsonArray("earnRules")) {
            if (rule.getAsJsonObject().get("type").getAsInt() == type) {
                return rule.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no rule " + type);
    }

    /** Taps the tab (SHOP or HISTORY) of the points screen and returns the list the page shows. */
    static RecyclerView tab(BonusPointsActivity screen, int tab) {
        screen.findViewById(R.id.tabLayout).findViewWithTag(tab).performClick();
        frames();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        return ((TabFragmentAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView);
    }

    /** The texts of the views with the id in each row the list shows (the footer row has none). */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : views(list, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The views with the id in each row the list shows, once laid out. */
    static List<View> views(RecyclerView list, int id) {
        frames();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                views.add(view);
            }
        }
        return views;
    }

    /** Picks the place of the name in the list of places the dialog on top shows. */
    static void pick(String name) {
        RecyclerView places = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        for (View place : views(places, R.id.area_name)) {
            if (((TextView) place).getText().toString().equals(name)) {
                place.performClick();
                frames();
                return;
            }
        }
        throw new AssertionError("no place " + name);
    }

    /** Confirms the question the dialog on top asks. */
    static void confirm() {
        frames();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Pulls the list down from its top by a finger's drag, as far as a refresh needs. The spinner
     * then moves to its place and starts the refresh as its animation ends: that needs the real
     * view animations, and frames drawn at the phone's time (Robolectric has no surface to draw
     * on, so they are drawn here).
     */
    static void pull(View list) {
        ShadowView.setUseRealViewAnimations(true);
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        View swipe = (View) list.getParent();
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 610; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, x, 610, 0));
        Canvas canvas = new Canvas(Bitmap.createBitmap(swipe.getWidth(), swipe.getHeight(), Bitmap.Config.ARGB_8888));
        Object attachInfo = ReflectionHelpers.getField(swipe, "mAttachInfo");
        for (int i = 0; i < 5; i++) {
            frames();
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            swipe.draw(canvas);
        }
        ShadowView.setUseRealViewAnimations(false);
    }

    /** Lets the screen draw its next frames (layout passes wait for them). */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
