package cn.belvatix.android.smarthermo.view.widgets.touchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A row that dims while pressed, like TouchStatusImageView; setCanTouch(false) makes it take no
 * touch (the record pages' time row when a record's time cannot change).
 */
public class TouchStatusLayout extends FrameLayout {

    private boolean canTouch = true;

    public TouchStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return TouchStatusImageView.showTouch(this, canTouch, event) && super.onTouchEvent(event);
    }
}
