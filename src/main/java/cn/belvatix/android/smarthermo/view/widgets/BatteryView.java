/*
 * Draws a horizontal three-segment battery bar with a text label to its right, filled one, two or
 * all three thirds depending on the level chosen in setProgress. onMeasure derives the bar's
 * length and thickness from the measured width. onDraw draws the outline, the track, the coloured
 * fill, a square end for the fill and the two divider gaps, in that order. Each later stroke
 * paints over the earlier ones.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;

public class BatteryView extends View {
    /**
     * Kept only to skip drawing the fill when it is exactly 0; the level alone decides how much of
     * the bar is filled.
     */
    private float progress;
    private Level level; //电量
    /**
     * Thickness in pixels of the white border around the track and around each divider.
     */
    private float frameWidth = 2f;
    private float barHeight;
    private float width;
    private float height;
    private float barWidth;
    /**
     * Width in pixels of each gap that splits the bar into thirds.
     */
    private float intervalWidth = 6; //间隔
    private Paint paint;
    private float paddingLeft;
    private float paddingRight;
    private float textPadding;
    private float progressWidth; //进度宽度
    private Context context;

    public BatteryView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        level = Level.LOW;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DisplayUtil.sp2px(context, 12));
        paddingLeft = DisplayUtil.dip2px(context, 10);
        paddingRight = DisplayUtil.dip2px(context, 60);
        textPadding = DisplayUtil.dip2px(context, 20);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The bar gets whatever width is left after the side paddings, the two frame widths and
        // 20sp more. At a density and font scale of 1, a 400 px wide view gives 400 - 10 - 60 - 4
        // - 20 = 306 px.
        barWidth = width - paddingLeft - paddingRight - frameWidth * 2 - DisplayUtil.sp2px(context, 20);
        // Thickness is based on the width, not the height; the same 400 px view gives a bar about
        // 33.3 px thick.
        barHeight = width / 12;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reset on every draw, because the fill and divider steps below leave the cap set to BUTT.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(barHeight);
        paint.setColor(getResources().getColor(R.color.white));
        canvas.drawLine(paddingLeft, barHeight / 2, paddingLeft + barWidth, barHeight / 2, paint);

        // A thinner track drawn over the white line leaves frameWidth of white showing along the
        // top and bottom edges as the outline.
        paint.setStrokeWidth(barHeight - frameWidth * 2);
        paint.setColor(getResources().getColor(R.color.battery_bg));
        canvas.drawLine(paddingLeft, barHeight / 2, paddingLeft + barWidth, barHeight / 2, paint);

        paint.setColor(getResources().getColor(R.color.white));
        Rect rect = new Rect();
        // The low label is measured for every level, so the vertical text position does not change
        // when the label changes.
        paint.getTextBounds(context.getString(R.string.earmo_battery_low), 0, context.getString(R.string.earmo_battery_low).length(), rect);
        int bounds = rect.width();
        int tHeight = rect.height();
        switch (level) {
            case HIGH: {
                canvas.drawText(context.getString(R.string.earmo_battery_high),
                        paddingLeft + barWidth + textPadding,
                        barHeight / 2 + tHeight / 2,
                        paint);
                paint.setColor(getResources().getColor(R.color.battery_high));
                progressWidth = barWidth;
                // A progress of 0 still counts as LOW, but no red third is drawn, so only the
                // empty track shows.
                if (this.progress != 0) {
                    canvas.drawLine(paddingLeft,
                            barHeight / 2,
                            paddingLeft + progressWidth,
                            barHeight / 2,
                            paint);
                }
            }
            break;
            case MID: {
                canvas.drawText(context.getString(R.string.earmo_battery_mid),
                        paddingLeft + barWidth + textPadding,
                        barHeight / 2 + tHeight / 2,
                        paint);
                paint.setColor(getResources().getColor(R.color.battery_mid));
                progressWidth = barWidth / 3 * 2;
                if (this.progress != 0) {
                    canvas.drawLine(paddingLeft,
                            barHeight / 2,
                            paddingLeft + progressWidth,
                            barHeight / 2,
                            paint);
                }
                paint.setColor(getResources().getColor(R.color.battery_bg));
                // Track colour with a square cap is drawn from the end of the fill onward; this
                // covers the round cap where the fill ends, leaving a straight edge at the third
                // boundary.
                paint.setStrokeCap(Paint.Cap.BUTT);
                canvas.drawLine(paddingLeft + barWidth / 3 * 2,
                        barHeight / 2,
                        paddingLeft + barWidth,
                        barHeight / 2,
                        paint);
            }
            break;
            case LOW: {
                canvas.drawText(context.getString(R.string.earmo_battery_low),
                        paddingLeft + barWidth + textPadding,
                        barHeight / 2 + tHeight / 2,
                        paint);
                paint.setColor(getResources().getColor(R.color.battery_low));
                progressWidth = barWidth / 3;
                if (this.progress != 0) {
                    canvas.drawLine(paddingLeft, barHeight / 2, paddingLeft + progressWidth, barHeight / 2, paint);
                }
                paint.setColor(getResources().getColor(R.color.battery_bg));
                paint.setStrokeCap(Paint.Cap.BUTT);
                canvas.drawLine(paddingLeft + barWidth / 3,
                        barHeight / 2,
                        paddingLeft + barWidth,
                        barHeight / 2,
                        paint);
            }
            break;
        }

        // Each divider is drawn the full bar height in the main colour, which cuts a gap through
        // both the fill and the track at one third and two thirds of the bar.
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(intervalWidth);
        paint.setColor(getResources().getColor(R.color.main_color));
        canvas.drawLine(paddingLeft + barWidth / 3,
                0,
                paddingLeft + barWidth / 3,
                barHeight,
                paint);

        canvas.drawLine(paddingLeft + barWidth / 3 * 2,
                0,
                paddingLeft + barWidth / 3 * 2,
                barHeight,
                paint);
        // Thin white lines at each edge of every gap carry the outline across it.
        paint.setStrokeWidth(frameWidth);
        paint.setColor(getResources().getColor(R.color.white));
        canvas.drawLine(paddingLeft + barWidth / 3 - intervalWidth / 2,
                0,
                paddingLeft + barWidth / 3 - intervalWidth / 2,
                barHeight,
                paint);
        canvas.drawLine(paddingLeft + barWidth / 3 + intervalWidth / 2,
                0,
                paddingLeft + barWidth / 3 + intervalWidth / 2,
                barHeight,
                paint);
        canvas.drawLine(paddingLeft + barWidth / 3 * 2 - intervalWidth / 2,
                0,
                paddingLeft + barWidth / 3 * 2 - intervalWidth / 2,
                barHeight,
                paint);
        canvas.drawLine(paddingLeft + barWidth / 3 * 2 + intervalWidth / 2,
                0,
                paddingLeft + barWidth / 3 * 2 + intervalWidth / 2,
                barHeight,
                paint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        //    低： 0~10% 中：11%~90% 高：91%~100%
        if (progress > 90 && progress <= 100) {
            level = Level.HIGH;
        } else if (progress > 10 && progress <= 90) {
            level = Level.MID;
        } else {
            level = Level.LOW;
        }
        refresh();
    }

    public void refresh() {
        // postInvalidate can be called from a thread other than the UI thread, so setProgress can
        // be too.
        this.postInvalidate();
    }

    public enum Level {
        LOW, MID, HIGH
    }
}
