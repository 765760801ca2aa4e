/*
 * Draws a white vertical capsule: a filled circle of 21 dp radius at the top, another lineLength
 * pixels below it, and a line between their centres as thick as a circle's diameter.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.belvatix.android.smarthermo.utils.DisplayUtil;

public class RoundLineView extends View {

    private Context context;
    private float lineLength;
    private float radius;
    private Paint paint;

    public RoundLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RoundLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public RoundLineView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        radius = DisplayUtil.dip2px(context, 21f);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // drawLine ignores the FILL style and uses this width, so the line is as wide as the
        // circles, and the circles cover its flat ends.
        paint.setStrokeWidth(radius * 2);
    }

    public void setLineLength(float length) {
        lineLength = length;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // For radius 63 px and lineLength 100, the shape spans x 0 to 126 and y 0 to 226; the view
        // does not measure itself, so its layout size must allow that.
        canvas.drawCircle(radius, radius, radius, paint);
        canvas.drawLine(radius, radius, radius, radius + lineLength, paint);
        canvas.drawCircle(radius, radius + lineLength, radius, paint);
    }
}
