package cn.belvatix.android.signup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;

import java.time.Duration;

import org.robolectric.shadows.ShadowToast;

/**
 * What the sign-up job tests do on a screen as its user does: type into a field, tap a view (a
 * second after the last tap, since the screens ignore a quick second tap), read the last toast.
 */
final class Screens {

    private Screens() {
    }

    static void type(Activity screen, int field, String text) {
        ((OuterEditTextLayout) screen.findViewById(field)).getTxt().setText(text);
    }

    static void tap(Activity screen, int view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(view).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
