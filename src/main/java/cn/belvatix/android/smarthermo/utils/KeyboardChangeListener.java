package cn.belvatix.android.smarthermo.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: after each layout it compares the visible
 * part of the window with the window's height, and tells the listener when the keyboard appears
 * or goes away.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * A covered strip lower than this share of the window is taken for the navigation bar, not
     * the keyboard.
     */
    private static final float KEYBOARD_MIN_SHARE = 0.15f;

    private final View contentView;
    private KeyBoardListener keyBoardListener;
    private boolean isShow;

    public interface KeyBoardListener {
        /**
         * @param keyboardHeight the keyboard's height in pixels, 0 when it went away
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int windowHeight = contentView.getRootView().getHeight();
        int keyboardHeight = windowHeight - visible.bottom;
        boolean show = keyboardHeight > windowHeight * KEYBOARD_MIN_SHARE;
        // Only a change is reported.
        if (show != isShow) {
            isShow = show;
            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }
}
