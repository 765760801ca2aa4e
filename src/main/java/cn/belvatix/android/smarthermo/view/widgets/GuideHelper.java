/*
 * Shows a one-time full-screen guide image over an Activity's window: openGuide checks a per-index
 * preference flag, adds a tap-to-hide ImageView to the decor view, then records the index so later
 * calls skip it. The image follows the app language, checking Chinese first, then Turkish, with
 * English images for every other language. Flags live in the default shared preferences under the
 * prefix plus the index, for example key "guideHelper1" for index 1.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.belvatix.android.smarthermo.R;

import com.basic.controller.LanguageManager;

public class GuideHelper {

    private Activity context;
    private int[] guideResIds = {R.drawable.guide_bg_home_01,R.drawable.guide_bg_home_02};
    private int[] guideResIdsEn = {R.drawable.guide_bg_home_01_en,R.drawable.guide_bg_home_02_en};
    private int[] guideResIdsTr = {R.drawable.guide_bg_home_03_turkey,R.drawable.guide_bg_home_01_turkey};
    private final String guideHelper = "guideHelper";

    public GuideHelper(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException; its window is
        // needed for the overlay.
        this.context = (Activity) context;
    }

    public void openGuide(int num){
        if(needGuide(num)){
            ViewGroup decorViewGroup = (ViewGroup) context.getWindow().getDecorView();
            View overlay = makeGuideView(num);
            decorViewGroup.addView(overlay);
            saveGuideRecord(num);
        }
    }

    /**
     * num indexes two-element arrays, so only 0 and 1 are valid.
     */
    private View makeGuideView(int num){
        final ImageView guideView = new ImageView(context);
        guideView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (LanguageManager.getInstance().isChinese(context)){
            guideView.setImageResource(guideResIds[num]);
        } else if (LanguageManager.getInstance().isTurkish(context)){
            guideView.setImageResource(guideResIdsTr[num]);
        } else {
            guideView.setImageResource(guideResIdsEn[num]);
        }
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping only hides the overlay; it stays attached to the decor view.
                guideView.setVisibility(View.GONE);
            }
        });
        return guideView;
    }

    public void saveGuideRecord(int num){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(guideHelper+num, false);
        editor.apply();
    }

    public boolean needGuide(int num){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.context);
        // A missing key reads as true, so a guide is due until saveGuideRecord writes false.
        return sp.getBoolean(guideHelper+num, true);
    }

}
