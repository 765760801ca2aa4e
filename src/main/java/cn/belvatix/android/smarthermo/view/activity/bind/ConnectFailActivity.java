/*
 * Connection-failed screen with a single retry control. A tap that passes the fast double-click
 * check finishes it with RESULT_OK, so a caller that started it for a result sees a retry. Leaving
 * with back gives the platform default, RESULT_CANCELED.
 */
package cn.belvatix.android.smarthermo.view.activity.bind;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;

import com.basic.util.CommonUtil;

/**
 * 连接失败界面，点击重试后以 RESULT_OK 返回
 */
public class ConnectFailActivity  extends SmarthermoBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_no_device);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.remind_connection_failed));

        TextView button = (TextView) findViewById(R.id.retry);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are ignored, so setResult and finish run only once.
                if (!CommonUtil.isFastDoubleClick()) {
                    retry();
                }
            }
        });
    }

    private void retry() {
        setResult(RESULT_OK);
        finish();
    }
}
