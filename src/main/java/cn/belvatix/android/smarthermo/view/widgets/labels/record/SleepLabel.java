/*
 * Inflates the sleep record layout, exposes the bedtime, wake-up and total-duration views as
 * public fields, and at construction hides one of two alternative text views depending on whether
 * the app language is Turkish.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;

import com.basic.controller.LanguageManager;

public class SleepLabel extends RelativeLayout {
    public ViewGroup bedLayout;
    public ViewGroup wakeLayout;
    public ViewGroup totalLayout;
    public TextView sleepTime;
    public TextView getUpTime;
    public TextView totalText;

    public SleepLabel(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.label_sleep, this);
        bedLayout = (ViewGroup) findViewById(R.id.bed_layout);
        wakeLayout = (ViewGroup) findViewById(R.id.wake_layout);
        totalLayout = (ViewGroup) findViewById(R.id.total_layout);
        sleepTime = (TextView) findViewById(R.id.sleep_time);
        getUpTime = (TextView) findViewById(R.id.getup_time);
        totalText = (TextView) findViewById(R.id.sleep_total);

        // Both views must exist in label_sleep because setVisibility is called on them with no
        // null check; the language check runs only here in init, so a later language change does
        // not update a label that already exists.
        View sleepStr1 = findViewById(R.id.sleep_str_1);
        View sleepStr2 = findViewById(R.id.sleep_str_2);
        // Turkish uses a different word order, so only one of the two label variants is shown
        if (LanguageManager.getInstance().isTurkish(getContext())){
            sleepStr1.setVisibility(GONE);
        } else{
            sleepStr2.setVisibility(GONE);
        }
    }
}
