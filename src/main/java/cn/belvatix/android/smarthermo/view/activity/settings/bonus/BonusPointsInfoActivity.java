/*
 * Shows the rules for earning points, fetched from the point service in the app's current
 * language. The content, empty-state and drag views all start hidden. On success, each returned
 * entry becomes a BonusEarnDetailItem, filed into the new-user or the daily container by its
 * category, and the content is then shown. On an unsuccessful response or a failed request, a
 * toast shows the message and only the empty-state view stays visible.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.widgets.BonusEarnDetailItem;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.wallet.points.control.PointManager;
import cn.belvatix.be.model.point.PointEarnInfo;

import com.basic.controller.LanguageManager;

import java.util.List;

public class BonusPointsInfoActivity extends SmarthermoBaseActivity {

    ViewGroup newUserContainer;
    ViewGroup dailyContainer;
    View bonusDetailContent;
    View bonusDetailNoContent;
    View dragLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_info);
        initView();
        // Runs after initView because both callback branches change the views that initView looks
        // up.
        getData();
    }

    protected void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.bonus_points_rules));
        newUserContainer = findViewById(R.id.newUserEarnContainer);
        dailyContainer = findViewById(R.id.dailyEarnContainer);
        bonusDetailContent = findViewById(R.id.bonusDetailContent);
        bonusDetailNoContent = findViewById(R.id.bonusDetailNoContent);
        dragLayout = findViewById(R.id.drag_layout);
        // All three views are hidden so nothing is shown until the request settles on content or
        // the empty state.
        dragLayout.setVisibility(View.GONE);
        bonusDetailContent.setVisibility(View.GONE);
        bonusDetailNoContent.setVisibility(View.GONE);
    }

    protected void getData() {
        // The current language is sent along so the returned rule texts match the app's language.
        PointManager.getInstance().getEarnList(context, LanguageManager.getInstance().getLanguage(context), new ICallback<List<PointEarnInfo>>() {
            @Override
            public void onResponse(List<PointEarnInfo> body, Response response) {
                if (response.isSuccessful()) {
                    // The rows are built before the content becomes visible.
                    handleList(body);
                    dragLayout.setVisibility(View.VISIBLE);
                    bonusDetailContent.setVisibility(View.VISIBLE);
                    bonusDetailNoContent.setVisibility(View.GONE);
                } else {
                    error(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                error(throwable.getMessage());
            }
        });
    }

    /**
     * Switches the screen to its empty state; the success and failure paths both end here when no
     * list can be shown.
     */
    private void error(String msg){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        bonusDetailContent.setVisibility(View.GONE);
        dragLayout.setVisibility(View.GONE);
        bonusDetailNoContent.setVisibility(View.VISIBLE);
    }

    /**
     * Adds rows without clearing the containers, so each call appends more rows. An entry whose
     * category is neither the newbie nor the daily reward goes into neither container.
     */
    private void handleList(List<PointEarnInfo> list){
        for (PointEarnInfo earnInfo : list) {
            // Built in code, so no XML attribute set is passed.
            BonusEarnDetailItem item = new BonusEarnDetailItem(context, null);
            item.setData(earnInfo);
            if (earnInfo.getCategory() == PointEarnInfo.Category.NEWBIE_REWARD.getValue())
                newUserContainer.addView(item);
            else if (earnInfo.getCategory() == PointEarnInfo.Category.DAILY_REWARD.getValue())
                dailyContainer.addView(item);

        }
    }
}
