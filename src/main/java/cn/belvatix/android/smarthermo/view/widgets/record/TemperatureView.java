/*
 * Draws a vertical thermometer: a labelled scale whose range and step follow the unit chosen by
 * setType, a white tube and bulb, and a colored inner column whose height and color follow the
 * stored temperature. Vertical drags change the temperature by one label step per scaleSpaceUnit
 * pixels, clamp it and redraw. setData with needUpdate true posts to an internal Handler, which
 * reports the value rounded to one decimal to the OnValueChangeListener. Every length and the base
 * line minY come from the measured size, so drawing and dragging depend on onMeasure having run.
 */
package cn.belvatix.android.smarthermo.view.widgets.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.TempUtil;
import cn.belvatix.android.thermometer.temperature.Utils;

public class TemperatureView extends View{
    private OnValueChangeListener onValueChangeListener;

    private Context context;
    private Paint paint;

    private int padding;
    /**
     * Celsius drag limits used by confirmBorder; in Fahrenheit the limits are minRangeF and
     * maxRangeF instead.
     */
    public final int minC = 34;
    public final int maxC = 42;
    public final int minF = 93;
    public final int maxF = 107;

    /**
     * 93.2 and 107.6 °F equal 34 and 42 °C (x * 1.8 + 32), so both units clamp to the same
     * physical range.
     */
    private final float minRangeF = 93.2f;
    private final float maxRangeF = 107.6f;

    private int scaleWidth;
    private int scaleSpace;
    private int scaleSpaceUnit;
    private int scaleLengthBig;
    private int scaleLengthMid;
    private int scaleLengthSmall;
    private int interval;
    private int textSize;
    private int textSizeUnit;
    private int outterRadius;
    private int innerRadius;
    private int outterWidth;
    private int innerWidth;

    private int width;
    private int height;

    /**
     * True for Celsius; selects the drawn range, the drag limits, the unit label and whether the
     * color lookup needs a conversion.
     */
    private boolean isCen;

    /**
     * Y of the lowest label (min), one scaleSpaceUnit above the top of the bulb; each higher label
     * sits one more scaleSpaceUnit up.
     */
    private float minY;
    private float currentY;
    private float lastY;
    private float temperature;

    /**
     * Lowest and highest drawn labels, set by setType; the drag limits are kept separately in
     * minC/maxC and minRangeF/maxRangeF.
     */
    private int max;
    private int min;

    public TemperatureView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TemperatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public TemperatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Only density-dependent sizes are set here; lengths that depend on the view size are set
        // in onMeasure.
        scaleWidth = DisplayUtil.dip2px(context, 1F);
        padding = DisplayUtil.dip2px(context, 5F);
        textSize = DisplayUtil.sp2px(context, 12F);
        textSizeUnit = DisplayUtil.sp2px(context, 14F);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

