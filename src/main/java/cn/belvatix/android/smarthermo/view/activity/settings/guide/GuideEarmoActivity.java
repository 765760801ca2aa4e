/*
 * Walks the user through a tutorial driven by one counter. Each tap on the next button runs the
 * switch case for currentStep, updates the caption, button label and media, then advances the
 * counter. Media moves between an image view and a video view that get the same FrameLayout size.
 * Timers delay hiding the image and re-enabling the button, posting those changes back to the UI
 * thread. The final tap records a shown flag in shared preferences and closes the activity, and
 * the show-back intent extra decides whether the user can leave earlier.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.guide;

import android.content.Context;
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

import com.basic.util.BelvatixImageUtils;

import java.util.Timer;
import java.util.TimerTask;

public class GuideEarmoActivity extends SmarthermoBaseActivity{

    /**
     * Intent extra key. True shows the back icon and lets the back key close the activity; false,
     * the default, hides the icon and drops back presses.
     */
    public static final String EARMO_SHOW_BACK = "EARMO_SHOW_BACK";
    /**
     * Serves both as the shared preferences file name and as the boolean key that saveShowed
     * writes in that file.
     */
    public static final String EARMO_GUIDE_SHOWED = "EARMO_GUIDE_SHOWED";


    private ImageView guideIv;
    private VideoView guideVideo;
    private TextView nextStep;
    private TextView content;
    /**
     * Index of the next switch case to run. It starts at 0, rises by one per tap in cases 0 to 5,
     * and stays at 6, where the tap finishes the activity.
     */
    private int currentStep;

    private boolean showBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide_earmo);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (guideVideo!=null) {
            guideVideo.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (guideVideo!=null) {
            guideVideo.pause();
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        ImageView iconBack = findViewById(R.id.icon_back);
        guideIv = findViewById(R.id.guide_iv);
        guideVideo = findViewById(R.id.guide_video);
        nextStep = findViewById(R.id.next_step);
        content = findViewById(R.id.content);

        showBack = getIntent().getBooleanExtra(EARMO_SHOW_BACK,false);
        if (showBack){
            iconBack.setVisibility(View.VISIBLE);
        }else {
            iconBack.setVisibility(View.GONE);
        }

        iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Image and video share a 720:912 aspect ratio scaled to the full screen width, with
        // integer division truncating; for example, width 1080 gives 1080*912/720 = 1368 pixels of
        // height.
        int width = ScreenUtil.getScreenWidthPixels(context);
        int height = (width*912)/720;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,height);

        guideIv.setLayoutParams(params);
        guideVideo.setLayoutParams(params);

        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels count five steps over seven taps: case 0 shows (1/5), case 4 shows
                // (5/5), case 5 shows the done page and case 6 only saves and exits.
                switch (currentStep){
                    case 0:
                        nextStep.setText(getString(R.string.common_next) + "(1/5)");
                        content.setText(getString(R.string.tutorial_step1));
                        guideIv.setImageResource(R.drawable.guide_pic_step2);
                        currentStep++;
                        break;
                    case 1:
                        nextStep.setText(getString(R.string.common_next) + "(2/5)");
                        content.setText(getString(R.string.tutorial_step2));
                        guideVideo.setVisibility(View.VISIBLE);
                        String videoPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.earmo_tutorial_video_step2).toString();
                        guideVideo.setVideoPath(videoPath);
                        guideVideo.start();
                        // The Timer runs its task on a background thread. The task cancels the
                        // timer to end that thread, then posts the view change through
                        // runOnUiThread, because views may only be changed on the UI thread.
                        final Timer t = new Timer();
                        t.schedule(new TimerTask() {
                            @Override
                            public void run() {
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
                        String videoPath2 = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.earmo_tutorial_video_step3).toString();
                        guideVideo.setVideoPath(videoPath2);
                        guideVideo.start();

                        // The step-1 timer has hidden the image view, so this GIF appears only
                        // once case 4 makes the view visible again.
                        BelvatixImageUtils.loadGif(context,R.drawable.guide_4,guideIv);
                        currentStep++;
                        break;
                    case 3:
                        nextStep.setText(getString(R.string.common_next) + "(4/5)");

                        content.setText(getString(R.string.tutorial_step4));

                        String videoPath3 = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.earmo_tutorial_video_step4).toString();
                        guideVideo.setVideoPath(videoPath3);
                        guideVideo.start();
                        currentStep++;
                        break;
                    case 4:
                        // Taps are ignored for 3000 ms until the timer re-enables the button on
                        // the UI thread. currentStep is advanced first, so the next accepted tap
                        // runs case 5.
                        nextStep.setEnabled(false);
                        nextStep.setText(getString(R.string.common_next) + "(5/5)");
                        content.setText(getString(R.string.tutorial_step5));
                        guideIv.setVisibility(View.VISIBLE);
                        currentStep++;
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
                        },3000);
                        break;
                    case 5:
                        nextStep.setText(getString(R.string.common_done));
                        content.setText(getString(R.string.tutorial_end));
                        guideIv.setImageResource(R.drawable.userguide_pic_end);
                        currentStep++;
                        break;
                    case 6:
                        saveShowed();
                        finish();
                        break;
                }
            }
        });
    }

    private void saveShowed() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this call does not block the UI thread.
        SharedPreferences sharedPreferences = context.getSharedPreferences(EARMO_GUIDE_SHOWED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(EARMO_GUIDE_SHOWED, true);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // Without the show-back extra, the back key does nothing and the back icon is hidden, so
        // only the tap in case 6 closes the guide.
        if (showBack) {
            super.onBackPressed();
        }
    }
}
