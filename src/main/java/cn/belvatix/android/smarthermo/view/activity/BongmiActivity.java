/*
 * Screen with a toolbar and three buttons that open in-app web pages: one opens a fixed download
 * page, and two open purchase links read from string resources. Each purchase button does nothing
 * when its resource string is empty, so a locale without a link leaves that button inert. On each
 * resume the screen reports a page view with the current timestamp.
 */
package cn.belvatix.android.smarthermo.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.WebViewUtil;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;

import com.basic.util.TimeUtil;

public class BongmiActivity extends SmarthermoBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bongmi);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, this.getString(R.string.common_bongmi));
        findViewById(R.id.download_femometer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is the field set in SmarthermoBaseActivity.onCreate, so here it refers
                // to this activity.
                WebViewUtil.gotoWebView(context, getResources().getString(R.string.home_download), "https://www.bongmi.com/femometer/download.html");
            }
        });
        findViewById(R.id.buy_femometer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read at tap time, so it follows the resources of the current
                // language.
                String url = getResources().getString(R.string.buy_femometer);
                if (TextUtils.isEmpty(url)){
                    return;
                }
                WebViewUtil.gotoWebView(context, getResources().getString(R.string.femometer), url);
            }
        });
        findViewById(R.id.buy_nasal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getResources().getString(R.string.buy_nasal);
                if (TextUtils.isEmpty(url)){
                    return;
                }
                WebViewUtil.gotoWebView(context, getResources().getString(R.string.nasal), url);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is logged under the "PageWelcome" name on every resume, including returns from
        // the web pages opened here.
        BelvatixStatistics.onPage("PageWelcome", TimeUtil.getTimestamp(System.currentTimeMillis()));
    }
}
