/*
 * Builds the rows of a growth-record list for one family member and one chart stage, covering
 * height, weight, head circumference or BMI. newInstance packs the chart model, member and full
 * record list into arguments, and onCreate unpacks them into fields held by GrowthBaseFragment.
 * onCreateView wires the RecyclerView and then calls refreshData, which cuts the time after the
 * member's birthday into week or month windows and passes each window to one of four per-measure
 * collectors. Each collector filters allDataList by timestamp and appends rows, or a placeholder,
 * to one inner list of dataList. refresh and refreshMember rebuild that list and notify the
 * adapter.
 */
package cn.belvatix.android.smarthermo.view.fragment.growth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.UnitConfig;
import cn.belvatix.android.smarthermo.model.growth.GrowthChartModel;
import cn.belvatix.android.smarthermo.model.growth.GrowthListModel;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.view.adapter.GrowthAdapter;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.bodystatus.Growth;
import cn.belvatix.be.unit.LengthUnit;
import cn.belvatix.be.unit.WeightUnit;

import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows growth records grouped by age window; the type in chartModel picks both the measure and
 * the age range that is listed.
 */
public class ListFragment extends GrowthBaseFragment {

    /**
     * The outer list holds one inner list per age window, in window order. Each inner list holds
     * the rows for that window, or a single placeholder row when the window has started but has no
     * usable record. It is cleared and refilled in place and never reassigned, so the instance
     * given to GrowthAdapter in initView stays the one that refreshData fills.
     */
    private List<List<GrowthListModel>> dataList = new ArrayList<>();
    /**
     * Created once in initView. refresh and refreshMember call notifyDataSetChanged on it, so they
     * may only run after onCreateView.
     */
    private GrowthAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Shown in place of recyclerView only when refreshData produces no groups at all.
     */
    private ViewGroup emptyLayout;

    /**
     * Android recreates fragments through a public no-argument constructor, so all inputs must
     * arrive through the arguments that newInstance sets.
     */
    public ListFragment() {

    }

