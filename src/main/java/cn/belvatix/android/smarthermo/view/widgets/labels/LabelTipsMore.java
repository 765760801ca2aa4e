/*
 * A TextView that paints a filled, anti-aliased rounded rectangle behind its text. init prepares
 * the paint and waits for the first pre-draw to size the rectangle to the view, setData sets text,
 * colour and visibility, and onDraw paints the background before the text.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;

public class LabelTipsMore extends TextView {

    private Paint paint;
    private RectF rectF;

    public LabelTipsMore(Context context) {
        super(context);
        init();
    }

    public LabelTipsMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabelTipsMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true); // 设置画笔为抗锯齿
        paint.setStyle(Paint.Style.FILL);

        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the listener one-shot, so the rectangle is sized
                // once, from the first laid-out width and height.
                getViewTreeObserver().removeOnPreDrawListener(this);

                rectF = new RectF(0, 0, getWidth(), getHeight());

                // Returning false cancels this one drawing pass.
                return false;
            }
        });
    }

    public void setData(int color, String readMore) {
        // A null or empty text hides the view but keeps its space, and the paint colour stays as
        // it was.
        if (TextUtils.isEmpty(readMore)) {
            setVisibility(INVISIBLE);
        } else {
            this.setVisibility(VISIBLE);
            this.setText(readMore);
            paint.setColor(color);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn first so that super.onDraw puts the text on top; both corner
        // radii come from the same dimension resource.
        canvas.drawRoundRect(rectF, getResources().getDimension(R.dimen.label_more_radius), getResources().getDimension(R.dimen.label_more_radius), paint);
        super.onDraw(canvas);
    }
}
