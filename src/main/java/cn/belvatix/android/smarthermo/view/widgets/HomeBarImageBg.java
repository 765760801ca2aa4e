/*
 * Draws a header background whose bottom edge is a wide circular arc and which can shrink down to
 * a 75dp floor. onMeasure records the full measured height as the maximum; setBitmap and
 * refreshSize each rebuild an off-screen bitmap in drawBitmap, which onDraw then paints. While
 * collapsed to the floor, the view stops consuming touches.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;

public class HomeBarImageBg extends View {

    private Paint paint;

    private Bitmap bitmap;
    private Bitmap outBitmap;
    private Context context;
    private int radius;

    private int minHeight;
    private int height, width;
    private int maxHeight;
    private float picScale;
    private boolean isDefault;

    public HomeBarImageBg(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HomeBarImageBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HomeBarImageBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        paint = new Paint();
        radius = DisplayUtil.dip2px(context,840);
        minHeight = DisplayUtil.dip2px(context,75);
    }


    public void setBitmap(Bitmap b,boolean isDefault){
        bitmap = b;
        this.isDefault = isDefault;
        float sw = ScreenUtil.getScreenWidthPixels(context);
        // Screen width over the bitmap's original width, taken before drawBitmap rescales it; a
        // 540px-wide image on a 1080px screen gives 2.
        picScale = sw / bitmap.getWidth();
        drawBitmap();
    }

    public void refreshSize(int h){
        // Heights below the floor are raised to it, so isTop becomes true once the bar is fully
        // collapsed.
        h = h < minHeight ? minHeight : h;
        height = h;
        drawBitmap();
    }

    public int getCurrentHeight(){
        return height;
    }

    public boolean isTop(){
        return height <= minHeight;
    }

    private void drawBitmap(){
        if(bitmap == null){
            return;
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.main_color));

        float sw = ScreenUtil.getScreenWidthPixels(context);
        float s = sw / bitmap.getWidth();

        Matrix matrix = new Matrix();
        matrix.postScale(s,s);
        bitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(), matrix, true);

        outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Shrinking moves the image up by the lost height: a maxHeight of 600 and a height of 400
        // give a top offset of -200.
        float bmHeight = height - maxHeight;
        if(isDefault){
            // The default image is pulled up further by 18dp times picScale to the fourth power;
            // with picScale 2 that is 18dp times 16.
            float offsetH = DisplayUtil.dip2px(context,18) * picScale * picScale * picScale * picScale;
            bmHeight -= offsetH;
        }
        Canvas canvas = new Canvas(outBitmap);
        // The circle's center lies one radius above the current height, so its lowest point
        // touches the bottom and the large radius makes a shallow arc; SRC_IN then keeps image
        // pixels only where the circle was painted.
        canvas.drawCircle(width / 2,height - radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0 , bmHeight, paint);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        height = getMeasuredHeight();
        maxHeight = height;
        width = getMeasuredWidth();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(bitmap != null){
            canvas.drawBitmap(outBitmap, 0f, 0f, null);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false at the floor so touches pass on to other views.
        return !isTop() && super.onTouchEvent(event);
    }

}
