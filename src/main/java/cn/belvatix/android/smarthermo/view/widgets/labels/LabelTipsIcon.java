/*
 * Gives tip icons a view type of their own; all behaviour comes from BelvatixCircleView, since
 * each constructor only passes its arguments on to the matching parent one.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.util.AttributeSet;

import cn.belvatix.android.thermometer.sys.widgets.BelvatixCircleView;

/**
 * Circle view for tip icons. It adds nothing beyond BelvatixCircleView's three constructors.
 */
public class LabelTipsIcon extends BelvatixCircleView {
    public LabelTipsIcon(Context context) {
        super(context);
    }

    public LabelTipsIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTipsIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
