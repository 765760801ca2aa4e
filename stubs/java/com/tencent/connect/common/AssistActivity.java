// Stand-in for the QQ sign-in screen that Tencent.login opens (the QQ app's, or the SDK's web page).
// Sign-in is not rebuilt: neither is there, so the user cannot sign in and it answers cancelled.
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
