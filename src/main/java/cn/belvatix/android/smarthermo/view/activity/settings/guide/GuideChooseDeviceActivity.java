/*
 * Shows a tutorial menu with two tappable layouts, each opening its own step-by-step guide
 * activity. The activity is the click listener for both layouts. onClick picks the target by view
 * id and passes a true show-back extra, so the opened guide shows its back icon and honors the
 * back key.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;

public class GuideChooseDeviceActivity extends SmarthermoBaseActivity implements View.OnClickListener{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide_choose_device);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.common_tutorial));

        findViewById(R.id.earmo_layout).setOnClickListener(this);
        findViewById(R.id.growp_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The switch matches the layout ids registered in initView, and any other view falls to
        // the empty default. Without the true extra, each guide reads false, hides its back icon
        // and ignores back presses.
        switch (v.getId()){
            case R.id.earmo_layout:
                Intent earmoIntent = new Intent(context, GuideEarmoActivity.class);
                earmoIntent.putExtra(GuideEarmoActivity.EARMO_SHOW_BACK, true);
                startActivity(earmoIntent);
                break;
            case R.id.growp_layout:
                Intent growpIntent = new Intent(context, GuideGrowpActivity.class);
                growpIntent.putExtra(GuideGrowpActivity.GROWP_SHOW_BACK,true);
                startActivity(growpIntent);
                break;
            default:break;
        }
    }
}