        setType(true);
    }

    /**
     * Neither converts the stored temperature nor invalidates the view; a value in the new unit
     * comes in through setData, which redraws.
     */
    public void setType(boolean isCen) {
        this.isCen = isCen;

        if (isCen) {
            min = 35;
            max = 42;
            interval = 1;
        } else {
            min = 95;
            max = 107;
            interval = 2;
        }
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    /**
     * Stores the value as given, without clamping; needUpdate true also notifies the listener
     * through the handler, which reads temperature when the message runs.
     */
    public void setData(float temperature, boolean needUpdate) {
        this.temperature = temperature;
        if(needUpdate) {
            handler.sendEmptyMessage(0);
        }
        postInvalidate();
    }

    public float getData() {
        return temperature;
    }

    public boolean isCen() {
        return isCen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        width = getMeasuredWidth();

        // Tick lengths follow the width, e.g. 60px gives big 30, mid 20, small 15; one label step
        // is ten gaps of scaleSpace plus a tick width, so height 700 with a 3px tick gives
        // scaleSpace 5 and an 80px step.
        scaleLengthBig = width / 2;
        scaleLengthMid = scaleLengthBig * 2 / 3;
        scaleLengthSmall = scaleLengthBig / 2;
        scaleSpace = height / 140;
        scaleSpaceUnit = (scaleSpace + scaleWidth) * 10;

        outterRadius = scaleLengthBig / 2;
        innerRadius = outterRadius * 7 / 10;
        outterWidth = scaleLengthSmall * 18 / 25;
        innerWidth = outterWidth / 2;

        // Leaves room below the lowest label for the bottom padding, the bulb (2 * outterRadius)
        // and one step of ticks, since ticks hang below each label.
        minY = height - padding - outterRadius * 2 - scaleSpaceUnit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(getResources().getColor(R.color.black50));
        paint.setTextSize(textSize);
        // Each label step draws the number right of the scale, a full line at the label, a mid
        // line half a step below, and short ticks at multiples of scaleSpace + scaleWidth; j == 5
        // is skipped because that spot equals scaleSpaceUnit / 2, where the mid line already is.
        for (int i = min; i <= max; i = i + interval) {
            Rect rect = new Rect();
            String str = String.valueOf(i);
            paint.getTextBounds(str, 0, str.length(), rect);
            int w = rect.width();
            int h = rect.height();
            // (i - min) / interval is integer division, exact because i advances from min by
            // interval; adding h / 2 centres the text vertically on its line.
            canvas.drawText(str, padding * 4 + scaleLengthBig, minY - (i - min) / interval * scaleSpaceUnit + h / 2, paint);
            paint.setStrokeWidth(scaleWidth);
            canvas.drawLine(padding, minY - (i - min) / interval * scaleSpaceUnit, padding + scaleLengthBig, minY - (i - min) / interval * scaleSpaceUnit, paint);
            canvas.drawLine(padding + scaleLengthBig / 2 - scaleLengthMid / 2, minY - (i - min) / interval * scaleSpaceUnit + scaleSpaceUnit / 2,
                    padding + scaleLengthBig / 2 + scaleLengthMid / 2, minY - (i - min) / interval * scaleSpaceUnit + scaleSpaceUnit / 2, paint);
            for (int j = 1; j < 10; j++) {
                if (j != 5) {
                    canvas.drawLine(padding + scaleLengthBig / 2 - scaleLengthSmall / 2, minY - (i - min) / interval * scaleSpaceUnit + (scaleWidth + scaleSpace) * j,
                            padding + scaleLengthBig / 2 + scaleLengthSmall / 2, minY - (i - min) / interval * scaleSpaceUnit + (scaleWidth + scaleSpace) * j, paint);
                }
            }
        }

        paint.setColor(getResources().getColor(R.color.white));
        // White bulb on the scale axis resting on the bottom padding, plus a white tube of width
        // outterWidth up to the top padding; the colored column is drawn over both.
        canvas.drawCircle(padding + scaleLengthBig / 2, height - padding - outterRadius, outterRadius, paint);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setStrokeWidth(outterWidth);
        canvas.drawLine(padding + scaleLengthBig / 2, height - padding - outterRadius,
                padding + scaleLengthBig / 2, padding + outterWidth / 2, paint);

        // Rounded to one decimal so the color matches the value reported to the listener, e.g.
        // 36.66 becomes 36.7.
        double temperValue = Math.round(temperature*10)/10F;

        if (isCen) {
            paint.setColor(TempUtil.getTemperatureColor(context, (float) temperValue, false));
        } else {
            paint.setColor(TempUtil.getTemperatureColor(context, (float) Utils.convertFahrToCelsius(temperValue), false));
        }
        canvas.drawCircle(padding + scaleLengthBig / 2, height - padding - outterRadius, innerRadius, paint);
        paint.setStrokeWidth(innerWidth);
        // Equals minY - (temperature - min) / interval * scaleSpaceUnit + innerWidth / 2: the
        // scale position of the temperature, lowered by half the stroke so the round cap ends on
        // it; e.g. 37 °C with min 35 lands two steps above minY, on the 37 line.
        currentY = height - padding - outterRadius * 2 - ((temperature - min + interval) / interval) * scaleSpaceUnit + innerWidth / 2;
        // 如果temp是0
        if (temperature != 0) {
            // At 0 only the colored bulb is drawn, with no column.
            canvas.drawLine(padding + scaleLengthBig / 2, height - padding - outterRadius, padding + scaleLengthBig / 2, currentY, paint);
        }

        paint.setColor(getResources().getColor(R.color.black_transparent_24));
        paint.setTextSize(textSizeUnit);
        Rect rect = new Rect();
        String string;
        if (isCen) {
            string = getResources().getString(R.string.c);
        } else {
            string = getResources().getString(R.string.f);
        }
        paint.getTextBounds(string, 0, string.length(), rect);
        int h = rect.height();
        // Baseline at the text height keeps the unit label inside the top edge, in line with the
        // number column.
        canvas.drawText(string, padding * 4 + scaleLengthBig, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Upward movement gives a positive offset; one scaleSpaceUnit of drag moves one
                // interval, e.g. 40px up with an 80px step in Fahrenheit adds 1.0 °F.
                float offsetY = lastY - y;
                float offsetScale = offsetY / scaleSpaceUnit * interval;
                temperature = temperature + offsetScale;

                // Clamped before setData so the listener never receives a value outside the drag
                // limits.
                confirmBorder();
                setData(temperature, true);
                postInvalidate();
                // Offsets are per event, so lastY advances after each move.
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }

    private void confirmBorder() {
        if (isCen) {
            if (temperature > maxC) {
                temperature = maxC;
            } else if (temperature < minC) {
                temperature = minC;
            }
        } else {
            if (temperature > maxRangeF) {
                temperature = maxRangeF;
            } else if (temperature < minRangeF) {
                temperature = minRangeF;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks the parent chain not to intercept, so a scrolling container cannot take over the
        // vertical drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Built without a Looper argument, so messages run on the thread that constructed the view;
     * the listener gets temperature as it is when the message runs, rounded to one decimal.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (onValueChangeListener != null) {
                onValueChangeListener.onValueChanged(Math.round(temperature * 10) / 10F);
            }
        }
    };
}
