/*
 * Draws a draggable clock: a face bitmap with a minute hand and an hour hand painted over it, each
 * a short segment rotated about a centre point. setData places the hands from an hour and minute;
 * touch drags turn the minute hand, carry whole hours, and report the time to an
 * OnTimeChangeListener through a Handler. onMeasure must run first, since it sets the centre,
 * radius and hand lengths used by drawing and touch handling.
 */
package cn.belvatix.android.smarthermo.view.widgets.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;

public class ClockView extends View{

    private Paint paint;
    private Context context;

    private int height;
    private int width;
    private int clockRadius;
    private int midX, midY;

    private int longWidth;
    private int shortWidth;
    private int pointerPadding;

    private float longLength;
    private float shortLength;

    private Bitmap bitmap;

    private float shortDegree;
    private float longDegree;

    private float lastX;
    private float lastY;

    private double lastDegree;
    private double currentDegree;

    private int currentHour = 0;
    private int currentMinute = 0;

    private OnTimeChangeListener listener;

    /**
     * Listener calls go through this Handler, so they run later on the constructing thread's
     * looper and read the fields at that moment; several queued messages may all report the latest
     * time.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.onTimeChanged(currentHour, currentMinute);
            }
        }
    };

    public ClockView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        longWidth = DisplayUtil.dip2px(context, 4);
        shortWidth = DisplayUtil.dip2px(context, 6);
        pointerPadding = DisplayUtil.dip2px(context, 8);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

        bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.sleep_clock)).getBitmap();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        postInvalidate();
    }

    public void setOnTimeChangeListener( OnTimeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The hour hand moves 30 degrees per hour plus half a degree per minute, and the minute hand 6
     * degrees per minute; 3:30 gives 105 and 180. Hours 12 to 23 give angles past 360, which draw
     * the same as the morning value.
     */
    public void setData(int hour, int minute) {
        this.currentHour = hour;
        this.currentMinute = minute;
        this.shortDegree = hour * 30 + minute * 0.5f;
        this.longDegree = minute * 6;
        postInvalidate();
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        // The radius comes from the width alone: a width of 700 gives radius 350, minute hand 100
        // and hour hand about 63.6. The centre sits 4dp above the vertical middle.
        clockRadius = width/2;
        longLength = clockRadius/3.5f;
        shortLength = clockRadius/5.5f;
        midX = width/2;
        midY = height/2 - (int) DisplayUtil.dip2px(context, 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        paint.setStrokeWidth(longWidth);
        paint.setColor(getResources().getColor(R.color.selector_bg));
        // Each hand is a vertical segment starting radius/3.5 plus padding above the centre and
        // running upward; rotating the canvas clockwise by the hand's angle and back afterwards
        // leaves later drawing unrotated.
        canvas.rotate(longDegree, midX, midY);
        canvas.drawLine(midX, midY-clockRadius/3.5f-pointerPadding,
                midX, midY-clockRadius/3.5f-pointerPadding-longLength, paint);
        canvas.rotate(-longDegree, midX, midY);

        paint.setStrokeWidth(shortWidth);
        paint.setColor(getResources().getColor(R.color.record_sleep));
        canvas.rotate(shortDegree, midX, midY);
        canvas.drawLine(midX, midY-clockRadius/3.5f-pointerPadding,
                midX, midY-clockRadius/3.5f-pointerPadding-shortLength, paint);
        canvas.rotate(-shortDegree, width/2, midY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Angles of the previous and current touch points around the clock centre,
                // adjusted by 360 when the drag crosses the positive x axis
                if (midY - lastY >= 0 && lastX - midX >= 0) {
                    lastDegree = arcTan((midY - lastY)/(lastX - midX));
                    if (midY - y < 0 && x - midX >= 0) {
                        // Example: a previous point at 10 degrees and a new point just below the
                        // axis at 350 give lastDegree 370, so the step is 20 degrees clockwise
                        // rather than -340.
                        lastDegree = lastDegree + 360;
                    }
                } else if (midY -lastY >= 0 && lastX -midX <= 0) {
                    lastDegree = arcTan((midY - lastY)/(lastX - midX)) + 180;
                } else if (midY -lastY <= 0 && lastX -midX <= 0) {
                    lastDegree = arcTan((midY - lastY)/(lastX - midX)) + 180;
                } else {
                    lastDegree = arcTan((midY - lastY)/(lastX - midX)) + 360;
                    if (midY - y >= 0 && x - midX >= 0) {
                        lastDegree = lastDegree - 360;
                    }
                }

                if (midY - y >= 0 && x -midX >= 0) {
                    currentDegree = arcTan((midY - y)/(x -midX));
                } else if (midY - y >= 0 && x - midX <= 0) {
                    currentDegree = arcTan((midY - y)/(x -midX)) + 180;
                } else if (midY - y <= 0 && x - midX <= 0) {
                    currentDegree = arcTan((midY - y)/(x -midX)) + 180;
                } else {
                    currentDegree = arcTan((midY - y)/(x -midX)) + 360;
                }

                // These angles grow counterclockwise, so last minus current is positive for a
                // clockwise drag and turns the minute hand forward.
                double degree = lastDegree - currentDegree;

                longDegree += degree;

                // The hour hand turns one twelfth as far, 30 degrees per full minute-hand circle;
                // the stored hour changes only through the minute carry below.
                shortDegree += degree / 12;

                currentMinute = Math.round(longDegree/6);

                // At longDegree 357 the minute rounds to 60, so the hour rises, the minute becomes
                // 0 and longDegree drops to -3; backward, -4 rounds to -1, giving minute 59, the
                // previous hour and 356. Hours wrap within 0 to 23.
                if (currentMinute >= 60) {
                    currentHour ++;
                    currentMinute = currentMinute - 60;
                    longDegree = longDegree - 360;
                    if (currentHour >= 24) {
                        currentHour = currentHour - 24;
                    }
                } else if (currentMinute < 0) {
                    currentHour --;
                    currentMinute = currentMinute + 60;
                    longDegree = longDegree + 360;
                    if (currentHour < 0) {
                        currentHour = currentHour + 24;
                    }
                }
                postInvalidate();
                handler.sendEmptyMessage(0);
                lastX = x;
                lastY = y;
                break;
        }
        // Returning true claims the gesture so that move events keep arriving after the down
        // event.
        return true;
    }

    private double arcTan(double s) {
        // The result lies between -90 and 90 degrees; the quadrant offsets in onTouchEvent extend
        // it to a full circle.
        return Math.toDegrees(Math.atan(s));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops ancestors from intercepting, so a scrolling parent does not take over a drag on
        // the clock.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

}
