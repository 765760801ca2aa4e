/*
 * Activity that performs a Weibo share. On creation it registers itself with the WeiboManager
 * singleton and asks it to send a message built from six boolean Intent extras, each defaulting to
 * false. The Weibo client's reply arrives later through onNewIntent, and the activity hands it to
 * the manager together with itself as WbShareCallback. Each outcome reports to the manager's share
 * callback, shows a toast and finishes the activity.
 */
package cn.belvatix.android.thermometer.sns.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.belvatix.android.thermometer.sns.R;
import cn.belvatix.android.thermometer.sns.WeiboManager;

import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * Weibo callback base Activity
 */
public class WeiboRespActivity extends Activity implements WbShareCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WeiboManager.getInstance().register(this);

        boolean hasText = getIntent().getBooleanExtra("hasText", false);
        boolean hasImage = getIntent().getBooleanExtra("hasImage", false);
        boolean hasWebpage = getIntent().getBooleanExtra("hasWebpage", false);
        boolean hasMusic = getIntent().getBooleanExtra("hasMusic", false);
        boolean hasVideo = getIntent().getBooleanExtra("hasVideo", false);
        boolean hasVoice = getIntent().getBooleanExtra("hasVoice", false);

        // An Intent that carries none of these extras yields all six flags false.
        WeiboManager.getInstance().sendMultiMessage(this, hasText, hasImage, hasWebpage, hasMusic, hasVideo, hasVoice);
    }

    @Override
    protected void onResume() {
        Log.d("新浪微博WeiboResp", "onResume");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //处理微博客户端返回的分享结果
        WeiboManager.getInstance().handleResponse(intent, this);
    }

    @Override
    public void onWbShareSuccess() {
        WeiboManager.getInstance().doShareCallback(true);
        Toast.makeText(this, getString(R.string.common_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onWbShareCancel() {
        // Cancel and failure both report false to the share callback; only the toast text tells
        // them apart.
        WeiboManager.getInstance().doShareCallback(false);
        Toast.makeText(this, getString(R.string.common_button_cancel), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onWbShareFail() {
        WeiboManager.getInstance().doShareCallback(false);
        Toast.makeText(this, getString(R.string.common_failed), Toast.LENGTH_SHORT).show();
        finish();
    }
}
