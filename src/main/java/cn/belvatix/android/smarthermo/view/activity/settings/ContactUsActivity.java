/*
 * Sets up the contact screen, titles its toolbar, counts a page view on each resume and, on a tap
 * of the upload button, records an event and then calls the inherited uploadLog.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;

import com.basic.util.TimeUtil;

/**
 * Contact us: the user sends the app's diagnostic logs to the team (the upload of
 * BaseAboutActivity).
 */
public class ContactUsActivity extends BaseAboutActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.home_me_contact));
        findViewById(R.id.upload_logs).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on first display and on every return to the screen, so each return is
        // counted as a new visit at the current time.
        BelvatixStatistics.onPage("PageContactUs", TimeUtil.getTimestamp(System.currentTimeMillis()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upload_logs) {
            // Recorded before uploadLog runs, so each tap is counted even if the upload then
            // fails.
            BelvatixStatistics.onEvent("PageContact_ButtonUploadLogs_Click");
            uploadLog();
        }
    }
}
