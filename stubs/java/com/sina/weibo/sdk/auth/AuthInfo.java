// Stand-in for the Weibo SDK's AuthInfo (no registry serves the SDK): the app key, redirect URL and
// scope an authorization asks for (WeiboManager.init, LoginImageWeibo). Sign-in is not rebuilt, so
// nothing reads them here.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
