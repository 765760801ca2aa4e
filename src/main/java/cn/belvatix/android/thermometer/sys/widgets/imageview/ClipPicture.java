package cn.belvatix.android.thermometer.sys.widgets.imageview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Crops a picture. It shows the picture at a path in an ImageView under a frame across the middle of the view (a
 * square, or heightPer times as high as wide); the user moves the picture with one finger and zooms it with two, and
 * it always covers the frame. getBitmap cuts out what lies in the frame.
 */
public class ClipPicture implements View.OnTouchListener {

    /**
     * The frame's margin left and right, as a share of the view's width.
     */
    private static final float FRAME_MARGIN_SHARE = 0.05f;
    private static final int SHADE_COLOR = 0x99000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;

    private ImageView imageView;
    private Bitmap bitmap;
    private float heightPer;
    private final Matrix matrix = new Matrix();
    private final Rect frame = new Rect();
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public void init(Activity activity, ImageView imageView, String path) {
        init(activity, imageView, path, 1f);
    }

    public void init(Activity activity, ImageView imageView, String path, float heightPer) {
        this.imageView = imageView;
        this.heightPer = heightPer;
        bitmap = decode(path, Math.max(activity.getResources().getDisplayMetrics().widthPixels,
                activity.getResources().getDisplayMetrics().heightPixels));
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                coverFrame();
                return true;
            }
        });
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                placeFrame(right - left, bottom - top);
            }
        });
        if (imageView.getWidth() > 0) {
            placeFrame(imageView.getWidth(), imageView.getHeight());
        }
    }

    /**
     * Reads the picture at no more than twice maxSide on its longer side; null when it cannot be read.
     */
    private static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2 * maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Centres the frame in a view of the given size and fits the picture to it.
     */
    private void placeFrame(int width, int height) {
        int frameWidth = Math.round(width * (1 - 2 * FRAME_MARGIN_SHARE));
        int frameHeight = Math.min(Math.round(frameWidth * heightPer), height);
        frame.set((width - frameWidth) / 2, (height - frameHeight) / 2,
                (width + frameWidth) / 2, (height + frameHeight) / 2);
        imageView.getOverlay().clear();
        FrameDrawable frameDrawable = new FrameDrawable();
        frameDrawable.setBounds(0, 0, width, height);
        imageView.getOverlay().add(frameDrawable);
        if (bitmap != null) {
            float scale = Math.max((float) frame.width() / bitmap.getWidth(), (float) frame.height() / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
                    frame.centerY() - bitmap.getHeight() * scale / 2);
            imageView.setImageMatrix(matrix);
        }
    }

    /**
     * Enlarges and moves the picture as little as needed for it to cover the frame.
     */
    private void coverFrame() {
        RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(shown);
        float scale = Math.max(1, Math.max(frame.width() / shown.width(), frame.height() / shown.height()));
        if (scale > 1) {
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
        }
        float dx = shown.left > frame.left ? frame.left - shown.left : Math.max(0, frame.right - shown.right);
        float dy = shown.top > frame.top ? frame.top - shown.top : Math.max(0, frame.bottom - shown.bottom);
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            coverFrame();
        }
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    /**
     * What lies in the frame, at the size it shows; null when the picture could not be read.
     */
    public Bitmap getBitmap() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Bitmap clip = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clip);
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return clip;
    }

    public void destroy() {
        imageView.setImageDrawable(null);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Shades the view outside the frame and outlines the frame.
     */
    private class FrameDrawable extends Drawable {

        private final Paint paint = new Paint();

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(SHADE_COLOR);
            canvas.drawRect(bounds.left, bounds.top, bounds.right, frame.top, paint);
            canvas.drawRect(bounds.left, frame.bottom, bounds.right, bounds.bottom, paint);
            canvas.drawRect(bounds.left, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, bounds.right, frame.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(FRAME_COLOR);
            canvas.drawRect(frame, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
