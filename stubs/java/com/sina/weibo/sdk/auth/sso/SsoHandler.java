// Stand-in for the Weibo SDK's SsoHandler (no registry serves the SDK): authorize opens the
// authorization screen for a result, and authorizeCallBack, given that result, tells the listener.
// Sign-in is not rebuilt: the screen is SsoAuthActivity, which answers as when neither the Weibo app nor
// Weibo's web sign-in is there.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    public static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        this.listener = listener;
        activity.startActivityForResult(new Intent(activity, SsoAuthActivity.class), REQUEST_CODE_SSO_AUTH);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        Bundle values = data == null ? null : data.getExtras();
        if (resultCode == Activity.RESULT_OK && values != null) {
            listener.onSuccess(Oauth2AccessToken.parseAccessToken(values));
        } else {
            listener.cancel();
        }
    }
}
