/*
 * Image view that starts Weibo SSO authorization when tapped. setWeiboAuthInfo must be called
 * first to store the AuthInfo and listener. The SsoHandler is created on the first click after
 * that and then reused. The hosting activity must forward onActivityResult here so the handler can
 * finish authorization.
 */
package cn.belvatix.android.thermometer.sns.weibo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.belvatix.android.thermometer.sns.R;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.utils.LogUtil;

public class LoginImageWeibo extends ImageView implements View.OnClickListener {
    /**
     * The tag reads "LoginButton", so this view's log lines appear under that tag.
     */
    private static final String TAG = "LoginButton";

    private OnClickListener mExternalOnClickListener;
    /**
     * Kept from construction and cast to Activity when the SsoHandler is made, so the view must be
     * built with an Activity context or the cast throws.
     */
    private Context mContext;
    private SsoHandler mSsoHandler;
    private AuthInfo mAuthInfo;
    private WbAuthListener mAuthListener;

    public LoginImageWeibo(Context context) {
        super(context);
        initialize(context);
    }

    public LoginImageWeibo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public LoginImageWeibo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public void setWeiboAuthInfo(AuthInfo authInfo, WbAuthListener listener) {
        mAuthInfo = authInfo;
        mAuthListener = listener;
    }

    public void setWeiboAuthInfo(String appKey, String redirectUrl
            , String scope, WbAuthListener listener) {
        mAuthInfo = new AuthInfo(mContext, appKey, redirectUrl, scope);
        mAuthListener = listener;
    }

    public void setExternalOnClickListener(OnClickListener l) {
        mExternalOnClickListener = l;
    }

    /**
     * Any external listener runs first, before authorization starts.
     */
    public void onClick(View v) {

        if (mExternalOnClickListener != null) {
            mExternalOnClickListener.onClick(v);
        }

        // AuthInfo only gates creation here; it is not passed to the SsoHandler constructor.
        if (mSsoHandler == null && mAuthInfo != null) {
            mSsoHandler = new SsoHandler((Activity) mContext);
        }

        // Once a handler exists, it is reused even if setWeiboAuthInfo is called again, and
        // authorize receives whatever mAuthListener is current.
        if (mSsoHandler != null) {
            mSsoHandler.authorize(mAuthListener);
        } else {
            LogUtil.e(TAG, "Please setWeiboAuthInfo(...) for first");
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The toast depends only on resultCode: RESULT_OK shows the success message and any other
        // code shows the failure message.
        if (resultCode == Activity.RESULT_OK) {
            Toast.makeText(getContext(), getContext().getString(R.string.remind_third_party_successfully), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.remind_thirdparty_fail), Toast.LENGTH_SHORT).show();

        }
        // Without an earlier click no handler exists, so the result only produces a toast.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void initialize(Context context) {
        mContext = context;

        // The view listens to its own clicks. Extra click work belongs in
        // setExternalOnClickListener, because a plain setOnClickListener call would replace this
        // listener and stop authorization.
        setOnClickListener(this);
    }
}
