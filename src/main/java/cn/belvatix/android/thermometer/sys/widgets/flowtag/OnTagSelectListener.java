/*
 * Callback receiving the FlowTagLayout and a list of selected integer positions.
 */
package cn.belvatix.android.thermometer.sys.widgets.flowtag;

import java.util.List;

public interface OnTagSelectListener {
    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
