/*
 * Builds the chart and list pages of the growth section and answers questions about a family
 * member's newest growth measurements. Each measure (height, weight, head and BMI) is split into
 * three age pages. The get*ChartFirst/Second/Third methods build a GrowthChartModel with X labels,
 * Y bounds and five reference lines chosen by gender from GrowthChartCache, and get*Chart wraps
 * the three models in CurveFragments. The last-two and last-range methods read those fragments
 * back through a GrowthChartActivity adapter, searching from the third page toward the first, and
 * rebuild the matching chart model to look up reference values at a measurement's X. Row deletion
 * and the delayed growth-alert fetch both save through BodyStatusManager and then post a
 * LabelEventRefresh.
 */
package cn.belvatix.android.smarthermo.control;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.cache.GrowthChartCache;
import cn.belvatix.android.smarthermo.control.event.LabelEventRefresh;
import cn.belvatix.android.smarthermo.model.growth.GrowthChartModel;
import cn.belvatix.android.smarthermo.model.growth.GrowthEntry;
import cn.belvatix.android.smarthermo.model.growth.GrowthListModel;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.smarthermo.view.activity.discover.GrowthChartActivity;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity;
import cn.belvatix.android.smarthermo.view.activity.record.RecordModifyActivity;
import cn.belvatix.android.smarthermo.view.fragment.growth.CurveFragment;
import cn.belvatix.android.smarthermo.view.fragment.growth.GrowthBaseFragment;
import cn.belvatix.android.smarthermo.view.fragment.growth.ListFragment;
import cn.belvatix.android.thermometer.bodystatus.BelvatixBodyStatus;
import cn.belvatix.android.thermometer.bodystatus.controller.BodyStatusManager;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.Gender;
import cn.belvatix.be.model.GrowthAlert;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 发现中生长曲线及生长列表页的控制器
 */

public class GrowthController {

    /**
     * Week range for the first page. Week 1 has its own label string, so the weekly loops start at
     * startWeek + 1 and run through week 13, adding labels for weeks 2 to 13.
     */
    private final int startWeek = 1;
    private final int endWeek = 13;
    /**
     * Months drawn after the weeks on the first page. Each month from 4 to 6 takes four label
     * slots (three blanks, then the month), so the label index goes on counting one slot per week
     * after week 13.
     */
    private final int startMonth1 = 4;
    private final int endMonth1 = 6;
    /**
     * Second-page months, one label per month from 6 to 24. The range starts at the month where
     * the first page ends, so month 6 is labelled on both pages.
     */
    private final int startMonth2 = 6;
    private final int endMonth2 = 24;
    /**
     * Third-page months 24 to 60, labelled only on even months, which gives 19 labels. Month 24 is
     * shared with the end of the second page.
     */
    private final int startMonth3 = 24;
    private final int endMonth3 = 60;

    /**
     * Created eagerly at class load, with a private constructor. The class holds only final
     * constants, so all callers share one instance and no state carries from one call to the next.
     */
    private static GrowthController instance = new GrowthController();
    private GrowthController() {
    }
    /**
     * Returns the shared instance. No lazy creation or locking is needed because the instance
     * already exists when the class loads.
     */
    public static GrowthController getInstance() {
        return instance;
    }

    /**
     * 长度生长曲线模型
     */
    public List<GrowthBaseFragment> getHeightChart(Context context, FamilyMemberModel member, ArrayList<BodyStatusModel> allDataList) {
        // Three CurveFragments in age order: index 0 is the first page, 1 the second and 2 the
        // third. The last-two and last-range methods fetch adapter items 0, 1 and 2 and cast each
        // one to CurveFragment, so this order and type must hold. Every page gets the same member
        // and full data list. Each chart model carries its own labels, axis bounds and
        // gender-specific reference lines.
        List<GrowthBaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(CurveFragment.newInstance(getHeightChartFirst(context, member), member, allDataList));
        fragmentList.add(CurveFragment.newInstance(getHeightChartSecond(context, member), member, allDataList));
        fragmentList.add(CurveFragment.newInstance(getHeightChartThird(context, member), member, allDataList));
        return fragmentList;
    }
    /**
     * 体重生长曲线模型
     */
    public List<GrowthBaseFragment> getWeightChart(Context context, FamilyMemberModel member, ArrayList<BodyStatusModel> allDataList) {
        // Same three-page layout as the height chart, built from the weight chart models.
        // getWeightLastTwoData and getWeightLastRange rely on adapter indices 0 to 2 matching the
        // first to third page.
        List<GrowthBaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(CurveFragment.newInstance(getWeightChartFirst(context, member), member, allDataList));
        fragmentList.add(CurveFragment.newInstance(getWeightChartSecond(context, member), member, allDataList));
        fragmentList.add(CurveFragment.newInstance(getWeightChartThird(context, member), member, allDataList));
        return fragmentList;
    }
    /**
     * 头围生长曲线模型
     */
    public List<GrowthBaseFragment> getHeadChart(Context context, FamilyMemberModel member, ArrayList<BodyStatusModel> allDataList) {
        // Head pages in first, second, third order. getHeadLastTwoData and getHeadLastRange read
        // them back by those indices.
        List<GrowthBaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(CurveFragment.newInstance(getHeadChartFirst(context, member), member, allDataList));
        fragmentList.add(CurveFragment.newInstance(getHeadChartSecond(context, member), member, allDataList));
        fragmentList.add(CurveFragment.newInstance(getHeadChartThird(context, member), member, allDataList));
        return fragmentList;
    }
    /**
     * BMI生长曲线模型
     */
    public List<GrowthBaseFragment> getBmiChart(Context context, FamilyMemberModel member, ArrayList<BodyStatusModel> allDataList) {
        // BMI pages in first, second, third order. getBmiLastRange reads adapter items 2, 1 and 0
        // and casts each to CurveFragment, so this order must stay.
        List<GrowthBaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(CurveFragment.newInstance(getBmiChartFirst(context, member), member, allDataList));
        fragmentList.add(CurveFragment.newInstance(getBmiChartSecond(context, member), member, allDataList));
        fragmentList.add(CurveFragment.newInstance(getBmiChartThird(context, member), member, allDataList));
        return fragmentList;
    }

