/*
 * An ImageView that fades itself by setting its view alpha to one of three levels: default,
 * pressed or disabled. XML attributes pick one of four level sets (decorated or action, dark or
 * light), and setCorrectAlpha copies that set into the three alpha fields. setPressed and
 * setEnabled then apply those fields. A click listener is installed so the view becomes clickable
 * and receives pressed-state changes.
 */
package cn.belvatix.android.thermometer.sys.widgets.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.belvatix.android.thermometer.sys.widgets.R;

public class BelvatixAlphaImageView extends ImageView {
    private static final String TAG = "AlphaImageView";
    /**
     * Four tables of three alphas each; setCorrectAlpha picks one by isDecorated and isDark, e.g.
     * decorated and light gives 0.4 at rest, 1.0 pressed and 0.3 disabled.
     */
    private static final float ACTION_LIGHT_DEFAULT = 1f;
    private static final float ACTION_LIGHT_PRESSED = 0.7f;
    private static final float ACTION_LIGHT_DISABLED = 0.3f;
    private static final float ACTION_DARK_DEFAULT = 0.54f;
    private static final float ACTION_DARK_PRESSED = 0.87f;
    private static final float ACTION_DARK_DISABLED = 0.26f;
    private static final float DECORATION_LIGHT_DEFAULT = 0.4f;
    private static final float DECORATION_LIGHT_PRESSED = 1f;
    private static final float DECORATION_LIGHT_DISABLED = 0.3f;
    private static final float DECORATION_DARK_DEFAULT = 0.54f;
    private static final float DECORATION_DARK_PRESSED = 0.87f;
    private static final float DECORATION_DARK_DISABLED = 0.26f;


    /**
     * Gates only the pressed-state change; when false, isDecorated and isDark are not read from
     * XML, so the action-light set applies (1.0 at rest, 0.3 disabled) and enabled changes still
     * alter alpha.
     */
    private boolean hasAlpha = false;
    /**
     * These hold the levels chosen by setCorrectAlpha and stay 0 until it first runs in the
     * constructor.
     */
    private float alphaDefault;
    private float alphaPressed;
    private float alphaDisabled;
    private boolean isDecorated = false;
    private boolean isDark = false;


    public BelvatixAlphaImageView(Context context) {
        this(context, null);
    }

    public BelvatixAlphaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BelvatixAlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttrs(context, attrs, defStyleAttr);
        // Setting a click listener marks the view clickable, so touches drive setPressed and with
        // it the pressed alpha.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing here, just make a click listener on imageview
            }
        });
        // Order matters: the levels must be computed before setEnabled applies one, and re-setting
        // the current enabled state pushes the initial alpha.
        setCorrectAlpha();
        setEnabled(isEnabled());
    }

    private void parseAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BelvatixAlphaImageView, defStyleAttr, 0);
        hasAlpha = a.getBoolean(R.styleable.BelvatixAlphaImageView_belvatixAlphaImageView_hasAlpha, false);
        if (hasAlpha) {
            isDecorated = a.getBoolean(R.styleable.BelvatixAlphaImageView_belvatixAlphaImageView_isDecorated, false);
            isDark = a.getBoolean(R.styleable.BelvatixAlphaImageView_belvatixAlphaImageView_isDark, false);
        }
        a.recycle();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Pressed alpha is applied only with hasAlpha; release falls back to alphaDefault.
        if (hasAlpha) {
            setAlphaChanged(pressed);
        }
    }

    private void setAlphaChanged(boolean pressed) {
        if (pressed) {
            setAlpha(alphaPressed);
        } else {
            setAlpha(alphaDefault);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Runs whatever hasAlpha is: false applies alphaDisabled, true applies alphaDefault.
        setAlphaWithEnable(enabled);
    }

    private void setAlphaWithEnable(boolean enabled) {
        if (!enabled) {
            setAlpha(alphaDisabled);
        } else {
            setAlpha(alphaDefault);
        }
    }

    private void setCorrectAlpha() {
        if (isDecorated) {
            if (isDark) {
                alphaDefault = DECORATION_DARK_DEFAULT;
                alphaPressed = DECORATION_DARK_PRESSED;
                alphaDisabled = DECORATION_DARK_DISABLED;
            } else {
                alphaDefault = DECORATION_LIGHT_DEFAULT;
                alphaPressed = DECORATION_LIGHT_PRESSED;
                alphaDisabled = DECORATION_LIGHT_DISABLED;
            }
        } else {
            if (isDark) {
                alphaDefault = ACTION_DARK_DEFAULT;
                alphaPressed = ACTION_DARK_PRESSED;
                alphaDisabled = ACTION_DARK_DISABLED;
            } else {
                alphaDefault = ACTION_LIGHT_DEFAULT;
                alphaPressed = ACTION_LIGHT_PRESSED;
                alphaDisabled = ACTION_LIGHT_DISABLED;
            }
        }
    }


    /**
     * setDecorated and setDark recompute the levels only on a real change and do not reapply
     * alpha; the new level shows on the next setPressed or setEnabled call.
     */
    public void setDecorated(boolean isDecorated) {
        if (this.isDecorated != isDecorated) {
            this.isDecorated = isDecorated;
            setCorrectAlpha();
        }
    }

    public void setDark(boolean isDark) {
        if (this.isDark != isDark) {
            this.isDark = isDark;
            setCorrectAlpha();
        }
    }
}
