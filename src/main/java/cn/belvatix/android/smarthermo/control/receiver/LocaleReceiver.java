/*
 * Reacts to a system locale change by clearing cached labels, closing every activity on the stack,
 * and picking three start-screen banner images that match the new language. Chinese is checked
 * before Turkish, and every other language gets the English set.
 */
package cn.belvatix.android.smarthermo.control.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.belvatix.android.signup.BelvatixSignUp;
import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.cache.LabelCache;

import com.basic.application.ActivityStackManager;
import com.basic.controller.LanguageManager;

public class LocaleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {

        final String action = intent.getAction();
        // Any broadcast other than a locale change is ignored.
        if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
            LabelCache.clear();
            ActivityStackManager.popAllActivities();

            if (LanguageManager.getInstance().isChinese(context)) {
                BelvatixSignUp.setIndexBanner(new int[]{
                        R.drawable.start_pic_1,
                        R.drawable.start_pic_2,
                        R.drawable.start_pic_3
                });
            } else if (LanguageManager.getInstance().isTurkish(context)) {
                BelvatixSignUp.setIndexBanner(new int[]{
                        R.drawable.start_pic_1_turkey,
                        R.drawable.start_pic_2_turkey,
                        R.drawable.start_pic_3_turkey
                });
            } else {
                // Fallback for any language that is neither Chinese nor Turkish.
                BelvatixSignUp.setIndexBanner(new int[]{
                        R.drawable.start_pic_1_en,
                        R.drawable.start_pic_2_en,
                        R.drawable.start_pic_3_en
                });
            }
        }
    }
}
