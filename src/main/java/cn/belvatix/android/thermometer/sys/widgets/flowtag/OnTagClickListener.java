/*
 * Callback receiving the FlowTagLayout, a child view and that view's position.
 */
package cn.belvatix.android.thermometer.sys.widgets.flowtag;

import android.view.View;

public interface OnTagClickListener {
    public void onItemClick(FlowTagLayout parent, View view, int position);
}
