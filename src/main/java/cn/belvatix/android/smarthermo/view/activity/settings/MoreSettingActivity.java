/*
 * A settings hub screen. onCreate binds six rows (preferences, language, about, legal, FAQ,
 * tutorial) to this activity as their click listener, and onClick routes each click by view id to
 * the matching destination. Only the FAQ and tutorial rows log a click event before navigating.
 * FAQ opens a web view, and the other rows start activities.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.WebViewUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.activity.settings.guide.GuideChooseDeviceActivity;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;

import com.basic.util.TimeUtil;

/**
 * Implementing View.OnClickListener lets one onClick serve every row. Adding a row needs both a
 * setOnClickListener call in onCreate and a branch in onClick.
 */
public class MoreSettingActivity extends SmarthermoBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.me_settings));

        RelativeLayout preferLayout = (RelativeLayout) findViewById(R.id.prefer);
        preferLayout.setOnClickListener(this);

        RelativeLayout languageLayout = (RelativeLayout) findViewById(R.id.language);
        languageLayout.setOnClickListener(this);

        RelativeLayout aboutLayout = (RelativeLayout) findViewById(R.id.about);
        aboutLayout.setOnClickListener(this);

        RelativeLayout legalLayout = (RelativeLayout) findViewById(R.id.legal);
        legalLayout.setOnClickListener(this);

        RelativeLayout faqLayout = (RelativeLayout) findViewById(R.id.faq);
        faqLayout.setOnClickListener(this);

        RelativeLayout tutorialLayout = (RelativeLayout) findViewById(R.id.tutorial);
        tutorialLayout.setOnClickListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view with the current time each time the screen comes back into view.
        BelvatixStatistics.onPage("PageSettings", TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    @Override
    public void onClick(View v) {
        // Ids are matched one by one; a view whose id matches none of them falls through with no
        // action.
        if (v.getId() == R.id.faq) {
            BelvatixStatistics.onEvent("PageSettings_ButtonFAQ_Click");
            // Both the title and the address come from string resources, so they can differ per
            // locale without code changes.
            WebViewUtil.gotoWebView(context, getString(R.string.me_faq), getString(R.string.faq_earmo_url));

        } else if (v.getId() == R.id.language) {
            Intent langIntent = new Intent(this, LanguageActivity.class);
            startActivity(langIntent);

        } else if (v.getId() == R.id.tutorial) {
            BelvatixStatistics.onEvent("PageSettings_ButtonTutorial_Click");
            // The tutorial row opens the device guide flow at GuideChooseDeviceActivity.
            Intent bindIntent = new Intent(context, GuideChooseDeviceActivity.class);
            startActivity(bindIntent);

        } else if (v.getId() == R.id.about) {
            Intent smartIntent = new Intent(this, AboutSmartActivity.class);
            startActivity(smartIntent);

        } else if (v.getId() == R.id.legal) {
            Intent legalIntent = new Intent(this, LegalActivity.class);
            startActivity(legalIntent);
        } else if (v.getId() == R.id.prefer) {
            Intent smartIntent = new Intent(this, PreferenceActivity.class);
            startActivity(smartIntent);
        }
    }
}
