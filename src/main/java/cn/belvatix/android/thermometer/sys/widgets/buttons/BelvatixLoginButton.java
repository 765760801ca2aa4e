package cn.belvatix.android.thermometer.sys.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import cn.belvatix.android.thermometer.sys.widgets.R;

/**
 * The wide button of the sign-in, sign-up and redeem forms. It looks pale while an input is missing and full once the
 * form is complete; it takes taps in both looks, so that the form can say what is missing.
 */
public class BelvatixLoginButton extends Button {

    public BelvatixLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(getResources().getColor(R.color.white));
        setMissBackground();
    }

    public void setFullBackground() {
        setBackgroundResource(R.drawable.widgets_login_button_full);
    }

    public void setMissBackground() {
        setBackgroundResource(R.drawable.widgets_login_button_miss);
    }
}