    /**
     * 长度生长列表模型
     */
    public List<GrowthBaseFragment> getHeightList(Context context, FamilyMemberModel member, ArrayList<BodyStatusModel> allDataList) {
        // Each list page gets a GrowthChartModel with only its type set. It has no labels, axis
        // bounds or reference lines, so from this model ListFragment can tell the measure and age
        // page apart but gets no chart data.
        List<GrowthBaseFragment> fragmentList = new ArrayList<>();
        GrowthChartModel chartModel1 = new GrowthChartModel();
        chartModel1.setType(GrowthChartModel.FragmentType.HEIGHT_FIRST);
        fragmentList.add(ListFragment.newInstance(chartModel1, member, allDataList));

        // The second and third models differ from the first only in type, in the same age order as
        // the height chart pages.
        GrowthChartModel chartModel2 = new GrowthChartModel();
        chartModel2.setType(GrowthChartModel.FragmentType.HEIGHT_SECOND);
        fragmentList.add(ListFragment.newInstance(chartModel2, member, allDataList));

        GrowthChartModel chartModel3 = new GrowthChartModel();
        chartModel3.setType(GrowthChartModel.FragmentType.HEIGHT_THIRD);
        fragmentList.add(ListFragment.newInstance(chartModel3, member, allDataList));

        return fragmentList;
    }
    /**
     * 体重生长列表模型
     */
    public List<GrowthBaseFragment> getWeightList(Context context, FamilyMemberModel member, ArrayList<BodyStatusModel> allDataList) {
        // Weight list pages, typed WEIGHT_FIRST to WEIGHT_THIRD, in the same order as the weight
        // chart pages.
        List<GrowthBaseFragment> fragmentList = new ArrayList<>();
        GrowthChartModel chartModel1 = new GrowthChartModel();
        chartModel1.setType(GrowthChartModel.FragmentType.WEIGHT_FIRST);
        fragmentList.add(ListFragment.newInstance(chartModel1, member, allDataList));

        GrowthChartModel chartModel2 = new GrowthChartModel();
        chartModel2.setType(GrowthChartModel.FragmentType.WEIGHT_SECOND);
        fragmentList.add(ListFragment.newInstance(chartModel2, member, allDataList));

        GrowthChartModel chartModel3 = new GrowthChartModel();
        chartModel3.setType(GrowthChartModel.FragmentType.WEIGHT_THIRD);
        fragmentList.add(ListFragment.newInstance(chartModel3, member, allDataList));

        return fragmentList;
    }
    /**
     * 头围生长列表模型
     */
    public List<GrowthBaseFragment> getHeadList(Context context, FamilyMemberModel member, ArrayList<BodyStatusModel> allDataList) {
        // Head list pages, typed HEAD_FIRST to HEAD_THIRD. Only the type is set on each model.
        List<GrowthBaseFragment> fragmentList = new ArrayList<>();
        GrowthChartModel chartModel1 = new GrowthChartModel();
        chartModel1.setType(GrowthChartModel.FragmentType.HEAD_FIRST);
        fragmentList.add(ListFragment.newInstance(chartModel1, member, allDataList));

        GrowthChartModel chartModel2 = new GrowthChartModel();
        chartModel2.setType(GrowthChartModel.FragmentType.HEAD_SECOND);
        fragmentList.add(ListFragment.newInstance(chartModel2, member, allDataList));

        GrowthChartModel chartModel3 = new GrowthChartModel();
        chartModel3.setType(GrowthChartModel.FragmentType.HEAD_THIRD);
        fragmentList.add(ListFragment.newInstance(chartModel3, member, allDataList));

        return fragmentList;
    }
    /**
     * BMI生长列表模型
     */
    public List<GrowthBaseFragment> getBmiList(Context context, FamilyMemberModel member, ArrayList<BodyStatusModel> allDataList) {
        // BMI list pages, typed BMI_FIRST to BMI_THIRD. As with the other list builders, the
        // models carry no chart data.
        List<GrowthBaseFragment> fragmentList = new ArrayList<>();
        GrowthChartModel chartModel1 = new GrowthChartModel();
        chartModel1.setType(GrowthChartModel.FragmentType.BMI_FIRST);
        fragmentList.add(ListFragment.newInstance(chartModel1, member, allDataList));

        GrowthChartModel chartModel2 = new GrowthChartModel();
        chartModel2.setType(GrowthChartModel.FragmentType.BMI_SECOND);
        fragmentList.add(ListFragment.newInstance(chartModel2, member, allDataList));

        GrowthChartModel chartModel3 = new GrowthChartModel();
        chartModel3.setType(GrowthChartModel.FragmentType.BMI_THIRD);
        fragmentList.add(ListFragment.newInstance(chartModel3, member, allDataList));

        return fragmentList;
    }

