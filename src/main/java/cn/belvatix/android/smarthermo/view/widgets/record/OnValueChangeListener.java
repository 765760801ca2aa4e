/*
 * Callback through which the record views here report a changed float value.
 */
package cn.belvatix.android.smarthermo.view.widgets.record;

public interface OnValueChangeListener {
    void onValueChanged(float value);
}
