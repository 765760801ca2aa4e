/*
 * Draws a vertical ruler that moves under a fixed white marker at half the view height, and the
 * value is the scale position under that marker. Drags and flings shift maxY and midY together;
 * calculateCurrentScale turns midY's distance from originMidY into currentValue, confirmBorder
 * keeps midY within borderMin..borderMax, and an internal Handler reports the value rounded to one
 * decimal. reMeasure fixes the origin positions from the measured height, and setData and touches
 * work relative to them. The range is 25–200 when UnitConfig reports centimetres, 10–80 otherwise,
 * or whatever setRange passes.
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
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;

import java.util.Timer;
import java.util.TimerTask;

public class WeightView extends View{

    private OnValueChangeListener onValueChangeListener;

    private Context context;

    private Paint paint;

    private int paddingLeft = 10;
    private float max = 200;
    private float min = 25;

    private int scaleRadius;
    private int scaleWidth;
    private int scaleLength;
    private int lineRadius;
    private int scaleSpace;
    private int scaleSpaceUnit;

    private int width;
    private int height;

    private float borderMax;
    private float borderMin;

    private boolean isMeasured;

    private float maxY;
    private float midY;

    private float originMidY;
    private float originMaxY;

    /**
     * Value under the marker when midY equals originMidY; every position is an offset from it.
     */
    private float originValue = 25;
    private float currentValue = originValue;

    private boolean continueScroll;
    private VelocityTracker velocityTracker;
    private float velocity;
    private float lastY;

    /**
     * Divisor for the fling step: each frame moves velocity² / accel pixels.
     */
    private float accel = 1000000;

    public WeightView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public WeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public WeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

        scaleRadius = DisplayUtil.dip2px(context, 3F);
        // Dots and gaps are 6dp each, so one value unit spans 12dp and a labelled step of five
        // units spans 60dp.
        scaleWidth = scaleRadius * 2;
        scaleLength = DisplayUtil.dip2px(context, 6F);
        lineRadius = DisplayUtil.dip2px(context, 15F);
        scaleSpace = scaleWidth;
        scaleSpaceUnit = (scaleSpace + scaleWidth) * 5;

        // The unit is read only here; afterwards the range changes only through setRange.
        if (UnitConfig.getInstance().isHeightCm()) {
            max = 200;
            min = 25;
        } else {
            max = 80;
            min = 10;
        }
    }

    /**
     * Recomputes borders and origins at once; before the first measure this uses a size of zero,
     * and the first onMeasure recomputes them.
     */
    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        reMeasure();
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    /**
     * Values below min are ignored; larger ones are left to the later clamps on currentValue and
     * midY. The scale is placed directly from the origin 100ms later on the Timer thread, e.g. 60
     * with origin 25 at 12px per unit shifts it 420px up. postInvalidate is used off the UI
     * thread, and cancel ends the Timer thread after its single run.
     */
    public void setData(final float value, final boolean needUpdate) {
        if (value < this.min) {
            return;
        }

        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                float totalOffset = (value - originValue) * (scaleSpace + scaleWidth);

                maxY = originMaxY - totalOffset;
                midY = originMidY - totalOffset;

                calculateCurrentScale(needUpdate);
                confirmBorder();
                postInvalidate();
                timer.cancel();
            }
        };

        timer.schedule(task, 100);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure sets the origins, so later layout passes do not reset a scrolled
        // scale.
        if (!isMeasured) {
            reMeasure();
        }
        isMeasured = true;
    }

    private void reMeasure() {
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // The borders lie half the range, in pixels, below and above the centre; e.g. 25–200 gives
        // (112.5 − 25) / 5 = 17.5 steps each way.
        borderMax = height / 2 + ((min + max) / 2 - min) / 5 * scaleSpaceUnit;
        borderMin = height / 2 - ((min + max) / 2 - min) / 5 * scaleSpaceUnit;
        midY = (borderMax + borderMin) / 2;
        maxY = borderMax;
        // Shifts both positions so originValue sits under the marker: with 25–200 and origin 25,
        // midY becomes borderMax and maxY lies 35 steps below the centre.
        midY = midY + ((min + max) / 2 - originValue) / 5 * scaleSpaceUnit;
        maxY = maxY + ((min + max) / 2 - originValue) / 5 * scaleSpaceUnit;

        originMidY = midY;
        originMaxY = maxY;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Label i sits at maxY - (max - i) / 5 steps, so numbers grow downward with max's label at
        // maxY; with maxY 35 steps below the centre, the 25 label is at the centre. Major lines
        // use (i - min), which gives the same positions when max - min is a multiple of five.
        for (int i = (int) min; i <= max; i = i + 5) {

            Rect rect = new Rect();
            String str = String.valueOf(i);
            // Reset on each pass because the dots switch the color to record_default.
            paint.setColor(getResources().getColor(R.color.main_color));
            paint.setTextSize(DisplayUtil.sp2px(context, 10));
            paint.getTextBounds(str, 0, str.length(), rect);
            int h = rect.height();
            canvas.drawText(str, (paddingLeft + lineRadius) * 2, maxY - (max - i) / 5 * scaleSpaceUnit + h / 2, paint);

            paint.setStrokeWidth(scaleWidth);
            canvas.drawLine(paddingLeft + lineRadius - scaleLength / 2, maxY - (i - min) / 5 * scaleSpaceUnit,
                    paddingLeft + lineRadius + scaleLength / 2, maxY - (i - min) / 5 * scaleSpaceUnit, paint);
            // Four dots fill the step below each major line except the one at maxY, the bottom
            // end, so nothing is drawn past the scale.
            if (i != min) {
                paint.setColor(getResources().getColor(R.color.record_default));
                for (int j = 1; j < 5; j++) {
                    canvas.drawCircle(paddingLeft + lineRadius, maxY - (i - min) / 5 * scaleSpaceUnit + (scaleWidth + scaleSpace) * j, scaleRadius, paint);
                }
            }
        }

        paint.setColor(getResources().getColor(R.color.white));
        canvas.drawCircle(paddingLeft + lineRadius, height / 2, lineRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                // A new touch stops a running fling, which checks continueScroll on every frame.
                continueScroll = false;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                // Truncated to whole pixels; dragging up lowers both Y values and brings larger
                // values to the marker.
                int offsetY = (int) (lastY - y);
                maxY = maxY - offsetY;
                midY = midY - offsetY;

                calculateCurrentScale(true);

                invalidate();
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Borders are enforced only on release, so during a drag the scale can pass its
                // ends while currentValue is already clamped.
                confirmBorder();

                // Velocity in pixels per second; a fling starts only above the system minimum
                // fling velocity.
                velocityTracker.computeCurrentVelocity(1000);
                this.velocity = velocityTracker.getYVelocity();
                int minimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();

                if (Math.abs(velocity) > minimumVelocity) {
                    continueScroll = true;
                    continueScroll();
                } else {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void calculateCurrentScale(boolean needUpdate) {
        // Converts pixels to value units as whole steps of five plus a fraction of one unit
        // (scaleRadius * 2 equals scaleWidth); e.g. 30px upward at 12px per unit gives offsetBig 0
        // (truncation toward zero), offsetSmall −2.5 and value 25 + 2.5 = 27.5, then clamped to
        // [min, max].
        float offsetTotal = midY - originMidY;
        int offsetBig = (int) (offsetTotal / scaleSpaceUnit);
        float offsetS = (offsetTotal % scaleSpaceUnit);
        float offsetSmall = offsetS / (scaleSpace + scaleRadius * 2);

        float offset = offsetBig * 5 + offsetSmall;
        if (originValue - offset > max) {
            currentValue = max;
        } else if (originValue - offset < min) {
            currentValue = min;
        } else {
            currentValue = originValue - offset;
        }
        if(needUpdate) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Clamps midY and moves maxY to the matching end: with 25–200, midY at borderMin means the max
     * value and maxY goes to the centre, where max's label is; midY at borderMax means the min
     * value and maxY returns 35 steps below the centre.
     */
    private void confirmBorder() {
        if (midY < borderMin) {
            midY = borderMin;
            maxY = borderMax + (borderMin - borderMax) / 2;
            postInvalidate();
        } else if (midY > borderMax) {
            midY = borderMax;
            maxY = borderMax - (borderMin - borderMax) / 2;
            postInvalidate();
        }
    }

    private void continueScroll() {
        // The first step runs on a new thread and each later one is posted to the UI thread; each
        // step cuts |velocity| by 50 and moves both Y values by velocity² / accel in the fling's
        // direction, e.g. 2000 becomes 1950 and moves about 3.8px. It stops once velocity reaches
        // or crosses zero, or when a new touch clears continueScroll.
        new Thread(new Runnable() {
            @Override
            public void run() {
                float velocityAbs = 0;
                if (velocity > 0 && continueScroll) {
                    velocity = velocity - 50;
                    maxY = maxY + velocity * velocity / accel;
                    midY = midY + velocity * velocity / accel;

                    velocityAbs = velocity;

                } else if (velocity < 0 && continueScroll) {
                    velocity = velocity + 50;
                    maxY = maxY - velocity * velocity / accel;
                    midY = midY - velocity * velocity / accel;

                    velocityAbs = -velocity;
                }
                calculateCurrentScale(true);
                confirmBorder();
                postInvalidate();

                if (continueScroll && (velocityAbs > 0)) {
                    post(this);
                } else {
                    continueScroll = false;
                }
            }
        }).start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Keeps ancestors from intercepting, so vertical drags stay with the ruler.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Runs on the constructing thread's Looper, so reports triggered from the Timer thread or
     * fling steps are delivered there; currentValue is read when handled and rounded to 0.1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (onValueChangeListener != null) {
                float v = Math.round(currentValue * 10) / 10F;
                onValueChangeListener.onValueChanged(v);
            }
        }
    };

}
