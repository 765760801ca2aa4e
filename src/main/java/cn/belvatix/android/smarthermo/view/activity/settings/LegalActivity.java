/*
 * Shows a settings screen with two rows, privacy policy and terms of service; onCreate registers
 * this activity as the click listener of both, and onClick tells them apart by view id and opens
 * the matching title and address, both read from string resources, in the app's web view through
 * WebViewUtil.
 */
package cn.belvatix.android.smarthermo.view.activity.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.WebViewUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;

/**
 * Legal: opens the privacy policy or the terms of service (the pages the sign-up screens link to)
 * in the app's web view.
 */
public class LegalActivity extends SmarthermoBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.me_legal));
        findViewById(R.id.privacy).setOnClickListener(this);
        findViewById(R.id.terms).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two rows are registered, so no other id reaches here; if one did, nothing would
        // happen.
        if (v.getId() == R.id.privacy) {
            WebViewUtil.gotoWebView(context, getString(R.string.privacy_strategy), getString(R.string.privacy_url));
        } else if (v.getId() == R.id.terms) {
            WebViewUtil.gotoWebView(context, getString(R.string.service_item), getString(R.string.service_item_url));
        }
    }
}
