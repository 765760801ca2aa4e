// Stand-in for the QQ SDK's IUiListener (no registry serves the SDK): how a QQ request ends.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
