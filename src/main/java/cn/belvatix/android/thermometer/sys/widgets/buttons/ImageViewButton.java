package cn.belvatix.android.thermometer.sys.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image that works as a button: it takes taps and fades while pressed.
 */
public class ImageViewButton extends ImageView {

    private static final float PRESSED_ALPHA = 0.6f;

    public ImageViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? PRESSED_ALPHA : 1f);
    }
}
