/*
 * Runs an image-only tutorial through one counter. Each tap on the next button runs the switch
 * case for currentStep, changes the caption, button label and picture, then advances the counter.
 * The pictures are static drawables except on the two GIF pages, and the image view is sized once
 * in initView. The last tap saves a shown flag to shared preferences and closes the activity. The
 * show-back extra decides whether the back icon and the back key can close it earlier.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;

import com.basic.controller.LanguageManager;
import com.basic.util.BelvatixImageUtils;

public class GuideGrowpActivity extends SmarthermoBaseActivity{

    /**
     * Intent extra read in initView. It defaults to false, which hides the back icon and makes
     * onBackPressed ignore the key.
     */
    public static final String GROWP_SHOW_BACK = "GROWP_SHOW_BACK";
    public static final String GROWP_GUIDE_SHOWED = "GROWP_GUIDE_SHOWED";

    private ImageView guideIv;
    private TextView nextStep;
    private TextView content;
    /**
     * Next case to run. Cases 0 to 6 each show a page and advance, and case 7 saves and finishes,
     * so the guide takes eight taps.
     */
    private int currentStep;

    private boolean showBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide_growp);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        ImageView iconBack = findViewById(R.id.icon_back);
        guideIv = findViewById(R.id.guide_iv);
        nextStep = findViewById(R.id.next_step);
        content = findViewById(R.id.content);

        showBack = getIntent().getBooleanExtra(GROWP_SHOW_BACK,false);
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

        // Same 720:912 ratio as the image in the other guide; for example, a 720-pixel-wide screen
        // gives 720*912/720 = 912 pixels of height, with any fraction truncated.
        int width = ScreenUtil.getScreenWidthPixels(context);

        int height = (width*912)/720;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,height);

        guideIv.setLayoutParams(params);


        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels count six steps: case 0 shows (1/6), case 5 shows (6/6), case 6 shows
                // the done page and case 7 exits.
                switch (currentStep){
                    case 0:
                        nextStep.setText(getString(R.string.common_next) + "(1/6)");
                        content.setText(getString(R.string.tutorial_growp_step1));
                        guideIv.setImageResource(R.drawable.userguide_growth_pic_step1);
                        currentStep++;
                        break;
                    case 1:
                        nextStep.setText(getString(R.string.common_next) + "(2/6)");
                        content.setText(getString(R.string.tutorial_growp_step2));
                        guideIv.setImageResource(R.drawable.userguide_growth_pic_step2);
                        currentStep++;
                        break;
                    case 2:
                        nextStep.setText(getString(R.string.common_next) + "(3/6)");
                        content.setText(getString(R.string.tutorial_growp_step3));
                        // Steps 3 and 6 load animated GIFs through BelvatixImageUtils. The other
                        // pages set static drawables directly.
                        BelvatixImageUtils.loadGif(context,R.drawable.userguide_growth_pic_step3,guideIv);
                        currentStep++;
                        break;
                    case 3:
                        nextStep.setText(getString(R.string.common_next) + "(4/6)");
                        content.setText(getString(R.string.tutorial_growp_step4));
                        guideIv.setImageResource(R.drawable.userguide_growth_pic_step4);
                        currentStep++;
                        break;
                    case 4:
                        // When the language check says the app is not in Chinese, step 5's caption
                        // shrinks to 13; setTextSize(float) takes scaled pixels.
                        if (!LanguageManager.getInstance().isChinese(context)){
                            content.setTextSize(13);
                        }
                        nextStep.setText(getString(R.string.common_next) + "(5/6)");
                        content.setText(getString(R.string.tutorial_growp_step5));
                        guideIv.setImageResource(R.drawable.userguide_growth_pic_step5);
                        currentStep++;
                        break;
                    case 5:
                        // Always set to 14, which undoes the smaller size from case 4. For Chinese
                        // this replaces whatever size the layout gave the caption.
                        content.setTextSize(14);
                        nextStep.setText(getString(R.string.common_next) + "(6/6)");
                        content.setText(getString(R.string.tutorial_growp_step6));
                        BelvatixImageUtils.loadGif(context,R.drawable.userguide_growth_pic_step6,guideIv);
                        currentStep++;
                        break;
                    case 6:
                        nextStep.setText(getString(R.string.common_done));
                        content.setText(getString(R.string.tutorial_growp_end));
                        guideIv.setImageResource(R.drawable.userguide_growth_pic_end);
                        currentStep++;
                        break;
                    case 7:
                        // Writes the flag into a private preferences file named GROWP_GUIDE_SHOWED
                        // under the same key, then closes the activity.
                        saveShowed();
                        finish();
                        break;
                }
            }
        });
    }

    private void saveShowed() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(GROWP_GUIDE_SHOWED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(GROWP_GUIDE_SHOWED, true);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        // The back key works only when the guide was opened with the show-back extra; otherwise
        // the user must tap through to case 7.
        if (showBack) {
            super.onBackPressed();
        }
    }
}
