/*
 * Wraps the Weibo LoginButton so that a tap starts its click handling only when
 * NetworkUtil.checkNetwork returns true for the stored context.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.belvatix.android.smarthermo.utils.NetworkUtil;
import cn.belvatix.android.thermometer.sns.weibo.widget.LoginButton;

public class LoginButtonWeibo extends LoginButton {
    /**
     * Kept by every constructor for the network check in onClick.
     */
    private Context context;

    public LoginButtonWeibo(Context context) {
        super(context);
        this.context = context;
    }

    public LoginButtonWeibo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public LoginButtonWeibo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A false result skips LoginButton's click handling entirely.
        if (NetworkUtil.checkNetwork(context)) {
            super.onClick(v);
        }
    }

}
