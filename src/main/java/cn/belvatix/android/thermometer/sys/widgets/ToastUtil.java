/*
 * Shows toasts in two ways: through static helpers that use an application context stored by init,
 * or through an instance that wraps one custom-view Toast so it can be shown again. init must run
 * before any static helper that uses sContext, because that field starts out null.
 */
package cn.belvatix.android.thermometer.sys.widgets;

import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;

    private Toast toast;

    public ToastUtil(Context context, View view, int duration) {
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
    }

    public static void init(Context application) {
        // Storing the application context means the static field keeps no reference to an Activity
        // that is passed in.
        sContext = application.getApplicationContext();
    }

    public static void showDefaultToast(CharSequence content) {
        Toast toast = Toast.makeText(sContext, content, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showDefaultToast(int resId) {
        Toast toast = Toast.makeText(sContext, sContext.getString(resId), Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showCustomToast(@LayoutRes int layout, int duration) {
        // Inflating with a null parent means the layout_ attributes on the layout's root are not
        // applied.
        View view = LayoutInflater.from(sContext).inflate(layout, null);
        showCustomToast(view, duration);
    }

    public static void showCustomToast(@LayoutRes int layout) {
        showCustomToast(layout, Toast.LENGTH_SHORT);
    }

    public static void showCustomToast(View view) {
        showCustomToast(view, Toast.LENGTH_SHORT);
    }

    public static void showCustomToast(View view, int duration) {
        Toast toast;
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            // Android 7.1 使用 ToastCompat
            toast = new ToastCompat(view.getContext());
        } else {
            // The toast is created with the view's own context rather than sContext.
            toast = new Toast(view.getContext());
        }
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }

    public ToastUtil show() {
        toast.show();
        // Returns this so show calls can be chained.
        return this;
    }
}