    /**
     * First height page: one label per week from birth to week 13, then month labels 4 to 6 spaced
     * four slots apart, Y from 45 to 80, and the reference lines for the member's gender.
     */
    public GrowthChartModel getHeightChartFirst(Context context, FamilyMemberModel member) {
        GrowthChartModel model = new GrowthChartModel();
        model.setType(GrowthChartModel.FragmentType.HEIGHT_FIRST);

        // The label list ends up with 27 entries: birth and week 1 (2), weeks 2 to 13 (12), three
        // months of four slots each (12), and one trailing blank. Up to week 13 the index equals
        // the week number, and the month labels land at indices 17, 21 and 25.
        List<String> labelsX = new ArrayList<>();
        labelsX.add(context.getString(R.string.baby_birth));
        labelsX.add(1 + StringUtil.getSpilt(context) + context.getString(R.string.baby_one_week));
        for (int i = (startWeek + 1); i <= endWeek; i++) {
            labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.baby_more_than_one_week));
        }
        // Three blanks come before each month label, so months sit four slots apart: index 14 to
        // 16 are blank, "4" is at 17, and so on up to "6" at 25.
        for (int i = startMonth1; i <= endMonth1; i++) {
            labelsX.add("");
            labelsX.add("");
            labelsX.add("");
            labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.common_mos));
        }

        // A trailing blank adds one slot after the last month label. setLabelCountX below uses the
        // full list size, so this blank is counted as well.
        labelsX.add("");
        model.setLabelsX(labelsX);

        // Y runs from 45 to 80. With 8 labels, the range of 35 splits into 7 gaps of 5.
        model.setMinY(45);
        model.setMaxY(80);
        model.setLabelCountY(8);
        // The second and third pages pass a fixed 19, but here the X label count is the list size,
        // which is 27.
        model.setLabelCountX(labelsX.size());
        // Both the boy and girl line sets are read from GrowthChartCache on every call.
        // setReferLine keeps only the set that matches the member's gender.
        setReferLine(GrowthChartCache.getInstance().getHeightFirstBoy(context),
                GrowthChartCache.getInstance().getHeightFirstGirl(context), model, member);
        return model;
    }
    /**
     * Second height page: months 6 to 24 with one label each, Y from 60 to 95, and gender-chosen
     * reference lines.
     */
    public GrowthChartModel getHeightChartSecond(Context context, FamilyMemberModel member) {
        GrowthChartModel model = new GrowthChartModel();
        model.setType(GrowthChartModel.FragmentType.HEIGHT_SECOND);

        List<String> labelsX = new ArrayList<>();
        // Nineteen month labels (6 to 24) plus a trailing blank make 20 entries. The X label count
        // below is set to 19, the number of month labels.
        for (int i = startMonth2; i <= endMonth2; i++) {
            labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.common_mos));
        }
        labelsX.add("");
        model.setLabelsX(labelsX);

        // Y from 60 to 95 with 8 labels gives 7 gaps of 5.
        model.setMinY(60);
        model.setMaxY(95);
        model.setLabelCountY(8);
        model.setLabelCountX(19);
        setReferLine(GrowthChartCache.getInstance().getHeightSecondBoy(context),
                GrowthChartCache.getInstance().getHeightSecondGirl(context), model, member);
        return model;
    }
    /**
     * Third height page. It is the only height page whose Y bounds depend on gender.
     */
    public GrowthChartModel getHeightChartThird(Context context, FamilyMemberModel member) {
        GrowthChartModel model = new GrowthChartModel();
        model.setType(GrowthChartModel.FragmentType.HEIGHT_THIRD);

        List<String> labelsX = new ArrayList<>();
        // The loop visits every month from 24 to 60 but keeps only even ones: 24, 26 and so on up
        // to 60, which is 19 labels, followed by a trailing blank.
        for (int i = startMonth3; i <= endMonth3; i++) {
            if (i % 2 == 0) {
                labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.common_mos));
            }
        }
        labelsX.add("");
        model.setLabelsX(labelsX);

        // Boys get Y 80 to 120 with 9 labels (8 gaps of 5). Any other gender value, not only
        // female, takes the else branch: 75 to 120 with 10 labels (9 gaps of 5).
        if (member.getGender() == Gender.Male.getValue()) {
            model.setMinY(80);
            model.setMaxY(120);
            model.setLabelCountY(9);
        } else {
            model.setMinY(75);
            model.setMaxY(120);
            model.setLabelCountY(10);
        }
        model.setLabelCountX(19);
        setReferLine(GrowthChartCache.getInstance().getHeightThirdBoy(context),
                GrowthChartCache.getInstance().getHeightThirdGirl(context), model, member);
        return model;
    }

    /**
     * First weight page, with the same 27-slot week-then-month label layout as the first height
     * page.
     */
    public GrowthChartModel getWeightChartFirst(Context context, FamilyMemberModel member) {
        GrowthChartModel model = new GrowthChartModel();
        model.setType(GrowthChartModel.FragmentType.WEIGHT_FIRST);

        List<String> labelsX = new ArrayList<>();
        labelsX.add(context.getString(R.string.baby_birth));
        labelsX.add(1 + StringUtil.getSpilt(context) + context.getString(R.string.baby_one_week));
        for (int i = (startWeek + 1); i <= endWeek; i++) {
            labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.baby_more_than_one_week));
        }
        for (int i = startMonth1; i <= endMonth1; i++) {
            labelsX.add("");
            labelsX.add("");
            labelsX.add("");
            labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.common_mos));
        }

        labelsX.add("");
        model.setLabelsX(labelsX);

        // Y from 2 to 10 with 9 labels gives 8 gaps of 1.
        model.setMinY(2);
        model.setMaxY(10);
        model.setLabelCountY(9);
        model.setLabelCountX(labelsX.size());

        setReferLine(GrowthChartCache.getInstance().getWeightFirstBoy(context),
                GrowthChartCache.getInstance().getWeightFirstGirl(context), model, member);
        return model;
    }
    /**
     * Second weight page: months 6 to 24 plus a trailing blank, with 19 X labels counted.
     */
    public GrowthChartModel getWeightChartSecond(Context context, FamilyMemberModel member) {
        GrowthChartModel model = new GrowthChartModel();
        model.setType(GrowthChartModel.FragmentType.WEIGHT_SECOND);

        List<String> labelsX = new ArrayList<>();
        for (int i = startMonth2; i <= endMonth2; i++) {
            labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.common_mos));
        }
        labelsX.add("");
        model.setLabelsX(labelsX);

        // Y from 5 to 15 with 11 labels gives 10 gaps of 1.
        model.setMinY(5);
        model.setMaxY(15);
        model.setLabelCountY(11);
        model.setLabelCountX(19);

        setReferLine(GrowthChartCache.getInstance().getWeightSecondBoy(context),
                GrowthChartCache.getInstance().getWeightSecondGirl(context), model, member);
        return model;
    }
    /**
     * Third weight page: even months from 24 to 60, the same X layout as the other third pages.
     */
    public GrowthChartModel getWeightChartThird(Context context, FamilyMemberModel member) {
        GrowthChartModel model = new GrowthChartModel();
        model.setType(GrowthChartModel.FragmentType.WEIGHT_THIRD);

        List<String> labelsX = new ArrayList<>();
        for (int i = startMonth3; i <= endMonth3; i++) {
            if (i % 2 == 0) {
                labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.common_mos));
            }
        }
        labelsX.add("");
        model.setLabelsX(labelsX);

        // Y from 9 to 25 with 17 labels gives 16 gaps of 1.
        model.setMinY(9);
        model.setMaxY(25);
        model.setLabelCountY(17);
        model.setLabelCountX(19);

        setReferLine(GrowthChartCache.getInstance().getWeightThirdBoy(context),
                GrowthChartCache.getInstance().getWeightThirdGirl(context), model, member);
        return model;
    }

    /**
     * First head page, with the same week-then-month X layout as the other first pages.
     */
    public GrowthChartModel getHeadChartFirst(Context context, FamilyMemberModel member) {
        GrowthChartModel model = new GrowthChartModel();
        model.setType(GrowthChartModel.FragmentType.HEAD_FIRST);

        List<String> labelsX = new ArrayList<>();
        labelsX.add(context.getString(R.string.baby_birth));
        labelsX.add(1 + StringUtil.getSpilt(context) + context.getString(R.string.baby_one_week));
        for (int i = (startWeek + 1); i <= endWeek; i++) {
            labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.baby_more_than_one_week));
        }
        for (int i = startMonth1; i <= endMonth1; i++) {
            labelsX.add("");
            labelsX.add("");
            labelsX.add("");
            labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.common_mos));
        }

        labelsX.add("");
        model.setLabelsX(labelsX);

        // Y always starts at 31. The top is 46 for Male and 45 for any other gender value, with 15
        // labels either way, so only the 45 case splits into whole steps (14 gaps of 1).
        model.setMinY(31);
        if (member.getGender() == Gender.Male.getValue()) {
            model.setMaxY(46);
        } else {
            model.setMaxY(45);
        }
        model.setLabelCountY(15);
        model.setLabelCountX(labelsX.size());

        setReferLine(GrowthChartCache.getInstance().getHeadFirstBoy(context),
                GrowthChartCache.getInstance().getHeadFirstGirl(context), model, member);
        return model;
    }
    /**
     * Second head page: months 6 to 24, with the reference lines taken from the head second-page
     * cache sets.
     */
    public GrowthChartModel getHeadChartSecond(Context context, FamilyMemberModel member) {
        GrowthChartModel model = new GrowthChartModel();
        model.setType(GrowthChartModel.FragmentType.HEAD_SECOND);

        List<String> labelsX = new ArrayList<>();
        for (int i = startMonth2; i <= endMonth2; i++) {
            labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.common_mos));
        }
        labelsX.add("");
        model.setLabelsX(labelsX);

        // Y from 39 to 51 with 13 labels gives 12 gaps of 1.
        model.setMinY(39);
        model.setMaxY(51);
        model.setLabelCountY(13);
        model.setLabelCountX(19);

        setReferLine(GrowthChartCache.getInstance().getHeadSecondBoy(context),
                GrowthChartCache.getInstance().getHeadSecondGirl(context), model, member);
        return model;
    }
    /**
     * Third head page: even months from 24 to 60.
     */
    public GrowthChartModel getHeadChartThird(Context context, FamilyMemberModel member) {
        GrowthChartModel model = new GrowthChartModel();
        model.setType(GrowthChartModel.FragmentType.HEAD_THIRD);

        List<String> labelsX = new ArrayList<>();
        for (int i = startMonth3; i <= endMonth3; i++) {
            if (i % 2 == 0) {
                labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.common_mos));
            }
        }
        labelsX.add("");
        model.setLabelsX(labelsX);

        // Y from 44 to 54 with 11 labels gives 10 gaps of 1.
        model.setMinY(44);
        model.setMaxY(54);
        model.setLabelCountY(11);
        model.setLabelCountX(19);

        setReferLine(GrowthChartCache.getInstance().getHeadThirdBoy(context),
                GrowthChartCache.getInstance().getHeadThirdGirl(context), model, member);
        return model;
    }

    /**
     * First BMI page. All three BMI pages share Y 10 to 21 with 12 labels (11 gaps of 1) and
     * differ only in their X labels and reference lines.
     */
    public GrowthChartModel getBmiChartFirst(Context context, FamilyMemberModel member) {
        GrowthChartModel model = new GrowthChartModel();
        model.setType(GrowthChartModel.FragmentType.BMI_FIRST);

        List<String> labelsX = new ArrayList<>();
        labelsX.add(context.getString(R.string.baby_birth));
        labelsX.add(1 + StringUtil.getSpilt(context) + context.getString(R.string.baby_one_week));
        for (int i = (startWeek + 1); i <= endWeek; i++) {
            labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.baby_more_than_one_week));
        }
        for (int i = startMonth1; i <= endMonth1; i++) {
            labelsX.add("");
            labelsX.add("");
            labelsX.add("");
            labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.common_mos));
        }

        labelsX.add("");
        model.setLabelsX(labelsX);

        model.setMinY(10);
        model.setMaxY(21);
        model.setLabelCountY(12);
        model.setLabelCountX(labelsX.size());

        setReferLine(GrowthChartCache.getInstance().getBmiFirstBoy(context),
                GrowthChartCache.getInstance().getBmiFirstGirl(context), model, member);
        return model;
    }
    /**
     * Second BMI page: months 6 to 24, with the same Y setup as the other BMI pages.
     */
    public GrowthChartModel getBmiChartSecond(Context context, FamilyMemberModel member) {
        GrowthChartModel model = new GrowthChartModel();
        model.setType(GrowthChartModel.FragmentType.BMI_SECOND);

        List<String> labelsX = new ArrayList<>();
        for (int i = startMonth2; i <= endMonth2; i++) {
            labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.common_mos));
        }
        labelsX.add("");
        model.setLabelsX(labelsX);

        model.setMinY(10);
        model.setMaxY(21);
        model.setLabelCountY(12);
        model.setLabelCountX(19);

        setReferLine(GrowthChartCache.getInstance().getBmiSecondBoy(context),
                GrowthChartCache.getInstance().getBmiSecondGirl(context), model, member);
        return model;
    }
    /**
     * Third BMI page: even months from 24 to 60, with the same Y setup as the other BMI pages.
     */
    public GrowthChartModel getBmiChartThird(Context context, FamilyMemberModel member) {
        GrowthChartModel model = new GrowthChartModel();
        model.setType(GrowthChartModel.FragmentType.BMI_THIRD);

        List<String> labelsX = new ArrayList<>();
        for (int i = startMonth3; i <= endMonth3; i++) {
            if (i % 2 == 0) {
                labelsX.add(i + StringUtil.getSpilt(context) + context.getString(R.string.common_mos));
            }
        }
        labelsX.add("");
        model.setLabelsX(labelsX);

        model.setMinY(10);
        model.setMaxY(21);
        model.setLabelCountY(12);
        model.setLabelCountX(19);

        setReferLine(GrowthChartCache.getInstance().getBmiThirdBoy(context),
                GrowthChartCache.getInstance().getBmiThirdGirl(context), model, member);
        return model;
    }

    /**
     * Puts one set of five reference lines on the model: the boy set when the member's gender
     * equals Gender.Male's value, and the girl set for any other value. Each outer list must hold
     * at least five inner lists, or get throws IndexOutOfBoundsException. Inner list 0 becomes
     * referLine3, 1 becomes referLine15, 2 referLine50, 3 referLine85 and 4 referLine97. The
     * last-two and last-range methods read these by name, so the index order matters.
     */
    private void setReferLine(List<List<Entry>> boyEntryList, List<List<Entry>> girlEntryList, GrowthChartModel model, FamilyMemberModel member) {
        List<Entry> referLine3;
        List<Entry> referLine15;
        List<Entry> referLine50;
        List<Entry> referLine85;
        List<Entry> referLine97;
        if (member.getGender() == Gender.Male.getValue()) {
            referLine3 = boyEntryList.get(0);
            referLine15 = boyEntryList.get(1);
            referLine50 = boyEntryList.get(2);
            referLine85 = boyEntryList.get(3);
            referLine97 = boyEntryList.get(4);
        } else {
            referLine3 = girlEntryList.get(0);
            referLine15 = girlEntryList.get(1);
            referLine50 = girlEntryList.get(2);
            referLine85 = girlEntryList.get(3);
            referLine97 = girlEntryList.get(4);
        }
        model.setReferLine3(referLine3);
        model.setReferLine15(referLine15);
        model.setReferLine50(referLine50);
        model.setReferLine85(referLine85);
        model.setReferLine97(referLine97);
    }

    /**
     * 生长列表 获取所有数据
     */
    public List<View> handleSameTimeData(final Context context, List<GrowthListModel> dataList) {
        // Builds one row view per list item. It walks dataList from the end, so the last item
        // becomes the first view. Each row shows the time string and data text, a new marker when
        // isNew is true, and a right_icon image on every row except BMI rows. An empty dataList
        // returns an empty list.
        List<View> viewList = new ArrayList<>();

        for (int i = dataList.size() - 1; i >= 0; i--) {
            final GrowthListModel model = dataList.get(i);
            // Inflated with a null parent, so the row comes back unattached and its layout params
            // from the XML root are not applied here.
            ViewGroup dataView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.growth_list_data_item, null);
            TextView timestamp = (TextView) dataView.findViewById(R.id.timestamp);
            final TextView data = (TextView) dataView.findViewById(R.id.data);
            ImageView newIcon = (ImageView) dataView.findViewById(R.id.new_icon);

            timestamp.setText(model.getTimeStr());
            data.setText(model.getData());
            // The new marker is set to GONE rather than INVISIBLE, so it takes no space in rows
            // that are not new.
            if (model.isNew()) {
                newIcon.setVisibility(View.VISIBLE);
            } else {
                newIcon.setVisibility(View.GONE);
            }

            ImageView rightIcon = (ImageView) dataView.findViewById(R.id.right_icon);
            // BMI rows hide right_icon, in line with the click handlers below, which do nothing
            // for BMI rows.
            if (model.getType() != GrowthListModel.GrowthListType.BMI) {
                rightIcon.setVisibility(View.VISIBLE);
            } else {
                rightIcon.setVisibility(View.GONE);
            }

            dataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Birth rows and BMI rows do nothing on tap. Other rows open the record editor
                    // for the row's BodyStatusModel and then log an edit event.
                    if (model.isBirth() || model.getType() == GrowthListModel.GrowthListType.BMI) {
                        return;
                    }
                    clickBodystatus(context, model.getModel());

                    statistics(true, model);
                }
            });

            dataView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns true even for ignored rows, so the long press is always consumed and
                    // no normal click follows it. For other rows a confirmation dialog is shown,
                    // and the delete event is logged at once, before the user answers.
                    if (model.isBirth() || model.getType() == GrowthListModel.GrowthListType.BMI) {
                        return true;
                    }
                    confirmDelete(context, model.getModel());

                    statistics(false, model);
                    return true;
                }
            });

            viewList.add(dataView);
        }
        return viewList;
    }

    /**
     * Logs one analytics event per row type: the edit event when click is true, otherwise the
     * delete event. Only HEIGHT, WEIGHT and HEAD have events; BMI and any other type log nothing.
     */
    private void statistics(boolean click, GrowthListModel model) {
        switch (model.getType()) {
            case HEIGHT:
                if (click) {
                    BelvatixStatistics.onEvent("PageGrowthList_ButtonEditHeight_Click");
                } else {
                    BelvatixStatistics.onEvent("DeleteHeightinList");
                }
                break;
            case WEIGHT:
                if (click) {
                    BelvatixStatistics.onEvent("PageGrowthList_ButtonEditWeight_Click");
                } else {
                    BelvatixStatistics.onEvent("DeleteWeightinList");
                }
                break;
            case HEAD:
                if (click) {
                    BelvatixStatistics.onEvent("PageGrowthList_ButtonEditHead_Click");
                } else {
                    BelvatixStatistics.onEvent("DeleteHeadinList");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens RecordModifyActivity with the record's id under the modify_id extra. The page extra is
     * RecordActivity.Page.WEIGHT for every row type, including height and head rows.
     */
    private void clickBodystatus(Context context, BodyStatusModel model) {
        Intent intent = new Intent(context, RecordModifyActivity.class);
        intent.putExtra("modify_id", model.getId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", RecordActivity.Page.WEIGHT);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 删除前确认
     */
    private void confirmDelete(final Context context, final BodyStatusModel model) {
        // Deletion happens only from the positive button. The negative button has no listener, so
        // it just closes the dialog and leaves the record unchanged.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(context.getString(R.string.remind_delete_record))
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteBodystatus(context, model);
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    /**
     * 删除数据、同步、刷新数据
     */
    private void deleteBodystatus(final Context context, BodyStatusModel bodyStatusModel) {
        // The record is not removed from storage here. Its detail is set to an empty string, it is
        // flagged as not uploaded, and then it is saved. updateBodyStatus runs before
        // uploadBodyStatus, which is given only the context and no record, and the refresh event
        // is posted after both calls.
        bodyStatusModel.setDetail("");
        bodyStatusModel.setUpload(false);
        BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);
        BodyStatusManager.getInstance().uploadBodyStatus(context);

        // 刷新数据
        LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
    }

    /**
     * 获取生长曲线中最后一次的两组数据
     */
    public Entry[] getLastTwoData(GrowthChartActivity.MyAdapter viewPagerAdapter) {
        // Joins the entry lists of all adapter pages in page order and returns the last two
        // entries, older one first. Each page's list is copied before trimming, so the fragment's
        // own list is not changed. Example: pages [x0, x3], [x0, x8] and [] give [x0, x3, x8], and
        // the result is the x3 and x8 entries. One entry in total gives [entry, null]; no entries
        // give null.
        Entry[] data = new GrowthEntry[2];
        List<Entry> allData = new ArrayList<>();
        for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
            CurveFragment curveFragment = (CurveFragment) viewPagerAdapter.getItem(i);
            List<Entry> entryList = new ArrayList<>();
            entryList.addAll(curveFragment.getEntryList());
            // From the second page on, an entry at x 0 is dropped before joining. The first page
            // keeps its x 0 entry, so that entry can still be one of the two results.
            if (i > 0) {
                removeEntryAt0(entryList);
            }

            allData.addAll(entryList);
        }

        if (allData.size() >= 2) {
            data[0] = allData.get(allData.size() - 2);
            data[1] = allData.get(allData.size() - 1);

        } else if (allData.size() == 1) {
            data[0] = allData.get(0);
            data[1] = null;

        } else {
            data = null;
        }
        return data;
    }

    /**
     * 获取长度最后两组数据
     */
    public float[] getHeightLastTwoData(Context context, GrowthChartActivity.MyAdapter viewPagerAdapter,
                                        FamilyMemberModel selectedFamilyMember) {
        // Finds the last two height measurements, searching the pages newest first, and returns
        // the referLine50 Y values at their X positions: data[0] for the earlier one and data[1]
        // for the later one. A value stays 0 when no reference entry has the same integer X.
        // Later, data[1] > 0 is taken to mean that a later page already supplied the newest
        // measurement.
        float[] data = new float[2];

        // Third page first. Its copied list loses a leading x 0 entry. With two or more entries,
        // both values come from this page and the method returns. With exactly one, only data[1]
        // is filled and the search goes on for the earlier measurement.
        CurveFragment curveFragment3 = (CurveFragment) viewPagerAdapter.getItem(2);
        List<Entry> entryList3 = new ArrayList<>();
        entryList3.addAll(curveFragment3.getEntryList());
        removeEntryAt0(entryList3);
        if (entryList3.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getHeightChartThird(context, selectedFamilyMember);
            List<Entry> referLine50 = growthChartModel.getReferLine50();
            if (entryList3.size() >= 2) {
                float x1 = entryList3.get(entryList3.size() - 2).getX();
                float x2 = entryList3.get(entryList3.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    // X values are compared after truncation to int, so a measurement at x 30.7
                    // matches a reference entry at x 30 or x 30.2. These loops do not break, so if
                    // several reference entries truncate to the same X, the last one in the list
                    // wins.
                    if ((int) x1 == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                    }
                    if ((int) x2 == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }

                return data;

            } else {
                // A lone third-page entry fills only data[1], so the second page, reached next,
                // takes the data[1] > 0 branch.
                float x = entryList3.get(0).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }
            }
        }

        // Second page. When data[1] is already positive, the third page gave the newest value, so
        // only the last second-page entry is needed for data[0]. The method returns in that branch
        // whether or not a match was found.
        CurveFragment curveFragment2 = (CurveFragment) viewPagerAdapter.getItem(1);
        List<Entry> entryList2 = new ArrayList<>();
        entryList2.addAll(curveFragment2.getEntryList());
        removeEntryAt0(entryList2);
        if (entryList2.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getHeightChartSecond(context, selectedFamilyMember);
            List<Entry> referLine50 = growthChartModel.getReferLine50();
            if (data[1] > 0) {
                float x = entryList2.get(entryList2.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                        return data;
                    }
                }
                return data;

            } else if (entryList2.size() >= 2) {
                // No newest value so far: with two or more entries, both values come from this
                // page, the same way as on the third page.
                float x1 = entryList2.get(entryList2.size() - 2).getX();
                float x2 = entryList2.get(entryList2.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x1 == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                    }
                    if ((int) x2 == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }

                return data;

            } else {
                // A single entry here fills data[1] and leaves data[0] for the first page.
                float x = entryList2.get(0).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }
            }
        }

        // First page. Its list is read directly without trimming, so an entry at x 0 counts as a
        // measurement here. An empty first page makes the result null.
        CurveFragment curveFragment1 = (CurveFragment) viewPagerAdapter.getItem(0);
        List<Entry> entryList1 = curveFragment1.getEntryList();
        if (entryList1.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getHeightChartFirst(context, selectedFamilyMember);
            List<Entry> referLine50 = growthChartModel.getReferLine50();
            // With data[1] set by a later page, the last first-page entry gives data[0]. If
            // nothing matches, the method falls through to the final return with data[0] still 0.
            if (data[1] > 0) {
                float x = entryList1.get(entryList1.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                        return data;
                    }
                }

            } else if (entryList1.size() >= 2) {
                float x1 = entryList1.get(entryList1.size() - 2).getX();
                float x2 = entryList1.get(entryList1.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x1 == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                    }
                    if ((int) x2 == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }

                return data;

            } else {
                float x = entryList1.get(0).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }
                // Reached when no later page filled data[1] and the first page has a single entry.
                // data[1] gets that entry's reference value and data[0] is -1, meaning there is no
                // earlier measurement. Trace: pages 3 and 2 empty, page 1 holding [x5] gives [-1,
                // referLine50 Y at x 5].
                data[0] = -1;
            }
        } else {
            data = null;
        }

        return data;
    }

    /**
     * 获取体重最后两组数据
     */
    public float[] getWeightLastTwoData(Context context, GrowthChartActivity.MyAdapter viewPagerAdapter,
                                        FamilyMemberModel selectedFamilyMember) {
        // Same page walk as getHeightLastTwoData, but against the referLine50 of the weight chart
        // models. Pages are searched 3, 2, then 1; data[1] holds the newer measurement and data[0]
        // the earlier; data[0] is -1 when only one measurement exists; the result is null when the
        // first page is empty.
        float[] data = new float[2];

        CurveFragment curveFragment3 = (CurveFragment) viewPagerAdapter.getItem(2);
        List<Entry> entryList3 = new ArrayList<>();
        entryList3.addAll(curveFragment3.getEntryList());
        removeEntryAt0(entryList3);
        // The third page decides alone when it has two or more entries after its leading x 0 entry
        // is removed. Otherwise its single entry fills data[1].
        if (entryList3.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getWeightChartThird(context, selectedFamilyMember);
            List<Entry> referLine50 = growthChartModel.getReferLine50();
            if (entryList3.size() >= 2) {
                float x1 = entryList3.get(entryList3.size() - 2).getX();
                float x2 = entryList3.get(entryList3.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x1 == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                    }
                    if ((int) x2 == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }

                return data;

            } else {
                float x = entryList3.get(0).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }
            }
        }

        CurveFragment curveFragment2 = (CurveFragment) viewPagerAdapter.getItem(1);
        List<Entry> entryList2 = new ArrayList<>();
        entryList2.addAll(curveFragment2.getEntryList());
        removeEntryAt0(entryList2);
        if (entryList2.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getWeightChartSecond(context, selectedFamilyMember);
            List<Entry> referLine50 = growthChartModel.getReferLine50();
            // A positive data[1] means the third page supplied the newest weight. The last
            // second-page entry then gives data[0], and the method returns either way.
            if (data[1] > 0) {
                float x = entryList2.get(entryList2.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                        return data;
                    }
                }
                return data;

            } else if (entryList2.size() >= 2) {
                float x1 = entryList2.get(entryList2.size() - 2).getX();
                float x2 = entryList2.get(entryList2.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x1 == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                    }
                    if ((int) x2 == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }

                return data;

            } else {
                // The only second-page entry becomes the newest value when the third page had
                // none.
                float x = entryList2.get(0).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }
            }
        }

        CurveFragment curveFragment1 = (CurveFragment) viewPagerAdapter.getItem(0);
        List<Entry> entryList1 = curveFragment1.getEntryList();
        // The first page list is used as returned, with no copy or x 0 removal. This method only
        // reads it, so the fragment's list is not changed.
        if (entryList1.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getWeightChartFirst(context, selectedFamilyMember);
            List<Entry> referLine50 = growthChartModel.getReferLine50();
            if (data[1] > 0) {
                float x = entryList1.get(entryList1.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                        return data;
                    }
                }

            } else if (entryList1.size() >= 2) {
                // Two or more first-page entries: both values come from this page. The branch has
                // no return of its own and reaches the final return with the same array.
                float x1 = entryList1.get(entryList1.size() - 2).getX();
                float x2 = entryList1.get(entryList1.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x1 == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                    }
                    if ((int) x2 == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }

            } else {
                float x = entryList1.get(0).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }
                // -1 in data[0] marks that only one weight measurement was found across all pages.
                data[0] = -1;
            }
        } else {
            data = null;
        }

        return data;
    }

    /**
     * 获取头围最后两组数据
     */
    public float[] getHeadLastTwoData(Context context, GrowthChartActivity.MyAdapter viewPagerAdapter,
                                      FamilyMemberModel selectedFamilyMember) {
        // Same page walk as getHeightLastTwoData, but against the referLine50 of the head chart
        // models. The result has the same layout: earlier value in data[0], newer in data[1], -1
        // or null in the same cases.
        float[] data = new float[2];

        CurveFragment curveFragment3 = (CurveFragment) viewPagerAdapter.getItem(2);
        List<Entry> entryList3 = new ArrayList<>();
        entryList3.addAll(curveFragment3.getEntryList());
        removeEntryAt0(entryList3);
        // Third page, trimmed copy. Two or more entries end the search here; one entry fills
        // data[1] only.
        if (entryList3.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getHeadChartThird(context, selectedFamilyMember);
            List<Entry> referLine50 = growthChartModel.getReferLine50();
            if (entryList3.size() >= 2) {
                float x1 = entryList3.get(entryList3.size() - 2).getX();
                float x2 = entryList3.get(entryList3.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x1 == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                    }
                    if ((int) x2 == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }

                return data;

            } else {
                float x = entryList3.get(0).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }
            }
        }

        CurveFragment curveFragment2 = (CurveFragment) viewPagerAdapter.getItem(1);
        List<Entry> entryList2 = new ArrayList<>();
        entryList2.addAll(curveFragment2.getEntryList());
        removeEntryAt0(entryList2);
        if (entryList2.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getHeadChartSecond(context, selectedFamilyMember);
            List<Entry> referLine50 = growthChartModel.getReferLine50();
            // The newest head value came from the third page, so only data[0] is looked up from
            // the last second-page entry.
            if (data[1] > 0) {
                float x = entryList2.get(entryList2.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                        return data;
                    }
                }
                return data;

            } else if (entryList2.size() >= 2) {
                // Both of the last two second-page entries are looked up when no later page gave a
                // value.
                float x1 = entryList2.get(entryList2.size() - 2).getX();
                float x2 = entryList2.get(entryList2.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x1 == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                    }
                    if ((int) x2 == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }

                return data;

            } else {
                float x = entryList2.get(0).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }
            }
        }

        CurveFragment curveFragment1 = (CurveFragment) viewPagerAdapter.getItem(0);
        List<Entry> entryList1 = curveFragment1.getEntryList();
        if (entryList1.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getHeadChartFirst(context, selectedFamilyMember);
            List<Entry> referLine50 = growthChartModel.getReferLine50();
            // First page with data[1] already set: data[0] comes from its last entry. Without a
            // match, data[0] stays 0 in the returned array.
            if (data[1] > 0) {
                float x = entryList1.get(entryList1.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                        return data;
                    }
                }

            } else if (entryList1.size() >= 2) {
                float x1 = entryList1.get(entryList1.size() - 2).getX();
                float x2 = entryList1.get(entryList1.size() - 1).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x1 == (int) referEntry.getX()) {
                        data[0] = referEntry.getY();
                    }
                    if ((int) x2 == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }

            } else {
                float x = entryList1.get(0).getX();
                for (Entry referEntry : referLine50) {
                    if ((int) x == (int) referEntry.getX()) {
                        data[1] = referEntry.getY();
                    }
                }
                // A single head measurement overall leaves data[0] at -1.
                data[0] = -1;
            }
        } else {
            data = null;
        }

        return data;
    }

    /**
     * Removes only the first element, and only when its X is exactly 0. Later x 0 entries stay,
     * and an empty list is left alone. The last-two callers always pass a fresh ArrayList, so
     * removing from it does not change the fragment's list.
     */
    private void removeEntryAt0(List<Entry> entryList) {
        if (entryList.size() > 0 && entryList.get(0).getX() == 0) {
            entryList.remove(0);
        }
    }

    /**
     * 获取最后一次长度所在的范围
     */
    public float[] getHeightLastRange(Context context, GrowthChartActivity.MyAdapter viewPagerAdapter,
                                      FamilyMemberModel selectedFamilyMember) {
        // Returns the referLine3 Y value in data[0] and the referLine97 Y value in data[1], both
        // read at the X of the newest measurement. Pages are tried 3, 2, 1, and the first
        // non-empty page decides; its last entry is taken as the newest. Each lookup stops at the
        // first reference entry with the same integer X, so a slot stays 0 when nothing matches.
        // If all pages are empty, the result is null.
        float[] data = new float[2];

        // 使用第三页判断
        CurveFragment curveFragment3 = (CurveFragment) viewPagerAdapter.getItem(2);
        List<Entry> entryList3 = curveFragment3.getEntryList();
        if (entryList3.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getHeightChartThird(context, selectedFamilyMember);
            List<Entry> referLine3 = growthChartModel.getReferLine3();
            List<Entry> referLine97 = growthChartModel.getReferLine97();
            // Example: a last entry at x 36.4 truncates to 36 and is matched against the first
            // reference entry whose X also truncates to 36.
            float lastX = entryList3.get(entryList3.size() - 1).getX();
            for (Entry referEntry : referLine3) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[0] = referEntry.getY();
                    break;
                }
            }
            for (Entry referEntry : referLine97) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[1] = referEntry.getY();
                    break;
                }
            }
            // The first non-empty page returns at once, so earlier pages are never read even when
            // they hold data.
            return data;
        }

        // Reached only when the third page is empty. Here the second page's model supplies both
        // reference lines.
        CurveFragment curveFragment2 = (CurveFragment) viewPagerAdapter.getItem(1);
        List<Entry> entryList2 = curveFragment2.getEntryList();
        if (entryList2.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getHeightChartSecond(context, selectedFamilyMember);
            List<Entry> referLine3 = growthChartModel.getReferLine3();
            List<Entry> referLine97 = growthChartModel.getReferLine97();
            float lastX = entryList2.get(entryList2.size() - 1).getX();
            for (Entry referEntry : referLine3) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[0] = referEntry.getY();
                    break;
                }
            }
            for (Entry referEntry : referLine97) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[1] = referEntry.getY();
                    break;
                }
            }
            return data;
        }

        // Reached only when the second and third pages are empty. The first page's list is read as
        // is, and its last entry may be at x 0.
        CurveFragment curveFragment1 = (CurveFragment) viewPagerAdapter.getItem(0);
        List<Entry> entryList1 = curveFragment1.getEntryList();
        if (entryList1.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getHeightChartFirst(context, selectedFamilyMember);
            List<Entry> referLine3 = growthChartModel.getReferLine3();
            List<Entry> referLine97 = growthChartModel.getReferLine97();
            float lastX = entryList1.get(entryList1.size() - 1).getX();
            for (Entry referEntry : referLine3) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[0] = referEntry.getY();
                    break;
                }
            }
            for (Entry referEntry : referLine97) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[1] = referEntry.getY();
                    break;
                }
            }
            return data;
        }

        return null;
    }

    /**
     * 获取最后一次体重所在的范围
     */
    public float[] getWeightLastRange(Context context, GrowthChartActivity.MyAdapter viewPagerAdapter,
                                      FamilyMemberModel selectedFamilyMember) {
        // Same search as getHeightLastRange, using the weight chart models: the referLine3 and
        // referLine97 Y values at the newest measurement's X, or null when every page is empty.
        float[] data = new float[2];

        // 使用第三页判断
        CurveFragment curveFragment3 = (CurveFragment) viewPagerAdapter.getItem(2);
        List<Entry> entryList3 = curveFragment3.getEntryList();
        if (entryList3.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getWeightChartThird(context, selectedFamilyMember);
            List<Entry> referLine3 = growthChartModel.getReferLine3();
            List<Entry> referLine97 = growthChartModel.getReferLine97();
            // The newest entry of the third page, as the last element of its list, sets the X for
            // both lookups.
            float lastX = entryList3.get(entryList3.size() - 1).getX();
            for (Entry referEntry : referLine3) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[0] = referEntry.getY();
                    break;
                }
            }
            for (Entry referEntry : referLine97) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[1] = referEntry.getY();
                    break;
                }
            }
            return data;
        }

        CurveFragment curveFragment2 = (CurveFragment) viewPagerAdapter.getItem(1);
        List<Entry> entryList2 = curveFragment2.getEntryList();
        if (entryList2.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getWeightChartSecond(context, selectedFamilyMember);
            List<Entry> referLine3 = growthChartModel.getReferLine3();
            List<Entry> referLine97 = growthChartModel.getReferLine97();
            // The second page is used only when the third page has no entries.
            float lastX = entryList2.get(entryList2.size() - 1).getX();
            for (Entry referEntry : referLine3) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[0] = referEntry.getY();
                    break;
                }
            }
            for (Entry referEntry : referLine97) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[1] = referEntry.getY();
                    break;
                }
            }
            return data;
        }

        CurveFragment curveFragment1 = (CurveFragment) viewPagerAdapter.getItem(0);
        List<Entry> entryList1 = curveFragment1.getEntryList();
        if (entryList1.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getWeightChartFirst(context, selectedFamilyMember);
            List<Entry> referLine3 = growthChartModel.getReferLine3();
            List<Entry> referLine97 = growthChartModel.getReferLine97();
            // The first page is the last fallback. If it is also empty, the method returns null
            // below.
            float lastX = entryList1.get(entryList1.size() - 1).getX();
            for (Entry referEntry : referLine3) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[0] = referEntry.getY();
                    break;
                }
            }
            for (Entry referEntry : referLine97) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[1] = referEntry.getY();
                    break;
                }
            }
            return data;
        }

        return null;
    }

    /**
     * 获取最后一次头围所在的范围
     */
    public float[] getHeadLastRange(Context context, GrowthChartActivity.MyAdapter viewPagerAdapter,
                                      FamilyMemberModel selectedFamilyMember) {
        // Same search as getHeightLastRange, using the head chart models: the referLine3 and
        // referLine97 Y values at the newest measurement's X, or null when every page is empty.
        float[] data = new float[2];

        // 使用第三页判断
        CurveFragment curveFragment3 = (CurveFragment) viewPagerAdapter.getItem(2);
        List<Entry> entryList3 = curveFragment3.getEntryList();
        if (entryList3.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getHeadChartThird(context, selectedFamilyMember);
            List<Entry> referLine3 = growthChartModel.getReferLine3();
            List<Entry> referLine97 = growthChartModel.getReferLine97();
            // Lookups use the X of the third page's last entry and stop at the first integer
            // match.
            float lastX = entryList3.get(entryList3.size() - 1).getX();
            for (Entry referEntry : referLine3) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[0] = referEntry.getY();
                    break;
                }
            }
            for (Entry referEntry : referLine97) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[1] = referEntry.getY();
                    break;
                }
            }
            return data;
        }

        CurveFragment curveFragment2 = (CurveFragment) viewPagerAdapter.getItem(1);
        List<Entry> entryList2 = curveFragment2.getEntryList();
        if (entryList2.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getHeadChartSecond(context, selectedFamilyMember);
            List<Entry> referLine3 = growthChartModel.getReferLine3();
            List<Entry> referLine97 = growthChartModel.getReferLine97();
            // The second page is used only when the third page has no entries; its last entry's X
            // drives the lookups.
            float lastX = entryList2.get(entryList2.size() - 1).getX();
            for (Entry referEntry : referLine3) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[0] = referEntry.getY();
                    break;
                }
            }
            for (Entry referEntry : referLine97) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[1] = referEntry.getY();
                    break;
                }
            }
            return data;
        }

        CurveFragment curveFragment1 = (CurveFragment) viewPagerAdapter.getItem(0);
        List<Entry> entryList1 = curveFragment1.getEntryList();
        if (entryList1.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getHeadChartFirst(context, selectedFamilyMember);
            List<Entry> referLine3 = growthChartModel.getReferLine3();
            List<Entry> referLine97 = growthChartModel.getReferLine97();
            // Last fallback to the first page. If it has no entries either, the method returns
            // null.
            float lastX = entryList1.get(entryList1.size() - 1).getX();
            for (Entry referEntry : referLine3) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[0] = referEntry.getY();
                    break;
                }
            }
            for (Entry referEntry : referLine97) {
                if ((int) lastX == (int) referEntry.getX()) {
                    data[1] = referEntry.getY();
                    break;
                }
            }
            return data;
        }

        return null;
    }

    /**
     * 获取最后一次BMI
     */
    public float[] getBmiLastRange(Context context, GrowthChartActivity.MyAdapter viewPagerAdapter,
                                      FamilyMemberModel selectedFamilyMember) {
        // Starts as null and is replaced only when some page has entries, so if all pages are
        // empty the result is null. The nested else chain tries pages 3, 2 and 1 in turn and
        // passes the first non-empty one, with its matching BMI chart model, to
        // getBmiReferLineData.
        float[] data = null;

        // 使用第三页判断
        CurveFragment curveFragment3 = (CurveFragment) viewPagerAdapter.getItem(2);
        List<Entry> entryList3 = curveFragment3.getEntryList();
        if (entryList3.size() > 0) {
            GrowthChartModel growthChartModel = GrowthController.getInstance().getBmiChartThird(context, selectedFamilyMember);
            data = getBmiReferLineData(entryList3, growthChartModel);

        } else {
            CurveFragment curveFragment2 = (CurveFragment) viewPagerAdapter.getItem(1);
            List<Entry> entryList2 = curveFragment2.getEntryList();
            if (entryList2.size() > 0) {
                GrowthChartModel growthChartModel = GrowthController.getInstance().getBmiChartSecond(context, selectedFamilyMember);
                data = getBmiReferLineData(entryList2, growthChartModel);

            } else {
                CurveFragment curveFragment1 = (CurveFragment) viewPagerAdapter.getItem(0);
                List<Entry> entryList1 = curveFragment1.getEntryList();
                if (entryList1.size() > 0) {
                    GrowthChartModel growthChartModel = GrowthController.getInstance().getBmiChartFirst(context, selectedFamilyMember);
                    data = getBmiReferLineData(entryList1, growthChartModel);
                }
            }
        }
        return data;
    }

    /**
     * Returns five Y values read at the X of the list's last entry: index 0 from referLine3, 1
     * from referLine15, 2 from referLine50, 3 from referLine85 and 4 from referLine97. Each loop
     * stops at the first reference entry whose X truncates to the same int, and slots without a
     * match stay 0. entryList must not be empty; getBmiLastRange checks this before calling.
     */
    private float[] getBmiReferLineData(List<Entry> entryList, GrowthChartModel growthChartModel) {
        float[] data = new float[5];
        float lastX = entryList.get(entryList.size() - 1).getX();
        for (Entry referEntry : growthChartModel.getReferLine3()) {
            if ((int) lastX == (int) referEntry.getX()) {
                data[0] = referEntry.getY();
                break;
            }
        }
        for (Entry referEntry : growthChartModel.getReferLine15()) {
            if ((int) lastX == (int) referEntry.getX()) {
                data[1] = referEntry.getY();
                break;
            }
        }
        for (Entry referEntry : growthChartModel.getReferLine50()) {
            if ((int) lastX == (int) referEntry.getX()) {
                data[2] = referEntry.getY();
                break;
            }
        }
        for (Entry referEntry : growthChartModel.getReferLine85()) {
            if ((int) lastX == (int) referEntry.getX()) {
                data[3] = referEntry.getY();
                break;
            }
        }
        for (Entry referEntry : growthChartModel.getReferLine97()) {
            if ((int) lastX == (int) referEntry.getX()) {
                data[4] = referEntry.getY();
                break;
            }
        }
        return data;
    }

    /**
     * 获取生长建议
     */
    public void getGrowthAlert(final Context context, final int familyId) {
        // Runs the lookup once, one second later, on the Timer's own thread rather than the
        // caller's. The method returns straight away, so any result shows up only later, through
        // the saved record and the refresh event.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask(){
            @Override
            public void run() {
                // Cancelling first makes the timer one-shot; the rest of run still completes. No
                // further tasks run afterwards, and the timer's thread can end once this task
                // finishes.
                timer.cancel();
                // Reads the newest GROWTH-type record for the family. If there is none, no request
                // is sent and no event is posted.
                BodyStatusModel bodyStatusModel = BodyStatusManager.getInstance().getLastBodystatus(familyId, BodyStatus.StatusType.GROWTH.getValue());
                if (bodyStatusModel != null) {
                    getGrowthTips(context, familyId, bodyStatusModel);
                }
            }
        };
        timer.schedule(task, 1000);
    }

    /**
     * Requests growth alerts for the family and stores the joined messages on the given record. A
     * successful response with alerts fills the tips, and a successful response with none clears
     * them; both save through BodyStatusManager and post LabelEventRefresh. An unsuccessful
     * response or a failure changes nothing.
     */
    private void getGrowthTips(final Context context, final int familyId, final BodyStatusModel bodyStatusModel) {
        BelvatixBodyStatus.getGrowthAlert(context, familyId, new ICallback<List<GrowthAlert>>() {
            @Override
            public void onResponse(List<GrowthAlert> body, Response response) {
                // Each alert's message list must have at least three items: item 0 goes to the Zh
                // tips, item 1 to En and item 2 to Tr. Messages from successive alerts are joined
                // with a newline, with none at the end, so alerts [a0, a1, a2] and [b0, b1, b2]
                // give tipsZh as a0, a newline, then b0.
                if (response.isSuccessful() && body != null && body.size() > 0) {
                    // The strings start empty on every response, so the record's earlier tips are
                    // replaced, not added to.
                    String tipsZh = "";
                    String tipsEn = "";
                    String tipsTr = "";
                    for (int i = 0; i < body.size(); i++) {
                        GrowthAlert growthAlert = body.get(i);
                        tipsZh += growthAlert.getMessages().get(0);
                        tipsEn += growthAlert.getMessages().get(1);
                        tipsTr += growthAlert.getMessages().get(2);
                        if (i != body.size() - 1) {
                            tipsZh += "\n";
                            tipsEn += "\n";
                            tipsTr += "\n";
                        }
                    }
                    bodyStatusModel.setTipsZh(tipsZh);
                    bodyStatusModel.setTipsEn(tipsEn);
                    bodyStatusModel.setTipsTr(tipsTr);
                    BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);

                    // 刷新数据
                    LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));

                } else if (response.isSuccessful() && (body == null || body.size() == 0)) {
                    // A successful response with a null or empty list sets all three tips to empty
                    // strings, so the record no longer keeps tips from an earlier response.
                    bodyStatusModel.setTipsZh("");
                    bodyStatusModel.setTipsEn("");
                    bodyStatusModel.setTipsTr("");
                    BodyStatusManager.getInstance().updateBodyStatus(bodyStatusModel);

                    // 刷新数据
                    LollypopEventBus.post(new LollypopEvent<>(new LabelEventRefresh()));
                }
            }

            // On failure the record keeps its previous tips and no refresh event is posted.
            @Override
            public void onFailure(Throwable t) {
            }
        });
    }
}
