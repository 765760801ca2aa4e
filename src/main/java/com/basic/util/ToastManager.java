package com.basic.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows one toast at a time: a new toast replaces the one still on screen.
 */
public class ToastManager {

    private static Toast toast;

    public static void showToastShort(Context context, String text) {
        show(Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT));
    }

    public static void showToastShort(Context context, int resId) {
        showToastShort(context, context.getString(resId));
    }

    /**
     * A toast in the middle of the screen.
     */
    public static void showToastCenter(Context context, String text, int duration) {
        Toast centered = Toast.makeText(context.getApplicationContext(), text, duration);
        centered.setGravity(Gravity.CENTER, 0, 0);
        show(centered);
    }

    private static void show(Toast next) {
        if (toast != null) {
            toast.cancel();
        }
        toast = next;
        toast.show();
    }
}
