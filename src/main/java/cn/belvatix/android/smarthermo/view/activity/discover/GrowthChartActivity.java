/*
 * Shows one family member's growth records (height, weight, head size or BMI) as curves or lists
 * across three age-range tabs. onCreate wires the views, reads the member from the intent, builds
 * an empty pager and loads the records, then restores the last metric saved in preferences.
 * Choosing a metric from the popup or toggling curve/list asks GrowthController for a new fragment
 * list and calls notifyDataSetChanged, and the adapter then rebuilds every page. A refresh event
 * reloads the records and pushes them into the existing fragments. A result for MODIFY_FINISH
 * pushes an updated member into them.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.GrowthController;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;
import cn.belvatix.android.smarthermo.utils.ScreenUtil;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.fragment.growth.GrowthBaseFragment;
import cn.belvatix.android.smarthermo.view.widgets.NoScrollViewPager;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.bodystatus.BodyStatus;
import cn.belvatix.be.model.bodystatus.Growth;
import cn.belvatix.be.unit.LengthUnit;
import cn.belvatix.be.unit.WeightUnit;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.basic.event.OnEvent;
import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GrowthChartActivity extends SmarthermoBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key. Callers must put a FamilyMemberModel under it, because getAllData and the
     * BMI preference keys dereference the member.
     */
    public static final String FAMILY_MEMBER = "FAMILY_MEMBER";

    /**
     * Taken from the intent in initData and replaced in onActivityResult. Its family id scopes the
     * record query and the BMI dialog flag.
     */
    private FamilyMemberModel familyMember;

    private List<String> titleList;

    /**
     * Pages the adapter currently serves. It is reassigned wholesale on every metric or mode
     * switch, never edited in place. It is empty until showLastPage runs, so the pager starts with
     * zero pages.
     */
    private List<GrowthBaseFragment> fragmentList;
    private PopupWindow popupWindow;

    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private MyAdapter adapter;

    private TextView chooseType;
    private ImageView barIcon;
    /**
     * Mirrors barIcon's selected state: true means charts, false means lists. The lookups near the
     * end return null while it is false.
     */
    private boolean isCurveShowing = true;

    /**
     * Every growth record of the member up to the query bound, reassigned on each getAllData call.
     */
    private ArrayList<BodyStatusModel> allDataList;
    /**
     * One derived record per day that has both a positive height and a positive weight. It is
     * cleared and refilled in place, never reassigned.
     */
    private ArrayList<BodyStatusModel> bmiDataList = new ArrayList<>();

    public static final String SHOWING_PAGE = "SHOWING_PAGE";
    public static final String BMI_FIRST = "BMI_FIRST";
    public static final int MODIFY_FINISH = 1;

    /**
     * Null until showLastPage runs. That is why the first showX call passes its "already showing"
     * guard and builds the pages.
     */
    public ShowingPage showingPage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_chart);

        initView();

        initData();

        // Must follow initData: the showX methods use the adapter, familyMember and the loaded
        // lists.
        showLastPage();

        // Paired with the unregister in onDestroy.
        LollypopEventBus.register(refreshEvent);
    }

    private void initData() {
        familyMember = (FamilyMemberModel) getIntent().getSerializableExtra(FAMILY_MEMBER);

        // Places the type label so its end margin is half the screen width minus two thirds of its
        // own width. measure(0, 0) uses an unspecified spec, so the label reports its natural
        // width before layout. With integer division, a 1080 px screen and a 151 px label give 540
        // - (50 * 2) = 440.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chooseType.getLayoutParams();

        chooseType.measure(0, 0);

        layoutParams.setMarginEnd(ScreenUtil.getScreenWidthPixels(context) / 2 -
                chooseType.getMeasuredWidth() / 3 * 2);

        chooseType.setLayoutParams(layoutParams);


        // These labels also fill titleList. The adapter's getPageTitle reads titleList, so its
        // order must match the order of the fragments GrowthController returns.
        String month = "0-6" + StringUtil.getSpilt(context) + getString(R.string.common_mos);
        String halfYear = "6" + StringUtil.getSpilt(context) + getString(R.string.common_mos)
                + "-2" + StringUtil.getSpilt(context) + getString(R.string.common_year_short);
        String year = "2-5" + StringUtil.getSpilt(context) + getString(R.string.common_year_short);
        titleList = new ArrayList<>();
        titleList.add(month);
        titleList.add(halfYear);
        titleList.add(year);

        tabLayout.addTab(tabLayout.newTab().setText(month));
        tabLayout.addTab(tabLayout.newTab().setText(halfYear));
        tabLayout.addTab(tabLayout.newTab().setText(year));

        fragmentList = new ArrayList<>();
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through the tabs or setCurrentItem.
        viewPager.setCanScroll(false);
        // A limit of 3 keeps all three age-range pages alive, so switching tabs does not recreate
        // them.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setupWithViewPager(viewPager);

        // Runs after familyMember is read, because the query needs its family id.
        getAllData();
    }

    private void showLastPage() {
        // The stored int maps back to a page. Unknown values fall back to HEIGHT in fromValue, so
        // the switch always hits a case.
        int lastPage = getShowingPage();
        ShowingPage page = ShowingPage.fromValue(lastPage);
        switch (page) {
            case HEIGHT:
                showHeight();
                break;
            case WEIGHT:
                showWeight();
                break;
            case HEAD:
                showHead();
                break;
            case BMI:
                showBmi();
                break;
        }
    }

    private void getAllData() {
        // The query's upper time bound lies 86400 past the current timestamp. The cast requires
        // getAllByType to return an ArrayList, or it throws ClassCastException.
        int end = TimeUtil.getTimestamp(System.currentTimeMillis()) + 86400;

        // 查询截止时间为当前时间+86400
        allDataList = (ArrayList<BodyStatusModel>) BodyStatusManager.getInstance().getAllByType(BodyStatus.StatusType.GROWTH.getValue(),
                familyMember.getFamilyId(), end, false);

        // Must run after allDataList is replaced, because the BMI list is derived from it.
        getBmiData();
    }

    private void getBmiData() {
        // Cleared rather than reassigned, so the list object stays the same across reloads.
        bmiDataList.clear();
        // Groups adjacent records that share a day into one BMI record stamped with the group's
        // first timestamp. Within a group, each positive height (converted from inches to cm) and
        // each positive weight (converted from pounds or jin to kg) overwrites the previous one,
        // so the last positive value of each wins. For example, A (day 1, height 0, weight 5 kg),
        // B (day 1, height 60 cm, weight 6 kg) and C (day 2): i=0 takes A's timestamp and weight
        // 5, then j=1 sets i=1 and takes height 60 and weight 6, then j=2 breaks. The result is
        // one record with 60 cm and 6 kg, and the outer loop resumes at C. Same-day records that
        // are not adjacent end up in separate groups.
        for (int i = 0; i < allDataList.size(); i++) {
            BodyStatusModel bmiModel = new BodyStatusModel();
            Growth bmiInfo = new Growth();
            for (int j = i; j < allDataList.size(); j++) {
                BodyStatusModel model = allDataList.get(j);
                if (j == i) {
                    bmiModel.setTimestamp(model.getTimestamp());
                } else if (DateUtil.isSameDay(bmiModel.getTimestamp(), model.getTimestamp())) {
                    // Moving i to the last consumed record makes the outer i++ skip the whole
                    // group.
                    i = j;
                } else {
                    break;
                }
                // Gson returns null for a null detail string. Such records, and those that fail to
                // parse to an object, add nothing to the group.
                Growth info = GsonUtil.getGson().fromJson(model.getDetail(), Growth.class);
                if (info != null) {
                    float height = (float) info.getHeight();
                    if (info.getLengthUnit() == LengthUnit.INCH.getValue()) {
                        height = UnitUtil.convertInchToCm(height);
                    }
                    if (height > 0) {
                        bmiInfo.setHeight(height);
                        bmiInfo.setLengthUnit(LengthUnit.CM.getValue());
                    }
                    float weight = (float) info.getWeight();
                    if (info.getWeightUnit() == WeightUnit.POUND.getValue()) {
                        weight = UnitUtil.convertLbToKg(weight);
                    } else if (info.getWeightUnit() == WeightUnit.JIN.getValue()) {
                        weight = UnitUtil.convertJinToKg(weight);
                    }
                    if (weight > 0) {
                        bmiInfo.setWeight(weight);
                        bmiInfo.setWeightUnit(WeightUnit.KILOGRAM.getValue());
                    }
                }
            }
            // A day lacking a positive height or weight gives no BMI record. The negated
            // comparisons also reject NaN.
            if (!(bmiInfo.getWeight() > 0.0) || !(bmiInfo.getHeight() > 0.0)) {
                continue;
            }
            bmiModel.setDetail(new Gson().toJson(bmiInfo));
            bmiDataList.add(bmiModel);
        }
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, "");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        barIcon = (ImageView) findViewById(R.id.switch_curve);
        chooseType = (TextView) findViewById(R.id.type_choose);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);

        chooseType.setOnClickListener(this);
        barIcon.setOnClickListener(this);
        // Starts selected to match isCurveShowing = true.
        barIcon.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type_choose:
                showPageChoose();
                break;
            case R.id.switch_curve:
                // Selected means charts are showing, so the click switches to lists, and the
                // reverse.
                if (barIcon.isSelected()) {
                    BelvatixStatistics.onEvent("PageGrowthCurve_ButtonList_Click");
                    showList();
                } else {
                    BelvatixStatistics.onEvent("PageGrowthList_ButtonGrowthCurve_Click");
                    showCurve();
                }
                break;
            // The pop_* ids exist only in the popup built by showPageChoose, so popupWindow is set
            // whenever these cases run.
            case R.id.pop_height:
                popupWindow.dismiss();
                showHeight();
                break;
            case R.id.pop_weight:
                popupWindow.dismiss();
                showWeight();
                break;
            case R.id.pop_head:
                popupWindow.dismiss();
                showHead();
                break;
            case R.id.pop_bmi:
                popupWindow.dismiss();
                showBmi();
                // The dialog shows once per family id. The flag is saved first, so it stays set
                // even if the dialog is dismissed at once.
                if (!getBmiFirst()) {
                    saveBmiFirst();
                    showBmiFirstDialog();
                }
                break;
        }
    }

    private void showPageChoose() {
        // A new popup is built on each open. The entry for the current page is hidden, leaving the
        // three other metrics.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_growth, null);
        popupWindow = new PopupWindow(popView, DisplayUtil.dip2px(context, 140),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.curve_bg_pulldown));
        View popHeight = popView.findViewById(R.id.pop_height);
        if (showingPage == ShowingPage.HEIGHT) {
            popHeight.setVisibility(View.GONE);
        }
        View popWeight = popView.findViewById(R.id.pop_weight);
        if (showingPage == ShowingPage.WEIGHT) {
            popWeight.setVisibility(View.GONE);
        }
        View popHead = popView.findViewById(R.id.pop_head);
        if (showingPage == ShowingPage.HEAD) {
            popHead.setVisibility(View.GONE);
        }
        View popBmi = popView.findViewById(R.id.pop_bmi);
        if (showingPage == ShowingPage.BMI) {
            popBmi.setVisibility(View.GONE);
        }
        popHeight.setOnClickListener(this);
        popWeight.setOnClickListener(this);
        popHead.setOnClickListener(this);
        popBmi.setOnClickListener(this);
        View rootView = getWindow().getDecorView();
        popupWindow.setOutsideTouchable(true);
        // Anchored to the top of the window, 70 dp down.
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, DisplayUtil.dip2px(context, 70));
    }

    /**
     * Rebuilds the pages for the current metric even if charts are already showing. Any value
     * other than HEIGHT, WEIGHT or HEAD takes the BMI branch, which uses bmiDataList.
     */
    private void showCurve() {
        isCurveShowing = true;
        barIcon.setSelected(true);
        if (showingPage == ShowingPage.HEIGHT) {
            fragmentList = GrowthController.getInstance().getHeightChart(context, familyMember, allDataList);
        } else if (showingPage == ShowingPage.WEIGHT) {
            fragmentList = GrowthController.getInstance().getWeightChart(context, familyMember, allDataList);
        } else if (showingPage == ShowingPage.HEAD) {
            fragmentList = GrowthController.getInstance().getHeadChart(context, familyMember, allDataList);
        } else {
            fragmentList = GrowthController.getInstance().getBmiChart(context, familyMember, bmiDataList);
        }
        adapter.notifyDataSetChanged();
    }

    private void showList() {
        isCurveShowing = false;
        barIcon.setSelected(false);
        if (showingPage == ShowingPage.HEIGHT) {
            fragmentList = GrowthController.getInstance().getHeightList(context, familyMember, allDataList);
        } else if (showingPage == ShowingPage.WEIGHT) {
            fragmentList = GrowthController.getInstance().getWeightList(context, familyMember, allDataList);
        } else if (showingPage == ShowingPage.HEAD) {
            fragmentList = GrowthController.getInstance().getHeadList(context, familyMember, allDataList);
        } else {
            fragmentList = GrowthController.getInstance().getBmiList(context, familyMember, bmiDataList);
        }
        adapter.notifyDataSetChanged();
    }

    private void showHeight() {
        // No-op when height is already shown, so nothing is rebuilt, logged or saved again. The
        // same guard holds for the other metrics.
        if (showingPage != ShowingPage.HEIGHT) {
            BelvatixStatistics.onEvent("PageGrowthCurve_ViewHeight_Selected");
            showingPage = ShowingPage.HEIGHT;
            chooseType.setText(getString(R.string.baby_height));
            if (isCurveShowing) {
                fragmentList = GrowthController.getInstance().getHeightChart(context, familyMember, allDataList);
            } else {
                fragmentList = GrowthController.getInstance().getHeightList(context, familyMember, allDataList);
            }
            adapter.notifyDataSetChanged();
            // Persisted so the next open of this activity returns to this metric. The key is not
            // per family.
            saveShowingPage(ShowingPage.HEIGHT.getValue());
        }
    }

    private void showWeight() {
        if (showingPage != ShowingPage.WEIGHT) {
            BelvatixStatistics.onEvent("PageGrowthCurve_ViewWeight_Selected");
            showingPage = ShowingPage.WEIGHT;
            chooseType.setText(getString(R.string.baby_weight));
            if (isCurveShowing) {
                fragmentList = GrowthController.getInstance().getWeightChart(context, familyMember, allDataList);
            } else {
                fragmentList = GrowthController.getInstance().getWeightList(context, familyMember, allDataList);
            }
            adapter.notifyDataSetChanged();
            saveShowingPage(ShowingPage.WEIGHT.getValue());
        }
    }

    private void showHead() {
        if (showingPage != ShowingPage.HEAD) {
            BelvatixStatistics.onEvent("PageGrowthCurve_ViewHead_Selected");
            showingPage = ShowingPage.HEAD;
            chooseType.setText(getString(R.string.baby_head));
            if (isCurveShowing) {
                fragmentList = GrowthController.getInstance().getHeadChart(context, familyMember, allDataList);
            } else {
                fragmentList = GrowthController.getInstance().getHeadList(context, familyMember, allDataList);
            }
            adapter.notifyDataSetChanged();
            saveShowingPage(ShowingPage.HEAD.getValue());
        }
    }

    /**
     * Unlike the other metrics, this one logs no statistics event.
     */
    private void showBmi() {
        if (showingPage != ShowingPage.BMI) {
            showingPage = ShowingPage.BMI;
            chooseType.setText("BMI");
            if (isCurveShowing) {
                fragmentList = GrowthController.getInstance().getBmiChart(context, familyMember, bmiDataList);
            } else {
                fragmentList = GrowthController.getInstance().getBmiList(context, familyMember, bmiDataList);
            }
            adapter.notifyDataSetChanged();
            saveShowingPage(ShowingPage.BMI.getValue());
        }
    }

    /**
     * Reads the outer fragmentList on every call, so assigning a new list and then calling
     * notifyDataSetChanged swaps the pages. getPageTitle indexes titleList, which has three
     * entries, so a fragment list longer than three would throw.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {

        FragmentManager fm;

        public MyAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy every current page on each data change and
            // fetch new ones through getItem.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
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
     * Each lookup returns null in list mode, so callers must handle null. The adapter is passed so
     * GrowthController can reach the current pages.
     */
    public Entry[] getLastTwoData() {
        return isCurveShowing ? GrowthController.getInstance().getLastTwoData(adapter) : null;
    }

    public float[] getHeightLastTwoData() {
        return isCurveShowing ? GrowthController.getInstance().getHeightLastTwoData(context, adapter, familyMember) : null;
    }

    public float[] getWeightLastTwoData() {
        return isCurveShowing ? GrowthController.getInstance().getWeightLastTwoData(context, adapter, familyMember) : null;
    }

    public float[] getHeadLastTwoData() {
        return isCurveShowing ? GrowthController.getInstance().getHeadLastTwoData(context, adapter, familyMember) : null;
    }

    public float[] getHeightLastRange() {
        return isCurveShowing ? GrowthController.getInstance().getHeightLastRange(context, adapter, familyMember) : null;
    }

    public float[] getWeightLastRange() {
        return isCurveShowing ? GrowthController.getInstance().getWeightLastRange(context, adapter, familyMember) : null;
    }

    public float[] getHeadLastRange() {
        return isCurveShowing ? GrowthController.getInstance().getHeadLastRange(context, adapter, familyMember) : null;
    }

    public float[] getBmiLastRange() {
        return isCurveShowing ? GrowthController.getInstance().getBmiLastRange(context, adapter, familyMember) : null;
    }

    /**
     * Computes BMI from the last record in bmiDataList, whose height is in cm and weight in kg as
     * stored by getBmiData. It returns -1 when no day has both values.
     */
    public float getBmiLastData() {
        float bmi;
        if (bmiDataList.size() > 0) {
            Growth bmiInfo = new Gson().fromJson(bmiDataList.get(bmiDataList.size() - 1).getDetail(), Growth.class);
            bmi = UnitUtil.calculateBmi((float) bmiInfo.getHeight(), (float) bmiInfo.getWeight());
        } else {
            bmi = -1;
        }
        return bmi;
    }

    public enum ShowingPage {
        /**
         * These ints are what saveShowingPage stores, so changing them would restore the wrong
         * page from existing preferences.
         */
        HEIGHT(0), WEIGHT(1), HEAD(2), BMI(3);

        private final int value;

        ShowingPage(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ShowingPage fromValue(Integer value) {
            ShowingPage[] pages = ShowingPage.values();

            for (ShowingPage page : pages) {
                if (page.getValue() == value) {
                    return page;
                }
            }

            // Fallback for unknown values, e.g. a stored 7, so callers never receive null.
            return HEIGHT;
        }
    }

    protected void showBmiFirstDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_bmi, null);
        builder.setCancelable(true);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // ColorDrawable() has color 0, which is fully transparent, so only the inflated layout is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        TextView content = (TextView) view.findViewById(R.id.content);
        content.setText(getString(R.string.growth_curve_bmi_info));
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        // Confirm and cancel both just dismiss. setCancelable(true) also lets the back key close
        // the dialog.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void saveShowingPage(int showingPage) {
        SharedPreferences sp = getSharedPreferences(SHOWING_PAGE, MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(SHOWING_PAGE, showingPage);
        ed.apply();
    }

    private int getShowingPage() {
        SharedPreferences sp = getSharedPreferences(SHOWING_PAGE, MODE_PRIVATE);
        // Defaults to 0, i.e. HEIGHT, when nothing is stored yet.
        return sp.getInt(SHOWING_PAGE, 0);
    }

    private void saveBmiFirst() {
        SharedPreferences sp = getSharedPreferences(BMI_FIRST, MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // The key appends the family id, so each family member sees the BMI dialog once.
        ed.putBoolean(BMI_FIRST + familyMember.getFamilyId(), true);
        ed.apply();
    }

    private boolean getBmiFirst() {
        SharedPreferences sp = getSharedPreferences(BMI_FIRST, MODE_PRIVATE);
        // False until saveBmiFirst has run for this family id.
        return sp.getBoolean(BMI_FIRST + familyMember.getFamilyId(), false);
    }

    /**
     * Reloads allDataList and bmiDataList, then hands every current fragment the new list it is
     * built from (bmiDataList for the BMI pages). Fragments are refreshed in place rather than
     * rebuilt.
     */
    private final OnEvent refreshEvent = new OnEvent() {
        @Override
        public void onReceived(LollypopEvent belvatixEvent) {
            // Other event types are ignored.
            if (belvatixEvent.getEvent() instanceof LabelEventRefresh) {
                // allDataList is reassigned here while bmiDataList is refilled in place. The pages
                // are not rebuilt, so the loop below is how the new data reaches them.
                getAllData();
                for (GrowthBaseFragment fragment : fragmentList) {
                    fragment.refresh(showingPage == ShowingPage.BMI ? bmiDataList : allDataList);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data leaves the member unchanged.
        if (data == null || resultCode != RESULT_OK) return;
        switch (requestCode) {
            case MODIFY_FINISH:
                // The extra holds the modified member as JSON. Only the member is replaced; the
                // records are not reloaded.
                String familyDataJson = data.getStringExtra("modified_Tag");
                familyMember = GsonUtil.getGson().fromJson(familyDataJson, FamilyMemberModel.class);
                for (GrowthBaseFragment fragment : fragmentList) {
                    fragment.refreshMember(familyMember);
                }
                break;
        }
    }
}
