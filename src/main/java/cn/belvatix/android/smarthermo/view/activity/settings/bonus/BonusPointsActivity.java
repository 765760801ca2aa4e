/*
 * Shows the user's available points above a two-page tab pager, a reward shop and a points detail
 * page, and keeps both in step with the server. onCreate builds the views and fragments, registers
 * a bus listener, then asks the service for the user profile to fill the points label. When a
 * LabelEventBonus arrives, the label is fetched again and both pages are told to pull-to-refresh.
 * The listener stays registered from onCreate until onDestroy, so the activity receives events
 * only while it is alive.
 */
package cn.belvatix.android.smarthermo.view.activity.settings.bonus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.event.LabelEventBonus;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.fragment.bonus.BonusDetailFragment;
import cn.belvatix.android.smarthermo.view.fragment.bonus.BonusExchangeFragment;
import cn.belvatix.android.smarthermo.view.widgets.AppTabLayout;
import cn.belvatix.android.smarthermo.view.widgets.TabFragmentAdapter;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.be.model.User;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.event.OnEvent;
import com.basic.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 积分中心
 */

public class BonusPointsActivity extends SmarthermoBaseActivity {

    /**
     * Converted from dp to pixels once, when the class loads, and passed as both margin arguments
     * for every tab item.
     */
    private static final int TAB_ITEM_MARGIN = CommonUtil.dpToPx(20);

    private AppTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView availablePoints;
    private TextView bonusRules;
    private TabFragmentAdapter tabFragmentAdapter;

    /**
     * The order matters: the event listener casts index 0 to BonusExchangeFragment and index 1 to
     * BonusDetailFragment, so initView must add the pages in that order.
     */
    private List<Fragment> pageList = new ArrayList<>();
    private List<AppTabLayout.Tab> tabList = new ArrayList<>();

    /**
     * Receives every event posted on the bus; only a LabelEventBonus triggers the refresh, and all
     * other events are ignored.
     */
    private OnEvent onBonusEvent = new OnEvent() {
        @Override
        public void onReceived(LollypopEvent belvatixEvent) {
            if (belvatixEvent.getEvent() instanceof LabelEventBonus) {
                refreshPoints();
                ((BonusExchangeFragment)pageList.get(0)).pullToRefresh();
                ((BonusDetailFragment)pageList.get(1)).pullToRefresh();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_center);
        initView();
        // Registered after initView, so pageList already holds both fragments before any event can
        // reach the casts in the listener.
        LollypopEventBus.register(onBonusEvent);
        // The label stays empty until this first request returns.
        refreshPoints();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling into this destroyed activity and its views.
        LollypopEventBus.unregister(onBonusEvent);
    }

    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.bonus_points));
        tabLayout = (AppTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        availablePoints = (TextView) findViewById(R.id.available_point);
        bonusRules = (TextView) findViewById(R.id.bonus_rules);

        tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabFragmentAdapter);
        tabLayout.setTabItemMargin(TAB_ITEM_MARGIN, TAB_ITEM_MARGIN);
        // The tab layout is linked to the pager before any tabs or pages are set.
        tabLayout.setupWith(viewPager);

        // Fresh lists replace those from the field initializers.
        tabList = new ArrayList<>();
        pageList = new ArrayList<>();

        tabList.add(new AppTabLayout.Tab(getString(R.string.bonus_reward_shop)));
        tabList.add(new AppTabLayout.Tab(getString(R.string.bonus_details)));

        pageList.add(BonusExchangeFragment.newInstance());
        pageList.add(BonusDetailFragment.newInstance());

        // Pages and tabs are added in the same order, so tab i labels page i.
        tabFragmentAdapter.setPageList(pageList);
        tabLayout.setTabs(tabList);

        bonusRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BonusPointsInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    private void refreshPoints() {
        UserBusinessManager.getInstance().getUserInfoFromService(this, new ICallback<User>() {
            @Override
            public void onResponse(User body, Response response) {
                if (response.isSuccessful()) {
                    // String concatenation turns the count into its decimal text, for example 350
                    // becomes "350", before it is set on the label.
                    String value = body.getAvailablePoints() + "";
                    availablePoints.setText(value);
                } else {
                    // On an unsuccessful response, the server's message is shown and the label
                    // keeps its previous value.
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
