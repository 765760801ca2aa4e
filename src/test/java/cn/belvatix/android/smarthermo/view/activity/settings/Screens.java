package cn.belvatix.android.smarthermo.view.activity.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.belvatix.android.thermometer.sys.widgets.wheel.WheelView;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the settings job tests do on a screen as its user does: tap a view (a second after the last
 * tap, since the screens ignore a quick second tap), tap a view of the dialog on top, turn a wheel,
 * read the last toast.
 */
final class Screens {

    private Screens() {
    }

    static void tap(Activity screen, int view) {
        tap(screen.findViewById(view));
    }

    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the phone (timers and delayed work run). */
    static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The dialog shown last (still showing). */
    static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the dialog shown last and lets it close. */
    static void tapInDialog(int view) {
        tap(dialog().findViewById(view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Turns the wheel of the dialog shown last by one row: the finger drags up (to the next row) or
     * down, held still before it lifts.
     */
    static void turn(int wheelId, boolean toNext) {
        WheelView wheel = dialog().findViewById(wheelId);
        int rows = toNext ? -1 : 1;
        float step = wheel.getChildAt(0).getHeight() * rows;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, y + step / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_MOVE, x, y + step * 1.2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_MOVE, x, y + step * 1.2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, x, y + step * 1.2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
