package cn.belvatix.android.thermometer.sys.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import cn.belvatix.android.thermometer.sys.widgets.R;

/**
 * The wide button of the sign-in, sign-up and redeem forms. It looks pale while an input is missing and full once the
 * form is complete; it takes taps in both looks, so that the form can say what is missing. Enabled or disabled (the
 * redeem forms), it looks full or pale.
 */
public class BelvatixLoginButton extends Button {

    public BelvatixLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(getResources().getColor(R.color.white));
        setMissBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setFullBackground();
        } else {
            setMissBackground();
        }
    }

    public void setFullBackground() {
        setBackgroundResource(R.drawable.widgets_login_button_full);
    }

    public void setMissBackground() {
        setBackgroundResource(R.drawable.widgets_login_button_miss);
    }
}
