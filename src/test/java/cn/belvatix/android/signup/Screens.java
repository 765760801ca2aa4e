package cn.belvatix.android.signup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.thermometer.sys.widgets.listitems.OuterEditTextLayout;

import java.time.Duration;

import org.robolectric.shadows.ShadowToast;

/**
 * What the sign-up job tests do on a screen as its user does: type into a field and read it, tap a
 * view (a second after the last tap, since the screens ignore a quick second tap), read a field's
 * error tip and the last toast.
 */
final class Screens {

    private Screens() {
    }

    static void type(Activity screen, int field, String text) {
        ((OuterEditTextLayout) screen.findViewById(field)).getTxt().setText(text);
    }

    /** The text in a field. */
    static String text(Activity screen, int field) {
        return ((OuterEditTextLayout) screen.findViewById(field)).getTxt().getText().toString();
    }

    static void tap(Activity screen, int view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(view).performClick();
    }

    /** The error tip shown under a field, or null. */
    static String tip(Activity screen, int field) {
        TextView tip = screen.findViewById(field).findViewById(R.id.belvatix_edit_text_layout_error_left);
        return tip.getVisibility() == View.VISIBLE ? tip.getText().toString() : null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
