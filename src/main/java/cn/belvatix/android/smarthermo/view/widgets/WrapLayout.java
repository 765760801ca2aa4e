package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.belvatix.android.thermometer.sys.widgets.flowtag.FlowTagLayout;

/**
 * Lays its children out in rows like words (the note page's pictures), each with the same margin
 * around it, set by setMargin before the children are added.
 */
public class WrapLayout extends FlowTagLayout {

    private int left;
    private int top;
    private int right;
    private int bottom;

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The margins, in pixels, of every child added from now on.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        MarginLayoutParams margins = (MarginLayoutParams) (checkLayoutParams(params) ? params : generateLayoutParams(params));
        margins.setMargins(left, top, right, bottom);
        super.addView(child, index, margins);
    }
}
