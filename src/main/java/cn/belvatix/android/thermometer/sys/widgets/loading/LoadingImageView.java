/*
 * Makes an image view spin in place: start runs an endless turning animation and end stops it.
 */
package cn.belvatix.android.thermometer.sys.widgets.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * A spinner: its image turns round its centre between start and end.
 */
public class LoadingImageView extends ImageView {

    private static final long TURN_MILLIS = 1000;

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Pivots at half the view's own width and height, so the image turns round its centre; the
        // linear interpolator keeps the speed even, one full turn per TURN_MILLIS, repeated until
        // end clears it.
        RotateAnimation rotation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(TURN_MILLIS);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        startAnimation(rotation);
    }

    public void end() {
        clearAnimation();
    }
}
