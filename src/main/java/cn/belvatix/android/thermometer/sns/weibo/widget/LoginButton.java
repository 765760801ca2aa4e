/*
 * The button is its own click listener. setWeiboAuthInfo stores the auth info and listener. The
 * first click after that creates an SsoHandler from the Activity, and every click asks it to
 * authorize with the stored listener. The answer comes once onActivityResult passes the result on.
 * Before setWeiboAuthInfo, a click only logs an error.
 */
package cn.belvatix.android.thermometer.sns.weibo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * Button that starts Weibo SSO authorization when clicked; the button twin of LoginImageWeibo. It
 * must be built with an Activity Context, and the host Activity forwards its onActivityResult here.
 */
public class LoginButton extends Button implements View.OnClickListener {
    private static final String TAG = "LoginButton";

    private OnClickListener mExternalOnClickListener;
    private Context mContext;
    /**
     * Built once, on the first click that finds mAuthInfo set, then reused by later clicks and by
     * onActivityResult; mAuthInfo only gates its creation and is not handed to it.
     */
    private SsoHandler mSsoHandler;
    private AuthInfo mAuthInfo;
    private WbAuthListener mAuthListener;

    public LoginButton(Context context) {
        super(context);
        initialize(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public void setWeiboAuthInfo(AuthInfo authInfo, WbAuthListener listener) {
        mAuthInfo = authInfo;
        mAuthListener = listener;
    }

    /**
     * Runs before authorization on every click.
     */
    public void setExternalOnClickListener(OnClickListener l) {
        mExternalOnClickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mExternalOnClickListener != null) {
            mExternalOnClickListener.onClick(v);
        }
        if (mSsoHandler == null && mAuthInfo != null) {
            // The cast throws ClassCastException when the button was built with a Context that is
            // not an Activity.
            mSsoHandler = new SsoHandler((Activity) mContext);
        }
        if (mSsoHandler != null) {
            mSsoHandler.authorize(mAuthListener);
        } else {
            LogUtil.e(TAG, "Please setWeiboAuthInfo(...) for first");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void initialize(Context context) {
        mContext = context;
        // Because the button listens to itself, an outside setOnClickListener would replace this
        // and stop authorization; extra click work belongs in setExternalOnClickListener.
        setOnClickListener(this);
    }
}
