package cn.belvatix.android.thermometer.sys.widgets.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.belvatix.android.thermometer.sys.widgets.R;

/**
 * The progress ring of the firmware update: over its image (a circle) it draws a ring that the caller fills by
 * percent, from a start angle clockwise.
 */
public class LoadingImageViewCoverManual extends ImageView {

    /**
     * The ring's width as a share of the view's size.
     */
    private static final float RING_WIDTH_SHARE = 0.08f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float startAngle;
    private float sweepAngle;

    public LoadingImageViewCoverManual(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.widgets_button_full));
    }

    /**
     * Starts the ring at startAngle (degrees clockwise from three o'clock), already filled sweepAngle degrees, drawn
     * with the given opacity (0 to 1).
     */
    public void start(float startAngle, float sweepAngle, float alpha) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        paint.setAlpha(Math.round(alpha * 255));
        invalidate();
    }

    /**
     * Fills the ring to percent (0 to 100).
     */
    public void setPercent(int percent) {
        sweepAngle = 360f * Math.min(percent, 100) / 100;
        invalidate();
    }

    /**
     * Ends the progress with the ring filled sweepAngle degrees: 360 full, 0 empty.
     */
    public void clear(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = Math.min(getWidth(), getHeight()) * RING_WIDTH_SHARE;
        paint.setStrokeWidth(width);
        ring.set(width / 2, width / 2, getWidth() - width / 2, getHeight() - width / 2);
        canvas.drawArc(ring, startAngle, sweepAngle, false, paint);
    }
}
