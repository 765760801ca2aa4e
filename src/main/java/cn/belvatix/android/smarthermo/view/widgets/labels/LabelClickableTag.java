/*
 * Draws a stroked half-circle arc down the right side of the view in a colour chosen by the
 * caller. setData stores the type and paint colour and registers a one-shot pre-draw listener,
 * which builds the arc bounds from the measured size. onDraw then strokes the arc only for
 * RIGHT_CENTER.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.basic.util.CommonUtil;

public class LabelClickableTag extends View {

    private Paint paint;
    private Type type;
    private RectF rectF;

    public LabelClickableTag(Context context) {
        super(context);
        init();
    }

    public LabelClickableTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelClickableTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xff29C7BD);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4dp plus one pixel, matching the 4dp the bounds are shrunk by below.
        paint.setStrokeWidth(CommonUtil.dpToPx(4) + 1);
    }

    public void setData(Type type, int color) {
        // the arc bounds depend on the measured size, so they are computed just before the first draw
        getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself first, so the bounds are computed once per
                        // setData call rather than before every frame.
                        getViewTreeObserver().removeOnPreDrawListener(this);
                        // Example: for a 100x60px view where 4dp is 8px and 2dp is 4px, this gives
                        // (0,0,100,52). The offset below moves it to (-4,4,96,56).
                        rectF = new RectF(0, 0, getWidth(), getHeight()-CommonUtil.dpToPx(4));
                        rectF.offset(-CommonUtil.dpToPx(2),CommonUtil.dpToPx(2));
                        // Returning false cancels the current drawing pass in the ViewTreeObserver
                        // contract.
                        return false;

                    }
                });
        this.type = type;
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Type.RIGHT_CENTER == type) {
            // Android measures angles clockwise from three o'clock. So starting at -90 (top) and
            // sweeping 180 draws the right half, ending at the bottom. Passing false strokes an
            // open arc with no lines to the centre.
            canvas.drawArc(rectF, -90, 180, false, paint);
        } else if (Type.RIGHT_BOTTOM == type) {

        }
    }


    public enum Type {
        RIGHT_CENTER, RIGHT_BOTTOM
    }
}
