// Stand-in for the Weibo authorization screen that SsoHandler opens (the Weibo app's, or the SDK's web
// page). Sign-in is not rebuilt: neither is there, so the user cannot authorize and it answers cancelled.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;

public class SsoAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
