/*
 * Full-screen landing screen that shows either a still image or a looping local video behind the
 * sign-up controls. A "background" drawable id in the intent wins. Only when it is absent is
 * "video_res" read as a raw resource id and played in VideoBackgroundView, which is sized so the
 * 720x1280 clip fills the screen without stretching. Playback restarts on completion, stops in
 * onStop and starts again from onRestart. The screen title is also reported as the screen name to
 * the Sensors Analytics auto tracker, and register and login clicks go to LoginManager.
 */
package cn.belvatix.android.signup.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.signup.LoginManager;
import cn.belvatix.android.signup.R;
import cn.belvatix.android.signup.widgets.VideoBackgroundView;

import com.basic.util.CommonUtil;
import com.basic.util.StringUtil;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 背景视频界面 模板
 */

public class VideoIndexActivity extends AppCompatActivity implements View.OnClickListener, ScreenAutoTracker {
    public static final String INTENT_VIDEO_RES = "video_res";
    public static final String INTENT_BACKGROUND_SOURCE = "background";

    private static final int MP4_WIDTH = 720;
    private static final int MP4_HEIGHT = 1280;
    /**
     * Stays -1 when no video was given; onRestart checks this before replaying.
     */
    private int fileRes = -1;

    private VideoBackgroundView vbv;

    /**
     * 神策分析 会用到 这个
     */
    @Override
    public JSONObject getTrackProperties() {
        JSONObject properties = new JSONObject();

        try {
            properties.put("$screen_name", getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return properties;
    }

    /**
     * 神策分析 会用到 这个
     */
    @Override
    public String getScreenUrl() {
        return (String) getTitle();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("onCreateTest", "VideoIndexActivity onCreate");
        super.onCreate(savedInstanceState);

        // Set before setContentView, so the layout is created without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_index);
        vbv = (VideoBackgroundView) findViewById(R.id.vbv);

        TextView loginDirect = (TextView) findViewById(R.id.login_direct);
        loginDirect.setText(StringUtil.setColorSize(this, R.string.register_textwithlink_loginnow,
                getString(R.string.common_log_in),
                CommonUtil.getColor(this, R.color.main_text_color),
                1.2F));

        // -1 means no image was supplied, so the video branch is tried instead.
        int background = getIntent().getIntExtra(INTENT_BACKGROUND_SOURCE, -1);
        if (background != -1) {
            //原样式图片背景
            ImageView vvb = (ImageView) findViewById(R.id.iv_background);
            vvb.setImageDrawable(getResources().getDrawable(background));
            vvb.setVisibility(View.VISIBLE);
        } else {
            //用户资源播放
            fileRes = getIntent().getIntExtra(INTENT_VIDEO_RES, -1);
            if (fileRes != -1) {
                vbv.setVisibility(View.VISIBLE);

                //拉伸符合比例 为了满屏效果
                float videoRatio = MP4_HEIGHT * 1.0f / MP4_WIDTH;
                int width = CommonUtil.getScreenWidth(this);
                int height = CommonUtil.getScreenHeight(this);
                // A 1080x2160 screen gives ratio 2.0; a 1536x2048 screen gives ratio 1.333.
                float ratio = (float) (height * 1.0 / width);
                // For 1080x2160, the width becomes 2160 / 1.778 ≈ 1215 px, wider than the screen,
                // so the sides overflow instead of the video being squeezed.
                if (ratio > videoRatio) {//屏幕比视频更细长，按屏幕高度放大宽度
                    int realWidth = (int) (height / videoRatio);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(realWidth, FrameLayout.LayoutParams.MATCH_PARENT);
                    vbv.setLayoutParams(params);

                } else if (videoRatio > ratio) {//视频比屏幕更细长，按屏幕宽度放大高度
                    int realHeight = (int) (width * videoRatio);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, realHeight);
                    vbv.setLayoutParams(params);
                }

                initView();
            }
        }
    }

    private void initView() {
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + fileRes);
        vbv.setVideoURI(uri);
        vbv.start();
        // Starting again on completion makes the clip loop endlessly.
        vbv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                vbv.start();
            }
        });
    }

    @Override
    protected void onRestart() {
        // onStop called stopPlayback, so returning to the screen must set the URI and start again.
        if (fileRes != -1) {
            initView();
        }
        super.onRestart();
    }

    @Override
    protected void onStop() {
        // vbv is looked up in both branches, so this runs even when only the still image is shown.
        vbv.stopPlayback();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Applies the same double-tap guard as IndexActivity before calling LoginManager.
        if (!CommonUtil.isFastDoubleClick()) {
            int i = v.getId();
            if (i == R.id.btn_register) {
                LoginManager.getInstance().clickRegisterButton(this);
            } else if (i == R.id.ll_login) {
                LoginManager.getInstance().clickLoginButton(this);
            }
        }
    }
}
