/*
 * Single-method callback that reports, for an integer position, whether it counts as selected.
 */
package cn.belvatix.android.thermometer.sys.widgets.flowtag;

public interface OnInitSelectedPosition {
    public boolean isSelectedPosition(int position);
}
