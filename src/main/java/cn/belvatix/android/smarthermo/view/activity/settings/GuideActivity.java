/*
 * Runs a first-use tutorial in which a single button advances a step counter through six screens,
 * swapping the caption, still image and looping video for each, then records that the guide was
 * seen and either closes or opens device binding. onCreate builds the views and wires the button,
 * and onResume and onPause restart and pause the video along with the activity. The SHOW_BACK
 * extra decides whether the user can leave early (back icon and back key) and what the last tap
 * does. Two delayed tasks hand view changes back to the UI thread.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.activity.bind.BindDeviceEarmoActivity;

import com.bumptech.glide.Glide;
import com.basic.util.BelvatixImageUtils;

import java.util.Timer;
import java.util.TimerTask;

public class GuideActivity extends SmarthermoBaseActivity {
    private ImageView guideIv;
    private TextView nextStep;
    private TextView content;
    private VideoView guideVideo;
    /**
     * Index of the next screen to show, starting at 0; each tap reads it, updates the views and
     * increments it, and case 6 ends the guide.
     */
    private int currentStep;
    /**
     * Used both as the preferences file name and as the boolean key written by saveShowed.
     */
    public static final String GUIDE_SHOWED = "GUIDE_SHOWED";
    public static final String SHOW_BACK = "SHOW_BACK";
    /**
     * Read once from the launching intent; when false, the back icon is hidden, the back key is
     * ignored and finishing the guide opens device binding instead of just closing.
     */
    private boolean showBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the current clip when the activity returns to the foreground, pairing with the
        // pause in onPause.
        if (guideVideo != null) {
            guideVideo.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (guideVideo != null) {
            guideVideo.pause();
        }
    }

    private void initView() {
        ImageView iconBack = (ImageView) findViewById(R.id.icon_back);
        guideIv = (ImageView) findViewById(R.id.guide_iv);
        guideVideo = (VideoView) findViewById(R.id.guide_video);
        nextStep = (TextView) findViewById(R.id.next_step);
        content = (TextView) findViewById(R.id.content);
        showBack = getIntent().getBooleanExtra(SHOW_BACK, false);
        if (showBack) {
            iconBack.setVisibility(View.VISIBLE);
        } else {
            iconBack.setVisibility(View.GONE);
        }
        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The image and video share one size, full screen width at a 720:912 ratio; multiplying
        // before dividing keeps integer precision, so a 1080 px wide screen gives 1080 * 912 / 720
        // = 1368 px high.
        int width = ScreenUtil.getScreenWidthPixels(context);
        int height = width * 912 / 720;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        guideIv.setLayoutParams(params);
        guideVideo.setLayoutParams(params);

        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case sets up the screen for one step and moves currentStep forward, except
                // case 6, which leaves the activity.
                switch (currentStep) {
                    case 0:
                        nextStep.setText(getString(R.string.common_next) + "(1/5)");
                        content.setText(getString(R.string.tutorial_step1));
                        guideIv.setImageResource(R.drawable.userguide_pic_step1);
                        currentStep++;
                        break;
                    case 1:
                        nextStep.setText(getString(R.string.common_next) + "(2/5)");
                        content.setText(getString(R.string.tutorial_step2));

                        // From here on the guide shows video, and the still image is hidden
                        // shortly after playback starts.
                        guideVideo.setVisibility(View.VISIBLE);
                        // Builds an android.resource URI from the package name and the resource
                        // id, so VideoView can play a clip bundled with the app.
                        String uri = Uri.parse("android.resource://" + getPackageName()
                                + "/" + R.drawable.tutorial_video_step2).toString();
                        guideVideo.setVideoPath(uri);
                        guideVideo.start();

                        // Hide the still image once the video has had time to show its first frame
                        final Timer t = new Timer();
                        t.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling inside the task ends this one-shot Timer's background
                                // thread; the view change is posted to the UI thread because views
                                // may only be touched there.
                                t.cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        guideIv.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }, 300);
                        currentStep++;
                        break;
                    case 2:
                        nextStep.setText(getString(R.string.common_next) + "(3/5)");
                        content.setText(getString(R.string.tutorial_step3));

                        String uri1 = Uri.parse("android.resource://" + getPackageName()
                                + "/" + R.drawable.tutorial_video_step3).toString();
                        guideVideo.setVideoPath(uri1);
                        guideVideo.start();
                        // The last argument plays the animated drawable once. guideIv is still
                        // hidden at this point; case 4 makes it visible.
                        BelvatixImageUtils.loadGif(context, R.drawable.guide_4, guideIv, 1);


                        currentStep++;
                        break;
                    case 3:
                        nextStep.setText(getString(R.string.common_next) + "(4/5)");
                        content.setText(getString(R.string.tutorial_step4));

                        String uri2 = Uri.parse("android.resource://" + getPackageName()
                                + "/" + R.drawable.tutorial_video_step4).toString();
                        guideVideo.setVideoPath(uri2);
                        guideVideo.start();
                        currentStep++;
                        break;
                    case 4:
                        // The button stays disabled until the timer below re-enables it 3000 ms
                        // later, so taps during that time cannot skip this step.
                        nextStep.setEnabled(false);
                        nextStep.setText(getString(R.string.common_next) + "(5/5)");
                        content.setText(getString(R.string.tutorial_step5));

                        // Shows the animation loaded into guideIv by case 2, on top of the video,
                        // since both views share the same layout size.
                        guideIv.setVisibility(View.VISIBLE);
                        currentStep++;

                        // Keep the button disabled for a while so the animation can play
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        nextStep.setEnabled(true);
                                    }
                                });
                            }
                        }, 3000);
                        break;
                    case 5:
                        nextStep.setText(getString(R.string.common_done));
                        content.setText(getString(R.string.tutorial_end));
                        // Replaces the animation with the closing picture; the video view stays
                        // visible underneath.
                        guideIv.setImageResource(R.drawable.userguide_pic_end);
                        currentStep++;
                        break;
                    case 6:
                        // The flag is written before leaving whichever way the guide exits, so it
                        // is recorded both when returning to the caller and when moving on to
                        // binding.
                        saveShowed();
                        if (showBack) {
                            finish();
                        } else {
                            // Opens device binding and then finishes, so pressing back from
                            // binding does not return to the guide.
                            Intent bindIntent = new Intent(context, BindDeviceEarmoActivity.class);
                            startActivity(bindIntent);
                            finish();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Writes true under GUIDE_SHOWED in private preferences; apply() saves in the background, so
     * the activity can finish right away.
     */
    private void saveShowed() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(GUIDE_SHOWED, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(GUIDE_SHOWED, true);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // When the guide was opened without SHOW_BACK, the back key does nothing, so the user can
        // only leave through the last step.
        if (showBack) {
            super.onBackPressed();
        }
    }
}
