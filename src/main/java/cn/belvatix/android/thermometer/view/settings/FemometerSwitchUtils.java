package cn.belvatix.android.thermometer.view.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

/**
 * Shows the on/off state of a settings row.
 */
public class FemometerSwitchUtils {

    /**
     * Turns the switches in the row (its Checkable views, at any depth) on or off.
     */
    public static void updateSwitchView(ViewGroup row, boolean on) {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(on);
            } else if (child instanceof ViewGroup) {
                updateSwitchView((ViewGroup) child, on);
            }
        }
    }
}