    /**
     * Stores the three inputs as Serializable arguments under keys that onCreate reads back, so
     * the keys must match in both places. Unlike plain fields, arguments are restored when the
     * system recreates the fragment.
     */
    public static ListFragment newInstance(GrowthChartModel chartModel, FamilyMemberModel member, ArrayList<BodyStatusModel> allDataList) {
        Bundle args = new Bundle();
        args.putSerializable("CHART_MODEL", chartModel);
        args.putSerializable("FAMILY_MEMBER", member);
        args.putSerializable("ALL_DATA", allDataList);
        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each field is read only when arguments exist and is null otherwise. refreshData
        // dereferences chartModel and member without checks, so the fragment has to be created
        // through newInstance.
        chartModel = (GrowthChartModel) (getArguments() != null ? getArguments().getSerializable("CHART_MODEL") : null);
        member = (FamilyMemberModel) (getArguments() != null ? getArguments().getSerializable("FAMILY_MEMBER") : null);
        // The unchecked cast holds because newInstance stores an ArrayList<BodyStatusModel> under
        // this key.
        allDataList = (ArrayList<BodyStatusModel>) (getArguments() != null ? getArguments().getSerializable("ALL_DATA") : null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root parameters are not applied. The
        // view is kept in mainView, where initView searches for its children.
        mainView = inflater.inflate(R.layout.fragment_growth_list, null);
        // initView must run before refreshData. refreshData toggles the visibility of emptyLayout
        // and recyclerView, and those are only looked up in initView.
        initView();
        refreshData();

        return mainView;
    }

    /**
     * Rebuilds dataList from scratch for the current chart type. FIRST stages start with a birth
     * row, then thirteen one-week windows, then windows up to months four, five and six. SECOND
     * stages list nineteen one-month windows ending at months 6 through 24. THIRD stages list
     * nineteen two-month windows ending at months 24, 26 and so on up to 60. A window whose start
     * lies after now produces nothing and is skipped.
     */
    private void refreshData() {
        dataList.clear();
        // The birthday is reduced to the beginning of its day and held as an int timestamp; every
        // window bound below is measured from it. The week step of 60 * 60 * 24 * 7 treats these
        // timestamps as seconds.
        int birthday = TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(TimeUtil.getTimeInMillis(member.getBirthday())));
        float height;
        GrowthListModel listModel;
        List<GrowthListModel> birthItemList;
        List<GrowthListModel> weekItemList;
        List<GrowthListModel> monthItemList;
        int startTime, endTime;
        String realTimeFormat, title;
        switch (chartModel.getType()) {
            case HEIGHT_FIRST:
                // The member's stored height is divided by 100, so for example 5020 becomes 50.2.
                // It is converted from inches when the member's height unit is INCH, so the birth
                // row is always given in centimetres.
                height = (float) member.getHeight() / 100;
                if (member.getHeightUnit() == LengthUnit.INCH.getValue()) {
                    height = UnitUtil.convertInchToCm(height);
                }

                // A positive birth value yields a filled row marked new. Otherwise a placeholder
                // carrying only the title and type is still added, so every FIRST stage has a
                // birth group and dataList is never empty for these types.
                if (height > 0) {
                    listModel = new GrowthListModel();
                    listModel.setBirth(true);
                    listModel.setNew(true);
                    // The birth title fills the birth_to string with the short-year form of the
                    // birthday.
                    listModel.setTitle(String.format(getString(R.string.birth_to), TimeFormatUtil.formatShortYear(getContext(), birthday)));
                    listModel.setTimeStr("");
                    listModel.setData(height + " cm");
                    listModel.setType(GrowthListModel.GrowthListType.HEIGHT);
                    birthItemList = new ArrayList<>();
                    birthItemList.add(listModel);
                    dataList.add(birthItemList);
                } else {
                    listModel = new GrowthListModel();
                    listModel.setBirth(true);
                    listModel.setTitle(String.format(getString(R.string.birth_to), TimeFormatUtil.formatShortYear(getContext(), birthday)));
                    listModel.setType(GrowthListModel.GrowthListType.HEIGHT);
                    birthItemList = new ArrayList<>();
                    birthItemList.add(listModel);
                    dataList.add(birthItemList);
                }
                // The first weekly window runs from the birthday to seven days later. Both bounds
                // then move forward by a week on each pass.
                startTime = birthday;
                endTime = startTime + 60 * 60 * 24 * 7;

                // Thirteen weekly windows. For example, pass 3 covers days 14 to 21 after the
                // birthday and is titled from the weeks_to string with the number 3 and the
                // formatted end date.
                for (int i = 1; i <= 13; i++) {
                    weekItemList = new ArrayList<>();
                    // Week 1 fills the week_to string and later weeks fill weeks_to. Both receive
                    // the week number and the formatted end date of the window.
                    if (i == 1) {
                        realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                        title = String.format(getString(R.string.week_to), 1, realTimeFormat);
                    } else {
                        realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                        title = String.format(getString(R.string.weeks_to), i, realTimeFormat);
                    }
                    getHeightData(startTime, endTime, weekItemList, title);
                    // A collector leaves the list empty only when the window starts after now, and
                    // such windows are left out rather than shown as empty groups.
                    if (weekItemList.size() > 0) {
                        dataList.add(weekItemList);
                    }
                    startTime += 60 * 60 * 24 * 7;
                    endTime += 60 * 60 * 24 * 7;
                }
                // After thirteen passes endTime sits at the birthday plus 14 weeks. Stepping back
                // one week puts it at the end of week 13, so the month-4 window starts exactly
                // where the last weekly window ended.
                endTime -= 60 * 60 * 24 * 7;
                // Months 4 to 6 are titled with the boundary from DateUtil.getNextMonthTimeStamp.
                // Month 4 runs from the end of week 13 to the month-4 boundary; months 5 and 6 run
                // from the previous month boundary to their own.
                for (int i = 4; i <= 6; i++) {
                    monthItemList = new ArrayList<>();
                    realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), DateUtil.getNextMonthTimeStamp(birthday, i));
                    title = String.format(getString(R.string.month_to), i, realTimeFormat);
                    if (i == 4) {
                        getHeightData(endTime, DateUtil.getNextMonthTimeStamp(birthday, 4), monthItemList, title);
                    } else {
                        getHeightData(DateUtil.getNextMonthTimeStamp(birthday, i - 1), DateUtil.getNextMonthTimeStamp(birthday, i), monthItemList, title);
                    }
                    if (monthItemList.size() > 0) {
                        dataList.add(monthItemList);
                    }
                }
                break;
            case HEIGHT_SECOND:
                // For i from 6 to 24 there are 19 windows, each from the boundary for month i - 1
                // to the one for month i. For example, i = 6 covers month 5 to month 6.
                for (int i = 6; i <= 24; i++) {
                    monthItemList = new ArrayList<>();
                    startTime = DateUtil.getNextMonthTimeStamp(birthday, i - 1);
                    endTime = DateUtil.getNextMonthTimeStamp(birthday, i);
                    realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                    title = String.format(getString(R.string.month_to), i, realTimeFormat);
                    getHeightData(startTime, endTime, monthItemList, title);
                    if (monthItemList.size() > 0) {
                        dataList.add(monthItemList);
                    }
                }
                break;
            case HEIGHT_THIRD:
                // i steps by two from 24 to 60, giving 19 windows that each span the month
                // boundaries i - 2 to i. For example, i = 26 covers months 24 to 26.
                for (int i = 24; i <= 60; i += 2) {
                    monthItemList = new ArrayList<>();
                    startTime = DateUtil.getNextMonthTimeStamp(birthday, i - 2);
                    endTime = DateUtil.getNextMonthTimeStamp(birthday, i);
                    realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                    title = String.format(getString(R.string.month_to), i, realTimeFormat);
                    getHeightData(startTime, endTime, monthItemList, title);
                    if (monthItemList.size() > 0) {
                        dataList.add(monthItemList);
                    }
                }
                break;
            case WEIGHT_FIRST:
                // The stored weight is scaled by 100 in the same way as height. POUND and JIN
                // values are converted so the birth weight is shown in kilograms.
                float weight = (float) member.getWeight() / 100;
                if (member.getWeightUnit() == WeightUnit.POUND.getValue()) {
                    weight = UnitUtil.convertLbToKg(weight);
                } else if (member.getWeightUnit() == WeightUnit.JIN.getValue()) {
                    weight = UnitUtil.convertJinToKg(weight);
                }

