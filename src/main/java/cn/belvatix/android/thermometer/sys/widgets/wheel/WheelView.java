package cn.belvatix.android.thermometer.sys.widgets.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.belvatix.android.thermometer.sys.widgets.R;

/**
 * The scroll wheel of the Alert* dialogs: a TosGallery that draws a band behind its middle row and fades the rows
 * towards its top and bottom edges.
 */
public class WheelView extends TosGallery {

    /**
     * The alpha of a row at the edge; the middle row is opaque.
     */
    private static final float EDGE_ALPHA = 0.3f;

    private final Paint bandPaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(getResources().getColor(R.color.widgets_wheel_band));
    }

    private int getMiddle() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int middle = getMiddle();
        canvas.drawRect(0, middle - rowHeight / 2, getWidth(), middle + rowHeight - rowHeight / 2, bandPaint);
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        float halfHeight = getHeight() / 2f;
        float distance = Math.abs((child.getTop() + child.getBottom()) / 2f - getMiddle());
        child.setAlpha(1f - (1f - EDGE_ALPHA) * Math.min(1f, distance / halfHeight));
        return super.drawChild(canvas, child, drawingTime);
    }
}
