/*
 * A WheelView that moves its selection by setting the next position and running layout with the
 * position delta while blockLayoutRequests is held true, and that reports a selection change on
 * every check.
 */
package cn.belvatix.android.thermometer.sys.widgets.wheel;

import android.content.Context;
import android.util.AttributeSet;

public class WheelViewTest extends WheelView {

    public WheelViewTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls the inherited setSelection with animation, then repeats the layout steps with
     * animation on; delta is taken from selectedPosition after that call.
     */
    public void setSelectionNotCheck(int position) {
        super.setSelection(position, true);
        // The flag is true only while layout runs and is set back to false right after it.
        blockLayoutRequests = true;
        int delta = position - selectedPosition;
        setNextSelectedPositionInt(position);
        layout(delta, true);
        blockLayoutRequests = false;
    }

    @Override
    void setSelectionInt(int position, boolean animate) {
        blockLayoutRequests = true;
        int delta = position - selectedPosition;
        setNextSelectedPositionInt(position);
        layout(delta, animate);
        blockLayoutRequests = false;
    }

    @Override
    void checkSelectionChanged() {
        selectionChanged();
        oldSelectedPosition = selectedPosition;
        oldSelectedRowId = selectedRowId;
    }
}