                if (weight > 0) {
                    listModel = new GrowthListModel();
                    listModel.setBirth(true);
                    listModel.setNew(true);
                    listModel.setTitle(String.format(getString(R.string.birth_to), TimeFormatUtil.formatShortYear(getContext(), birthday)));
                    listModel.setTimeStr("");
                    listModel.setData(weight + " kg");
                    listModel.setType(GrowthListModel.GrowthListType.WEIGHT);
                    birthItemList = new ArrayList<>();
                    birthItemList.add(listModel);
                    dataList.add(birthItemList);
                } else {
                    listModel = new GrowthListModel();
                    listModel.setBirth(true);
                    listModel.setTitle(String.format(getString(R.string.birth_to), TimeFormatUtil.formatShortYear(getContext(), birthday)));
                    listModel.setType(GrowthListModel.GrowthListType.WEIGHT);
                    birthItemList = new ArrayList<>();
                    birthItemList.add(listModel);
                    dataList.add(birthItemList);
                }
                // The weekly and monthly windows match the height branch exactly and differ only
                // in using getWeightData.
                startTime = birthday;
                endTime = startTime + 60 * 60 * 24 * 7;

                for (int i = 1; i <= 13; i++) {
                    weekItemList = new ArrayList<>();
                    if (i == 1) {
                        realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                        title = String.format(getString(R.string.week_to), 1, realTimeFormat);
                    } else {
                        realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                        title = String.format(getString(R.string.weeks_to), i, realTimeFormat);
                    }
                    getWeightData(startTime, endTime, weekItemList, title);
                    if (weekItemList.size() > 0) {
                        dataList.add(weekItemList);
                    }
                    startTime += 60 * 60 * 24 * 7;
                    endTime += 60 * 60 * 24 * 7;
                }
                endTime -= 60 * 60 * 24 * 7;
                for (int i = 4; i <= 6; i++) {
                    monthItemList = new ArrayList<>();
                    realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), DateUtil.getNextMonthTimeStamp(birthday, i));
                    title = String.format(getString(R.string.month_to), i, realTimeFormat);
                    if (i == 4) {
                        getWeightData(endTime, DateUtil.getNextMonthTimeStamp(birthday, 4), monthItemList, title);
                    } else {
                        getWeightData(DateUtil.getNextMonthTimeStamp(birthday, i - 1), DateUtil.getNextMonthTimeStamp(birthday, i), monthItemList, title);
                    }
                    if (monthItemList.size() > 0) {
                        dataList.add(monthItemList);
                    }
                }
                break;
            case WEIGHT_SECOND:
                // Same nineteen one-month windows as HEIGHT_SECOND, filled by getWeightData.
                for (int i = 6; i <= 24; i++) {
                    monthItemList = new ArrayList<>();
                    startTime = DateUtil.getNextMonthTimeStamp(birthday, i - 1);
                    endTime = DateUtil.getNextMonthTimeStamp(birthday, i);
                    realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                    title = String.format(getString(R.string.month_to), i, realTimeFormat);
                    getWeightData(startTime, endTime, monthItemList, title);
                    if (monthItemList.size() > 0) {
                        dataList.add(monthItemList);
                    }
                }
                break;
            case WEIGHT_THIRD:
                for (int i = 24; i <= 60; i += 2) {
                    monthItemList = new ArrayList<>();
                    startTime = DateUtil.getNextMonthTimeStamp(birthday, i - 2);
                    endTime = DateUtil.getNextMonthTimeStamp(birthday, i);
                    realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                    title = String.format(getString(R.string.month_to), i, realTimeFormat);
                    getWeightData(startTime, endTime, monthItemList, title);
                    if (monthItemList.size() > 0) {
                        dataList.add(monthItemList);
                    }
                }
                break;
            case HEAD_FIRST:
                // Head circumference is scaled by 100 and uses the member's height unit to decide
                // on inch conversion, so it is shown in centimetres.
                float head = (float) member.getHeadCircumference() / 100;
                if (member.getHeightUnit() == LengthUnit.INCH.getValue()) {
                    head = UnitUtil.convertInchToCm(head);
                }

                if (head > 0) {
                    listModel = new GrowthListModel();
                    listModel.setBirth(true);
                    listModel.setNew(true);
                    listModel.setTitle(String.format(getString(R.string.birth_to), TimeFormatUtil.formatShortYear(getContext(), birthday)));
                    listModel.setTimeStr("");
                    listModel.setData(head + " cm");
                    listModel.setType(GrowthListModel.GrowthListType.HEAD);
                    birthItemList = new ArrayList<>();
                    birthItemList.add(listModel);
                    dataList.add(birthItemList);
                } else {
                    listModel = new GrowthListModel();
                    listModel.setBirth(true);
                    listModel.setTitle(String.format(getString(R.string.birth_to), TimeFormatUtil.formatShortYear(getContext(), birthday)));
                    listModel.setType(GrowthListModel.GrowthListType.HEAD);
                    birthItemList = new ArrayList<>();
                    birthItemList.add(listModel);
                    dataList.add(birthItemList);
                }
                // Same weekly and monthly window layout as the height branch, filled by
                // getHeadData.
                startTime = birthday;
                endTime = startTime + 60 * 60 * 24 * 7;

                for (int i = 1; i <= 13; i++) {
                    weekItemList = new ArrayList<>();
                    if (i == 1) {
                        realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                        title = String.format(getString(R.string.week_to), 1, realTimeFormat);
                    } else {
                        realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                        title = String.format(getString(R.string.weeks_to), i, realTimeFormat);
                    }
                    getHeadData(startTime, endTime, weekItemList, title);
                    if (weekItemList.size() > 0) {
                        dataList.add(weekItemList);
                    }
                    startTime += 60 * 60 * 24 * 7;
                    endTime += 60 * 60 * 24 * 7;
                }
                endTime -= 60 * 60 * 24 * 7;
                for (int i = 4; i <= 6; i++) {
                    monthItemList = new ArrayList<>();
                    realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), DateUtil.getNextMonthTimeStamp(birthday, i));
                    title = String.format(getString(R.string.month_to), i, realTimeFormat);
                    if (i == 4) {
                        getHeadData(endTime, DateUtil.getNextMonthTimeStamp(birthday, 4), monthItemList, title);
                    } else {
                        getHeadData(DateUtil.getNextMonthTimeStamp(birthday, i - 1), DateUtil.getNextMonthTimeStamp(birthday, i), monthItemList, title);
                    }
                    if (monthItemList.size() > 0) {
                        dataList.add(monthItemList);
                    }
                }
                break;
            case HEAD_SECOND:
                for (int i = 6; i <= 24; i++) {
                    monthItemList = new ArrayList<>();
                    startTime = DateUtil.getNextMonthTimeStamp(birthday, i - 1);
                    endTime = DateUtil.getNextMonthTimeStamp(birthday, i);
                    realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                    title = String.format(getString(R.string.month_to), i, realTimeFormat);
                    getHeadData(startTime, endTime, monthItemList, title);
                    if (monthItemList.size() > 0) {
                        dataList.add(monthItemList);
                    }
                }
                break;
            case HEAD_THIRD:
                for (int i = 24; i <= 60; i += 2) {
                    monthItemList = new ArrayList<>();
                    startTime = DateUtil.getNextMonthTimeStamp(birthday, i - 2);
                    endTime = DateUtil.getNextMonthTimeStamp(birthday, i);
                    realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                    title = String.format(getString(R.string.month_to), i, realTimeFormat);
                    getHeadData(startTime, endTime, monthItemList, title);
                    if (monthItemList.size() > 0) {
                        dataList.add(monthItemList);
                    }
                }
                break;
            case BMI_FIRST:
                // Birth BMI is computed from the member's stored height and weight, each scaled by
                // 100 and brought to centimetres and kilograms. A non-positive result gives the
                // placeholder row.
                float heightBmi = (float) member.getHeight() / 100;
                if (member.getHeightUnit() == LengthUnit.INCH.getValue()) {
                    heightBmi = UnitUtil.convertInchToCm(heightBmi);
                }
                float weightBmi = (float) member.getWeight() / 100;
                if (member.getWeightUnit() == WeightUnit.POUND.getValue()) {
                    weightBmi = UnitUtil.convertLbToKg(weightBmi);
                } else if (member.getWeightUnit() == WeightUnit.JIN.getValue()) {
                    weightBmi = UnitUtil.convertJinToKg(weightBmi);
                }
                float bmi = UnitUtil.calculateBmi(heightBmi, weightBmi);

                if (bmi > 0) {
                    listModel = new GrowthListModel();
                    listModel.setBirth(true);
                    listModel.setNew(true);
                    listModel.setTitle(String.format(getString(R.string.birth_to), TimeFormatUtil.formatShortYear(getContext(), birthday)));
                    listModel.setTimeStr("");
                    // bmi + "" writes the float's default string form, with no unit attached.
                    listModel.setData(bmi + "");
                    listModel.setType(GrowthListModel.GrowthListType.BMI);
                    birthItemList = new ArrayList<>();
                    birthItemList.add(listModel);
                    dataList.add(birthItemList);
                } else {
                    listModel = new GrowthListModel();
                    listModel.setBirth(true);
                    listModel.setTitle(String.format(getString(R.string.birth_to), TimeFormatUtil.formatShortYear(getContext(), birthday)));
                    listModel.setType(GrowthListModel.GrowthListType.BMI);
                    birthItemList = new ArrayList<>();
                    birthItemList.add(listModel);
                    dataList.add(birthItemList);
                }
                // Same weekly and monthly window layout as the height branch, filled by
                // getBmiData.
                startTime = birthday;
                endTime = startTime + 60 * 60 * 24 * 7;

                for (int i = 1; i <= 13; i++) {
                    weekItemList = new ArrayList<>();
                    if (i == 1) {
                        realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                        title = String.format(getString(R.string.week_to), 1, realTimeFormat);
                    } else {
                        realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                        title = String.format(getString(R.string.weeks_to), i, realTimeFormat);
                    }
                    getBmiData(startTime, endTime, weekItemList, title);
                    if (weekItemList.size() > 0) {
                        dataList.add(weekItemList);
                    }
                    startTime += 60 * 60 * 24 * 7;
                    endTime += 60 * 60 * 24 * 7;
                }
                endTime -= 60 * 60 * 24 * 7;
                for (int i = 4; i <= 6; i++) {
                    monthItemList = new ArrayList<>();
                    realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), DateUtil.getNextMonthTimeStamp(birthday, i));
                    title = String.format(getString(R.string.month_to), i, realTimeFormat);
                    if (i == 4) {
                        getBmiData(endTime, DateUtil.getNextMonthTimeStamp(birthday, 4), monthItemList, title);
                    } else {
                        getBmiData(DateUtil.getNextMonthTimeStamp(birthday, i - 1), DateUtil.getNextMonthTimeStamp(birthday, i), monthItemList, title);
                    }
                    if (monthItemList.size() > 0) {
                        dataList.add(monthItemList);
                    }
                }
                break;
            case BMI_SECOND:
                for (int i = 6; i <= 24; i++) {
                    monthItemList = new ArrayList<>();
                    startTime = DateUtil.getNextMonthTimeStamp(birthday, i - 1);
                    endTime = DateUtil.getNextMonthTimeStamp(birthday, i);
                    realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                    title = String.format(getString(R.string.month_to), i, realTimeFormat);
                    getBmiData(startTime, endTime, monthItemList, title);
                    if (monthItemList.size() > 0) {
                        dataList.add(monthItemList);
                    }
                }
                break;
            case BMI_THIRD:
                for (int i = 24; i <= 60; i += 2) {
                    monthItemList = new ArrayList<>();
                    startTime = DateUtil.getNextMonthTimeStamp(birthday, i - 2);
                    endTime = DateUtil.getNextMonthTimeStamp(birthday, i);
                    realTimeFormat = TimeFormatUtil.formatShortYear(getContext(), endTime);
                    title = String.format(getString(R.string.month_to), i, realTimeFormat);
                    getBmiData(startTime, endTime, monthItemList, title);
                    if (monthItemList.size() > 0) {
                        dataList.add(monthItemList);
                    }
                }
                break;
        }

        // This can only be empty for SECOND and THIRD stages, when even the first window starts
        // after now. For example, a three-month-old viewing the month 6 to 24 stage gets only
        // future windows, so the empty layout shows.
        if (dataList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the list and empty views in mainView. It hands GrowthAdapter the same dataList
     * instance that refreshData fills, along with the member.
     */
    private void initView() {
        recyclerView = mainView.findViewById(R.id.list);
        emptyLayout = mainView.findViewById(R.id.empty_layout);
        adapter = new GrowthAdapter(getActivity(), dataList, member);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Collects height rows for one window. Both bounds are pushed to the last second of their day
     * by adding 60 * 60 * 24 - 1. A record matches when its timestamp is after the shifted start
     * and at or before the shifted end. For example, with the start at a day's beginning T, the
     * window opens after T + 86399, so records from the start day itself fall into the previous
     * window.
     */
    private void getHeightData(int startTime, int endTime, List<GrowthListModel> itemList, String title) {
        startTime = startTime + 60 * 60 * 24 - 1;
        endTime = endTime + 60 * 60 * 24 - 1;
        // The current time is taken in the same int timestamp form as the bounds. endTime is
        // capped at now, so a placeholder's timestamp never lies in the future.
        int currentTime = TimeUtil.getTimestamp(System.currentTimeMillis());
        if (endTime > currentTime) {
            endTime = currentTime;
        }
        // A window that starts after now ends with an empty list, which tells refreshData to drop
        // it.
        if (startTime > currentTime) {
            itemList.clear();
        } else {
            GrowthListModel model;
            // Every window scans all records, so the work grows with records times windows. Rows
            // appear in allDataList order.
            for (BodyStatusModel bodyModel : allDataList) {
                if (bodyModel.getTimestamp() > startTime && bodyModel.getTimestamp() <= endTime) {
                    // Each record's detail is parsed as JSON into Growth, and records that parse
                    // to null are skipped.
                    Growth info = GsonUtil.getGson().fromJson(bodyModel.getDetail(), Growth.class);
                    if (info != null) {
                        float height = (float) info.getHeight();
                        // When the app's configured height unit is not centimetres, the value is
                        // converted from inches. Otherwise it is rounded to one decimal: 50.26
                        // becomes Math.round(502.6) = 503, and dividing by 10 gives 50.3.
                        if (!UnitConfig.getInstance().isHeightCm()) {
                            height = UnitUtil.convertInchToCm(height);
                        } else {
                            height = Math.round(height * 10f) / 10f;
                        }

                        // Only records with a positive height produce a row.
                        if (height > 0) {
                            model = new GrowthListModel();
                            model.setTitle(title);
                            model.setTimeStr(TimeFormatUtil.format(getContext(), bodyModel.getTimestamp()));
                            model.setData(height + " cm");
                            model.setModel(bodyModel);
                            model.setType(GrowthListModel.GrowthListType.HEIGHT);
                            itemList.add(model);
                        }
                    }
                }
            }

            // The last matching row in allDataList order is flagged new. With no match, a
            // placeholder carrying the title and the capped end time is added, so every started
            // window still shows a group.
            if (itemList.size() > 0) {
                itemList.get(itemList.size() - 1).setNew(true);
            } else {
                model = new GrowthListModel();
                model.setTitle(title);
                model.setTimestamp(endTime);
                model.setType(GrowthListModel.GrowthListType.HEIGHT);
                itemList.add(model);
            }
        }
    }

    /**
     * Follows the same window, capping and placeholder rules as getHeightData, but reads weight
     * and shows it in kilograms.
     */
    private void getWeightData(int startTime, int endTime, List<GrowthListModel> itemList, String title) {
        startTime = startTime + 60 * 60 * 24 - 1;
        endTime = endTime + 60 * 60 * 24 - 1;
        int currentTime = TimeUtil.getTimestamp(System.currentTimeMillis());
        if (endTime > currentTime) {
            endTime = currentTime;
        }
        if (startTime > currentTime) {
            itemList.clear();
        } else {
            GrowthListModel model;
            for (BodyStatusModel bodyModel : allDataList) {
                if (bodyModel.getTimestamp() > startTime && bodyModel.getTimestamp() <= endTime) {
                    Growth info = GsonUtil.getGson().fromJson(bodyModel.getDetail(), Growth.class);
                    if (info != null) {
                        float weight = (float) info.getWeight();
                        // POUND or JIN in the app unit setting triggers conversion to kilograms.
                        // Any other unit value is treated as kilograms and only rounded to one
                        // decimal, for example 3.46 to 3.5.
                        if (UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.POUND.getValue()) {
                            weight = UnitUtil.convertLbToKg(weight);
                        } else if (UnitConfig.getInstance().getWeightUnit() == UnitConfig.Weight.JIN.getValue()) {
                            weight = UnitUtil.convertJinToKg(weight);
                        } else {
                            weight = Math.round(weight * 10f) / 10f;
                        }

                        if (weight > 0) {
                            model = new GrowthListModel();
                            model.setTitle(title);
                            model.setTimeStr(TimeFormatUtil.format(getContext(), bodyModel.getTimestamp()));
                            model.setData(weight + " kg");
                            model.setModel(bodyModel);
                            model.setType(GrowthListModel.GrowthListType.WEIGHT);
                            itemList.add(model);
                        }
                    }
                }
            }

            // As with height, the last matching row is marked new, or a placeholder timed at the
            // capped end is added.
            if (itemList.size() > 0) {
                itemList.get(itemList.size() - 1).setNew(true);
            } else {
                model = new GrowthListModel();
                model.setTitle(title);
                model.setTimestamp(endTime);
                model.setType(GrowthListModel.GrowthListType.WEIGHT);
                itemList.add(model);
            }
        }
    }

    /**
     * Follows the same window, capping and placeholder rules as getHeightData. Head circumference
     * follows the app's height-unit setting for inch conversion.
     */
    private void getHeadData(int startTime, int endTime, List<GrowthListModel> itemList, String title) {
        startTime = startTime + 60 * 60 * 24 - 1;
        endTime = endTime + 60 * 60 * 24 - 1;
        int currentTime = TimeUtil.getTimestamp(System.currentTimeMillis());
        if (endTime > currentTime) {
            endTime = currentTime;
        }
        if (startTime > currentTime) {
            itemList.clear();
        } else {
            GrowthListModel model;
            for (BodyStatusModel bodyModel : allDataList) {
                if (bodyModel.getTimestamp() > startTime && bodyModel.getTimestamp() <= endTime) {
                    Growth info = GsonUtil.getGson().fromJson(bodyModel.getDetail(), Growth.class);
                    if (info != null) {
                        float head = (float) info.getHeadCircumference();
                        if (!UnitConfig.getInstance().isHeightCm()) {
                            head = UnitUtil.convertInchToCm(head);
                        } else {
                            head = Math.round(head * 10f) / 10f;
                        }

                        if (head > 0) {
                            model = new GrowthListModel();
                            model.setTitle(title);
                            model.setTimeStr(TimeFormatUtil.format(getContext(), bodyModel.getTimestamp()));
                            model.setData(head + " cm");
                            model.setModel(bodyModel);
                            model.setType(GrowthListModel.GrowthListType.HEAD);
                            itemList.add(model);
                        }
                    }
                }
            }

            if (itemList.size() > 0) {
                itemList.get(itemList.size() - 1).setNew(true);
            } else {
                model = new GrowthListModel();
                model.setTitle(title);
                model.setTimestamp(endTime);
                model.setType(GrowthListModel.GrowthListType.HEAD);
                itemList.add(model);
            }
        }
    }

    /**
     * Follows the same window, capping and placeholder rules as getHeightData, but computes a BMI
     * from each record's height and weight.
     */
    private void getBmiData(int startTime, int endTime, List<GrowthListModel> itemList, String title) {
        startTime = startTime + 60 * 60 * 24 - 1;
        endTime = endTime + 60 * 60 * 24 - 1;
        int currentTime = TimeUtil.getTimestamp(System.currentTimeMillis());
        if (endTime > currentTime) {
            endTime = currentTime;
        }
        if (startTime > currentTime) {
            itemList.clear();
        } else {
            GrowthListModel model;
            for (BodyStatusModel bodyModel : allDataList) {
                if (bodyModel.getTimestamp() > startTime && bodyModel.getTimestamp() <= endTime) {
                    Growth info = GsonUtil.getGson().fromJson(bodyModel.getDetail(), Growth.class);

                    if (info != null) {
                        float bodyHeight = (float) info.getHeight();
                        float bodyWeight = (float) info.getWeight();
                        // Here the units come from each record's own lengthUnit and weightUnit
                        // fields rather than from UnitConfig, and no rounding step is applied
                        // before the BMI calculation.
                        if (info.getLengthUnit() == LengthUnit.INCH.getValue()) {
                            bodyHeight = UnitUtil.convertInchToCm(bodyHeight);
                        }
                        if (info.getWeightUnit() == WeightUnit.POUND.getValue()) {
                            bodyWeight = UnitUtil.convertLbToKg(bodyWeight);
                        } else if (info.getWeightUnit() == WeightUnit.JIN.getValue()) {
                            bodyWeight = UnitUtil.convertJinToKg(bodyWeight);
                        }
                        float bmi = UnitUtil.calculateBmi(bodyHeight, bodyWeight);

                        if (bmi > 0) {
                            model = new GrowthListModel();
                            model.setTitle(title);
                            // BMI rows format their time with formatDay, while the other measures
                            // use format.
                            model.setTimeStr(TimeFormatUtil.formatDay(getContext(), bodyModel.getTimestamp()));
                            model.setData(bmi + "");
                            model.setModel(bodyModel);
                            model.setType(GrowthListModel.GrowthListType.BMI);
                            itemList.add(model);
                        }
                    }
                }
            }

            if (itemList.size() > 0) {
                itemList.get(itemList.size() - 1).setNew(true);
            } else {
                model = new GrowthListModel();
                model.setTitle(title);
                model.setTimestamp(endTime);
                model.setType(GrowthListModel.GrowthListType.BMI);
                itemList.add(model);
            }
        }
    }

    /**
     * Rebuilds the rows after the record list changes. super.refresh runs first, then refreshData
     * reads the allDataList field. notifyDataSetChanged is enough to redraw because dataList was
     * changed in place.
     */
    @Override
    public void refresh(ArrayList<BodyStatusModel> allDataList) {
        super.refresh(allDataList);
        refreshData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles a member change. The birth row and every birthday-based window depend on member, so
     * the whole list is rebuilt before the adapter is notified.
     */
    @Override
    public void refreshMember(FamilyMemberModel member) {
        super.refreshMember(member);
        refreshData();
        adapter.notifyDataSetChanged();
    }
}
