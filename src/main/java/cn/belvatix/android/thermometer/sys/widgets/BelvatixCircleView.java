/*
 * Draws a filled anti-aliased circle behind an inflated icon-and-text layout and changes the
 * circle's fill color while it is pressed. Every constructor runs init, which inflates the child
 * layout, caches its views and starts with opaque white for the normal color and opaque black for
 * the pressed color. The setData overloads store a normal and a pressed color, onTouch switches
 * between them as touch events arrive, and onDraw paints whichever color paintColor holds at that
 * moment.
 */
package cn.belvatix.android.thermometer.sys.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BelvatixCircleView extends RelativeLayout implements View.OnTouchListener{

    private static final String TAG = "BelvatixCircleView";
    protected ImageView icon;
    protected TextView textView;
    protected ViewGroup layout_2;
    /**
     * Reused by every onDraw call; only its color changes between frames.
     */
    private Paint paint;
    protected int bgNormalColor;
    protected int bgPressedColor;
    /**
     * Color used by the next onDraw; it is always set from either bgNormalColor or bgPressedColor.
     */
    protected int paintColor;


    public BelvatixCircleView(Context context) {
        super(context);
        init();
    }

    public BelvatixCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BelvatixCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.belvatix_circle_view, this);
        bgNormalColor = 0xffffffff;
        bgPressedColor = 0xff000000;
        icon = (ImageView) findViewById(R.id.belvatix_circle_view_icon);
        textView = (TextView) findViewById(R.id.belvatix_circle_view_text);
        layout_2 = (ViewGroup) findViewById(R.id.belvatix_circle_view_layout);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paintColor = bgNormalColor;
        // ViewGroups skip onDraw by default, so without this the circle would never be painted.
        setWillNotDraw(false);
        setOnTouchListener(this);

    }

    public void setCirclePadding(int pad) {
        layout_2.setPadding(pad, pad, pad, pad);
    }


    public void setRes(int iconRes) {

        icon.setImageResource(iconRes);
        invalidate();
    }

    public void setData(int alpha) {
        // The value is used as the full ARGB color, so giving both states the same value turns off
        // the pressed color change.
        bgNormalColor = alpha;
        bgPressedColor = alpha;
        paintColor = bgNormalColor;
        invalidate();
    }

    public void setData(int alpha, int pressAlpha, int res) {
        icon.setImageResource(res);
        bgNormalColor = alpha;
        bgPressedColor = pressAlpha;
        paintColor = bgNormalColor;
        invalidate();
    }

    public void setData(int alpha, int pressAlpha) {
        bgNormalColor = alpha;
        bgPressedColor = pressAlpha;
        paintColor = bgNormalColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        textView.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(paintColor);
        // The integer division happens before the float conversion: a width of 101 gives 50, so
        // the centre and radius are both 50 and the circle touches the left and top edges; the
        // height is not used.
        float x = getWidth() / 2;
        float y = x;
        float r = x;
        canvas.drawCircle(x, y, r, paint);
        // Children are drawn after onDraw, so the icon and text sit on top of the circle.
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paintColor = bgPressedColor;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                paintColor = bgNormalColor;
                invalidate();
                break;
        }
        // Returning false leaves the event to the view's own onTouchEvent, so normal click
        // handling still runs.
        return false;
    }
}
