package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.belvatix.android.smarthermo.R;

/**
 * The searching animation of the pairing screens: rings that keep spreading out from the device's
 * picture in the middle and fade as they grow. It draws while running and while its surface
 * exists.
 */
public class LoadingSurface extends SurfaceView implements SurfaceHolder.Callback {

    private static final int RINGS = 3;
    /**
     * How long a ring takes to spread from the picture to the edge.
     */
    private static final long RING_MILLIS = 2400;
    private static final long FRAME_MILLIS = 16;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap innerBitmap;
    private boolean running;
    private boolean hasSurface;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running && hasSurface) {
                drawFrame();
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public LoadingSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setColor(getResources().getColor(R.color.main_color));
        getHolder().addCallback(this);
    }

    /**
     * The picture in the middle.
     */
    public void setInnerBitmap(Bitmap innerBitmap) {
        this.innerBitmap = innerBitmap;
    }

    /**
     * Starts or stops the animation.
     */
    public void setRunning(boolean running) {
        this.running = running;
        removeCallbacks(frame);
        if (running) {
            post(frame);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        setRunning(running);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        removeCallbacks(frame);
    }

    private void drawFrame() {
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float inner = innerBitmap == null ? 0 : Math.max(innerBitmap.getWidth(), innerBitmap.getHeight()) / 2f;
        float outer = Math.min(centerX, centerY);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < RINGS; i++) {
            // Each ring is a third of a cycle behind the one before.
            float progress = ((now + i * RING_MILLIS / RINGS) % RING_MILLIS) / (float) RING_MILLIS;
            ringPaint.setAlpha((int) (255 * (1 - progress)));
            canvas.drawCircle(centerX, centerY, inner + (outer - inner) * progress, ringPaint);
        }
        if (innerBitmap != null) {
            canvas.drawBitmap(innerBitmap, centerX - innerBitmap.getWidth() / 2f, centerY - innerBitmap.getHeight() / 2f, null);
        }
        getHolder().unlockCanvasAndPost(canvas);
    }
}
