package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that can be pulled past its first and last page: it follows the finger at half speed,
 * and springs back when the finger lifts.
 */
public class BounceBackViewPager extends ViewPager {

    private static final float PULL_SHARE = 0.5f;
    private static final int BOUNCE_BACK_MILLIS = 300;

    private float lastRawX;

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A drag taken over from a child never reaches onTouchEvent as ACTION_DOWN.
        lastRawX = event.getRawX();
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw x: the pager's own coordinates move with its translation.
                lastRawX = event.getRawX();
                animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                lastRawX = event.getRawX();
                float pulled = getTranslationX();
                boolean pullsPastEnd = dx > 0 && !canScrollHorizontally(-1) || dx < 0 && !canScrollHorizontally(1);
                if (pulled != 0 || pullsPastEnd) {
                    float next = pulled + dx * PULL_SHARE;
                    // Pulling back stops at the pager's place; from there the pages scroll again.
                    setTranslationX(pulled * next < 0 ? 0 : next);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getTranslationX() != 0) {
                    animate().translationX(0).setDuration(BOUNCE_BACK_MILLIS).start();
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
