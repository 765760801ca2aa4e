// Stand-in for the Weibo SDK's WbAuthListener (no registry serves the SDK): how an authorization ends.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {

    void onSuccess(Oauth2AccessToken token);

    void cancel();
}
