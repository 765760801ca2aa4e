// Stand-in for the Weibo SDK's WbShareCallback (no registry serves the SDK): how a share ends.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
