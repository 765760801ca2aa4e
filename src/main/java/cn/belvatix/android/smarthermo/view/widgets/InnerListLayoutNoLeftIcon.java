/*
 * Varies InnerListLayoutLeft by returning a layout without the left icon from getLayout and by
 * dimming itself while pressed when its own clickable flag is set.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.sys.widgets.listitems.InnerListLayoutLeft;

public class InnerListLayoutNoLeftIcon extends InnerListLayoutLeft {
    /**
     * Separate from View's clickable state: setClickable(false) only turns off the 60% press
     * dimming; the framework still sees the view as clickable.
     */
    private boolean clickable = true;

    public InnerListLayoutNoLeftIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling super.setClickable bypasses the override, so View's own touch handling treats
        // this row as clickable.
        super.setClickable(true);
    }

    protected int getLayout() {
        return R.layout.inner_list_layout_left_no_lefticon;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                if(clickable) {
                    setAlpha(0.6f);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(clickable) {
                    setAlpha(1f);
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
