package cn.belvatix.android.smarthermo.view.widgets.touchview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An image that dims while pressed, to show the touch. setCanTouch(false) makes it take no touch
 * at all: no press feedback and no click.
 */
public class TouchStatusImageView extends AppCompatImageView {

    private boolean canTouch = true;

    public TouchStatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return showTouch(this, canTouch, event) && super.onTouchEvent(event);
    }

    /**
     * Dims the view to 60% on press and restores it on release or cancel; false when the view
     * takes no touch.
     */
    static boolean showTouch(View view, boolean canTouch, MotionEvent event) {
        if (!canTouch) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.6f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1f);
                break;
        }
        return true;
    }
}
