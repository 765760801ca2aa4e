/*
 * Callback interface that receives a time as separate hour and minute integers.
 */
package cn.belvatix.android.smarthermo.view.widgets.record;

public interface OnTimeChangeListener {
    void onTimeChanged(int hour, int min);
}
