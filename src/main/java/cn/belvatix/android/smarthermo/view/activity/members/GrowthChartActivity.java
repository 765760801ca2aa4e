/*
 * Shows a family member's growth records as three age-period pages (0-6 months, 6 months-2 years,
 * 2-5 years). The user picks one measure (height, weight or head) and either curve or list view.
 * onCreate reads the member from the intent and loads all its GROWTH records from
 * BodyStatusManager into allDataList. It then calls showHeight, which fills fragmentList through
 * GrowthController. Every change of measure or view mode replaces fragmentList with new fragments
 * and calls notifyDataSetChanged. Because MyAdapter returns POSITION_NONE, the pager then rebuilds
 * every page. A LabelEventRefresh event reloads the records and passes them to the current
 * fragments. The public getters let other code read the latest values, but only while curve mode
 * is on.
 */
package cn.belvatix.android.smarthermo.view.activity.members;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.GrowthController;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.fragment.growth.GrowthBaseFragment;
import cn.belvatix.android.smarthermo.view.widgets.NoScrollViewPager;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.event.OnEvent;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class GrowthChartActivity extends SmarthermoBaseActivity implements View.OnClickListener {

    private NoScrollViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView barIcon;
    private ViewGroup radioLayout;
    private TextView height;
    private TextView weight;
    private TextView head;

    private List<GrowthBaseFragment> fragmentList;
    private List<String> titleList;
    private MyAdapter adapter;
    /**
     * Starts true to match barIcon being selected in initView; the selected icon and this flag
     * both mean curve mode.
     */
    private boolean isCurveShowing = true;
    private FamilyMemberModel familyMember;
    private ArrayList<BodyStatusModel> allDataList;
    /**
     * Stays null until the first showHeight, so the guard in showHeight passes and the first set
     * of fragments is built.
     */
    public ShowingPage showingPage;
    public static final String FAMILY_MEMBER = "FAMILY_MEMBER";
    /**
     * Its value 1 is the request code that onActivityResult checks as the literal 1.
     */
    public static final int MODIFY_FINISH = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_chart);
        // initView must run first, because initData uses radioLayout, tabLayout and viewPager.
        initView();
        initData();
        showHeight();
        // Paired with the unregister in onDestroy.
        LollypopEventBus.register(refreshEvent);
    }

    private void initData() {
        familyMember = (FamilyMemberModel) getIntent().getSerializableExtra(FAMILY_MEMBER);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) radioLayout.getLayoutParams();
        // measure(0, 0) gives radioLayout a measured width before layout has run, so the margin
        // can be computed now.
        radioLayout.measure(0, 0);
        // End margin = half the screen width minus half the layout width: a 1080 px screen and a
        // 400 px layout give 540 - 200 = 340 px.
        params.setMarginEnd(ScreenUtil.getScreenWidthPixels(context) / 2 - radioLayout.getMeasuredWidth() / 2);
        radioLayout.setLayoutParams(params);
        // The three titles are joined with StringUtil.getSpilt; getPageTitle reads them by page
        // index, so their order must match the order of the fragments GrowthController returns.
        String period1 = "0-6" + StringUtil.getSpilt(context) + getString(R.string.common_mos);
        String period2 = "6" + StringUtil.getSpilt(context) + getString(R.string.common_mos) + "-2" + StringUtil.getSpilt(context) + getString(R.string.common_year_short);
        String period3 = "2-5" + StringUtil.getSpilt(context) + getString(R.string.common_year_short);
        titleList = new ArrayList<>();
        titleList.add(period1);
        titleList.add(period2);
        titleList.add(period3);
        tabLayout.addTab(tabLayout.newTab().setText(period1));
        tabLayout.addTab(tabLayout.newTab().setText(period2));
        tabLayout.addTab(tabLayout.newTab().setText(period3));
        // Empty here, so the adapter reports 0 pages until showHeight fills the list.
        fragmentList = new ArrayList<>();
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCanScroll(false);
        // A limit of 3 keeps pages beside the current one alive instead of destroying them when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // Must run after familyMember is read above, because the query uses its id.
        getAllData();
    }

    private void getAllData() {
        // The upper bound is TimeUtil's timestamp for now plus 24 * 60 * 60 = 86,400, and the
        // query keeps only records strictly below it.
        int end = TimeUtil.getTimestamp(System.currentTimeMillis()) + 24 * 60 * 60;
        String where = "familyMemberId = " + familyMember.getFamilyId()
                + " and type =" + BodyStatus.StatusType.GROWTH.getValue()
                + " and timestamp < " + end;
        String orderBy = "timestamp ASC";
        allDataList = (ArrayList<BodyStatusModel>) BodyStatusManager.getInstance().getCustomList(where, orderBy);
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, "");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        radioLayout = (ViewGroup) findViewById(R.id.radio_layout);
        barIcon = (ImageView) findViewById(R.id.switch_curve);
        height = (TextView) findViewById(R.id.height);
        weight = (TextView) findViewById(R.id.weight);
        head = (TextView) findViewById(R.id.head);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        height.setOnClickListener(this);
        weight.setOnClickListener(this);
        head.setOnClickListener(this);
        barIcon.setOnClickListener(this);
        // Selected means curve mode; onClick reads this state to decide which way to toggle.
        barIcon.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.height:
                showHeight();
                break;
            case R.id.weight:
                showWeight();
                break;
            case R.id.head:
                showHead();
                break;
            case R.id.switch_curve:
                // A selected icon means the curve is showing, so this tap switches to the list,
                // and the other branch switches back.
                if (barIcon.isSelected()) {
                    BelvatixStatistics.onEvent("PageGrowthCurve_ButtonList_Click");
                    showList();
                } else {
                    BelvatixStatistics.onEvent("PageGrowthList_ButtonGrowthCurve_Click");
                    showCurve();
                }
                break;
        }
    }

    /**
     * Unlike showHeight and the others, showCurve and showList have no guard: they always rebuild
     * the current measure's fragments.
     */
    private void showCurve() {
        isCurveShowing = true;
        barIcon.setSelected(true);
        if (showingPage == ShowingPage.HEIGHT) {
            fragmentList = GrowthController.getInstance().getHeightChart(context, familyMember, allDataList);
        } else if (showingPage == ShowingPage.WEIGHT) {
            fragmentList = GrowthController.getInstance().getWeightChart(context, familyMember, allDataList);
        } else {
            fragmentList = GrowthController.getInstance().getHeadChart(context, familyMember, allDataList);
        }
        // Works with POSITION_NONE in MyAdapter: without it the pager would keep showing the old
        // fragments.
        adapter.notifyDataSetChanged();
    }

    private void showList() {
        isCurveShowing = false;
        barIcon.setSelected(false);
        if (showingPage == ShowingPage.HEIGHT) {
            fragmentList = GrowthController.getInstance().getHeightList(context, familyMember, allDataList);
        } else if (showingPage == ShowingPage.WEIGHT) {
            fragmentList = GrowthController.getInstance().getWeightList(context, familyMember, allDataList);
        } else {
            fragmentList = GrowthController.getInstance().getHeadList(context, familyMember, allDataList);
        }
        adapter.notifyDataSetChanged();
    }

    private void showHeight() {
        // Tapping the measure that is already shown does nothing and sends no statistics event.
        if (showingPage != ShowingPage.HEIGHT) {
            BelvatixStatistics.onEvent("PageGrowthCurve_ViewHeight_Selected");
            showingPage = ShowingPage.HEIGHT;
            height.setSelected(true);
            weight.setSelected(false);
            head.setSelected(false);
            // Keeps the current view mode: a curve stays a curve and a list stays a list when the
            // measure changes.
            if (isCurveShowing) {
                fragmentList = GrowthController.getInstance().getHeightChart(context, familyMember, allDataList);
            } else {
                fragmentList = GrowthController.getInstance().getHeightList(context, familyMember, allDataList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void showWeight() {
        if (showingPage != ShowingPage.WEIGHT) {
            BelvatixStatistics.onEvent("PageGrowthCurve_ViewWeight_Selected");
            showingPage = ShowingPage.WEIGHT;
            height.setSelected(false);
            weight.setSelected(true);
            head.setSelected(false);
            if (isCurveShowing) {
                fragmentList = GrowthController.getInstance().getWeightChart(context, familyMember, allDataList);
            } else {
                fragmentList = GrowthController.getInstance().getWeightList(context, familyMember, allDataList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void showHead() {
        if (showingPage != ShowingPage.HEAD) {
            BelvatixStatistics.onEvent("PageGrowthCurve_ViewHead_Selected");
            showingPage = ShowingPage.HEAD;
            height.setSelected(false);
            weight.setSelected(false);
            head.setSelected(true);
            if (isCurveShowing) {
                fragmentList = GrowthController.getInstance().getHeadChart(context, familyMember, allDataList);
            } else {
                fragmentList = GrowthController.getInstance().getHeadList(context, familyMember, allDataList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LollypopEventBus.unregister(refreshEvent);
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Returns null in list mode; otherwise GrowthController reads the values through the adapter's
     * current fragments.
     */
    public Entry[] getLastTwoData() {
        if (isCurveShowing) {
            return GrowthController.getInstance().getLastTwoData(adapter);
        } else {
            return null;
        }
    }

    /**
     * This and the next six getters all follow the same rule: null in list mode, otherwise
     * GrowthController's value for that measure using the adapter and familyMember.
     */
    public float[] getHeightLastTwoData() {
        if (isCurveShowing) {
            return GrowthController.getInstance().getHeightLastTwoData(context, adapter, familyMember);
        } else {
            return null;
        }
    }

    public float[] getWeightLastTwoData() {
        if (isCurveShowing) {
            return GrowthController.getInstance().getWeightLastTwoData(context, adapter, familyMember);
        } else {
            return null;
        }
    }

    public float[] getHeadLastTwoData() {
        if (isCurveShowing) {
            return GrowthController.getInstance().getHeadLastTwoData(context, adapter, familyMember);
        } else {
            return null;
        }
    }

    public float[] getHeightLastRange() {
        if (isCurveShowing) {
            return GrowthController.getInstance().getHeightLastRange(context, adapter, familyMember);
        } else {
            return null;
        }
    }

    public float[] getWeightLastRange() {
        if (isCurveShowing) {
            return GrowthController.getInstance().getWeightLastRange(context, adapter, familyMember);
        } else {
            return null;
        }
    }

    public float[] getHeadLastRange() {
        if (isCurveShowing) {
            return GrowthController.getInstance().getHeadLastRange(context, adapter, familyMember);
        } else {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 equals MODIFY_FINISH; the result carries the edited member as JSON under
        // "modified_Tag".
        if (data!=null && resultCode == RESULT_OK && requestCode == 1) {
            String familyDataJson = data.getStringExtra("modified_Tag");
            // The member is replaced here and passed to the current fragments; allDataList is not
            // reloaded.
            familyMember = (FamilyMemberModel) GsonUtil.getGson().fromJson(familyDataJson, FamilyMemberModel.class);
            // Only the fragments in the current list are updated; later switches build new
            // fragments from the new familyMember.
            for (GrowthBaseFragment fragment : fragmentList) {
                fragment.refreshMember(familyMember);

            }
        }
    }

    public class MyAdapter extends FragmentStatePagerAdapter {
        FragmentManager fm;

        public MyAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instances GrowthController already built instead of creating
            // new ones, so the pages are whatever fragmentList holds at that moment.
            return fragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that every page is gone after notifyDataSetChanged, so
            // it drops them and calls getItem again for the new list.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // The page count follows fragmentList, but getPageTitle indexes the three-item
            // titleList, so a list with more than 3 fragments would make getPageTitle throw.
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

    }

    /**
     * Which measure the pages show; showingPage holds the current one.
     */
    public enum ShowingPage {
        HEIGHT, WEIGHT, HEAD

    }

    private final OnEvent refreshEvent = new OnEvent() {
        @Override
        public void onReceived(LollypopEvent event) {
            // All other events are ignored.
            if (event.getEvent() instanceof LabelEventRefresh) {
                // 刷新界面
                getAllData();
                // Existing fragments get the reloaded records through refresh and are not rebuilt.
                for (GrowthBaseFragment fragment : fragmentList) {
                    fragment.refresh(allDataList);
                }
            }
        }
    };
}
