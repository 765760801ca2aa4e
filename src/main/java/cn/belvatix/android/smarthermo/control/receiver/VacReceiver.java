/*
 * Turns a broadcast carrying a vaccine name and a family member name into a system notification
 * that opens the home screen when tapped.
 */
package cn.belvatix.android.smarthermo.control.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.home.HomeActivity;

import com.basic.util.NotifyUtil;

public class VacReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, Intent intent) {

        String vacName = intent.getStringExtra("VAC_NAME");
        String memberName = intent.getStringExtra("FAMILY_MEMBER");
        // Both extras must be present and non-empty; if either is null or empty, no notification
        // is shown.
        if (!TextUtils.isEmpty(vacName) && !TextUtils.isEmpty(memberName)) {
            final Intent i = new Intent(context, HomeActivity.class);
            NotifyUtil.show(context, R.drawable.push,
                    R.drawable.ic_launcher,
                    context.getString(R.string.push_notification_vaccine_title),
                    true, true,
                    context.getString(R.string.push_notification_vaccine_content_title),
                    String.format(context.getString(R.string.push_notification_vaccine), memberName, vacName),
                    i);
        }

    }
}
