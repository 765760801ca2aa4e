/*
 * Draws one growth chart page for height, weight, head circumference or BMI over one of three age
 * spans, and writes a short verdict under it. initView configures the chart from the
 * GrowthChartModel in the arguments. refreshData then layers five dashed percentile reference
 * lines and the member's own series, which getDataPath builds through the add*Entry helpers with
 * one point per time slot taken from the stored records. setGrowthAnalysis compares the latest one
 * or two values from the hosting activity with reference ranges and reference gains to pick the
 * tip text; it runs from a timer shortly after the page becomes visible, or directly from refresh.
 * The gesture callbacks track whether the chart is scrolled to either edge, so that a further drag
 * switches the activity's pager to the neighbouring age span.
 */
package cn.belvatix.android.smarthermo.view.fragment.growth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.growth.GrowthChartModel;
import cn.belvatix.android.smarthermo.model.growth.GrowthEntry;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.utils.UnitUtil;
import cn.belvatix.android.smarthermo.utils.WebViewUtil;
import cn.belvatix.android.smarthermo.view.activity.discover.GrowthChartActivity;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity;
import cn.belvatix.android.smarthermo.view.widgets.chart.growth.GrowthLineChart;
import cn.belvatix.android.smarthermo.view.widgets.chart.growth.GrowthMarkerView;
import cn.belvatix.android.smarthermo.view.widgets.chart.growth.GrowthXAxisRenderer;
import cn.belvatix.android.thermometer.bodystatus.storage.BodyStatusModel;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.Gender;
import cn.belvatix.be.model.bodystatus.Growth;
import cn.belvatix.be.unit.LengthUnit;
import cn.belvatix.be.unit.WeightUnit;

import com.basic.util.GsonUtil;
import com.basic.util.TimeUtil;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the chart gesture listener itself, so drags that hit the chart's scroll limits can
 * become page changes in the host activity.
 */
public class CurveFragment extends GrowthBaseFragment implements OnChartGestureListener {
    /**
     * Holds the reference lines and the member's own series; configured once in initView, then
     * cleared and refilled by every refreshData.
     */
    private GrowthLineChart lineChart;
    /**
     * The member's points, added by getDataPath in increasing x order (x = 0, then the slots in
     * order), which the line chart expects. It is cleared at the start of every refreshData so a
     * refresh does not double the points.
     */
    private List<Entry> entryList;
    /**
     * unit shows the y-axis unit. tips holds the verdict chosen by setGrowthAnalysis. curveAdd
     * opens the record screen and is visible only when there is no record. curveTips links to
     * advice and is visible only for fast or slow growth.
     */
    private TextView unit;
    private TextView tips;
    private TextView curveAdd;
    private TextView curveTips;
    private ImageView curvePic;
    //曲线的点的个数
    private int labelCount;
    //是否可以向右滑动
    private boolean moveToNext;
    //是否可以向左滑动
    private boolean moveToLast;
    //手滑动时的初始x坐标
    private float startX;
    //最近一次平移的x偏移
    private float lastX;
    //一屏显示的点数
    private final float screenCount = 6f;
    //请求分析任务
    private TimerTask task;
    //执行分析任务的计时器
    private Timer timer;
    //当前的页码是否是显示状态
    private boolean isVisibleToUser;
    //标准曲线的偏差，大于最大值即为快，小于最小值即为慢
    private final float maxAscent = 1.3f;
    /**
     * With a reference gain of 2 cm, a measured gain above 2.6 cm counts as fast and one below 1.4
     * cm as slow; gains in between fall through to the range check.
     */
    private final float minAscent = 0.7f;
    //手势滑动的判定距离
    private final float minFlipDistance = 10f;

    /**
     * Packs the chart model, member and full record list as Serializable arguments under the same
     * keys onCreate reads, so the framework can rebuild the fragment from its arguments alone.
     */
    public static CurveFragment newInstance(GrowthChartModel model, FamilyMemberModel member, ArrayList<BodyStatusModel> allDataList) {
        Bundle args = new Bundle();
        args.putSerializable("CHART_MODEL", model);
        args.putSerializable("FAMILY_MEMBER", member);
        args.putSerializable("ALL_DATA", allDataList);
        CurveFragment fragment = new CurveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the three base-class fields from the arguments; with no argument bundle all
        // three stay null. initView, which runs later from onCreateView, needs chartModel and
        // member to be set.
        chartModel = (GrowthChartModel) (getArguments() != null ? getArguments().getSerializable("CHART_MODEL") : null);
        member = (FamilyMemberModel) (getArguments() != null ? getArguments().getSerializable("FAMILY_MEMBER") : null);
        allDataList = (ArrayList<BodyStatusModel>) (getArguments() != null ? getArguments().getSerializable("ALL_DATA") : null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs before the view is returned, so all view lookups, chart setup and the
        // first data load finish before the framework attaches the view.
        mainView = inflater.inflate(R.layout.fragment_growth_chart, null);
        initView();
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // onChartTranslate reads this flag, so edge tracking for page flips happens only on the
        // page the user is looking at.
        this.isVisibleToUser = isVisibleToUser;
        // The analysis runs 100 ms after the page becomes visible and is posted to the UI thread
        // because it updates views; through the main looper, since the pager makes a page visible
        // before creating it, so growthActivity may still be unset. A fresh Timer is made on each
        // visible call after cancelling the previous one, and hiding the page cancels both.
        if (isVisibleToUser) {
            //该界面是当前显示的界面
            task = new TimerTask() {
                @Override
                public void run() {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // setGrowthAnalysis checks isAdded itself, so a task that fires after
                            // the fragment has been detached does nothing.
                            setGrowthAnalysis();
                        }
                    });
                }
            };
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            //延迟100毫秒后执行成长分析
            timer.schedule(task, 100);
        } else {
            if (task != null) {
                task.cancel();
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Picks labelCount by age span, binds the views, wires the record button, configures axes and
     * marker from chartModel, and loads the series last. entryList must exist, and the chart must
     * be configured, before refreshData sets data.
     */
    private void initView() {
        entryList = new ArrayList<>();
        // The four FIRST types are the 0 to 6 month charts. labelCount is compared with the
        // highest visible x in onChartTranslate to tell when the chart is scrolled fully right.
        if (chartModel.getType() == GrowthChartModel.FragmentType.HEIGHT_FIRST || chartModel.getType() == GrowthChartModel.FragmentType.WEIGHT_FIRST
                || chartModel.getType() == GrowthChartModel.FragmentType.HEAD_FIRST || chartModel.getType() == GrowthChartModel.FragmentType.BMI_FIRST) {
            //0到6个月的x轴是0到26
            labelCount = 26;
        } else {
            //其余的x轴是0到19
            labelCount = 19;
        }
        unit = (TextView) mainView.findViewById(R.id.unit);
        tips = (TextView) mainView.findViewById(R.id.tips);
        curveAdd = (TextView) mainView.findViewById(R.id.curve_go_add);
        curveTips = (TextView) mainView.findViewById(R.id.curve_tips);
        curvePic = (ImageView) mainView.findViewById(R.id.curve_iv);
        if (member.getGender() == Gender.Male.getValue()) {
            curvePic.setSelected(true);
        } else {
            curvePic.setSelected(false);
        }
        curveAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到记录页面
                switch (chartModel.getType()) {
                    case HEIGHT_FIRST:
                    case HEIGHT_SECOND:
                    case HEIGHT_THIRD:
                        BelvatixStatistics.onEvent("PageGrowthCurve_ButtonRecordHeight_Click");
                        break;
                    case WEIGHT_FIRST:
                    case WEIGHT_SECOND:
                    case WEIGHT_THIRD:
                        BelvatixStatistics.onEvent("PageGrowthCurve_ButtonRecordWeight_Click");
                        break;
                    case HEAD_FIRST:
                    case HEAD_SECOND:
                    case HEAD_THIRD:
                        BelvatixStatistics.onEvent("PageGrowthCurve_ButtonRecordHead_Click");
                        break;
                }
                Intent intent = new Intent(activity, RecordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("record_member", member);
                bundle.putSerializable("page", RecordActivity.Page.WEIGHT);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        //lineChart
        lineChart = (GrowthLineChart) mainView.findViewById(R.id.chart);
        // Dragging is enabled but scaling is off, so the user can only pan at the zoom level that
        // setScaleMinima fixes below.
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setDescription(null);
        lineChart.setDrawBorders(false);
        lineChart.setBorderColor(getResources().getColor(R.color.black_transparent_30));
        lineChart.setBorderWidth(1);
        // Dividing the label count by screenCount makes about six x units fit on one screen. For
        // example, a label count of 26 gives a scale of 26 / 6 ≈ 4.33, so the chart starts zoomed
        // in and the rest is reached by panning.
        float scale = chartModel.getLabelCountX() / (float) screenCount;
        lineChart.setScaleMinima(scale, 1);
        GrowthMarkerView markerView = new GrowthMarkerView(activity, R.layout.growth_marker);
        // Weight charts use kg, and height and head charts use cm. The remaining case is BMI,
        // whose axis label reads kg/㎡ while the marker shows the bare number.
        if (chartModel.isWeight()) {
            unit.setText("kg");
            markerView.setUnit("kg");
        } else if (chartModel.isHeight() || chartModel.isHead()) {
            unit.setText("cm");
            markerView.setUnit("cm");
        } else {
            unit.setText("kg/㎡");
            markerView.setUnit("");
        }
        markerView.setModel(chartModel);
        lineChart.setMarker(markerView);
        lineChart.setDrawMarkers(true);
        lineChart.setOnChartGestureListener(this);
        // Selecting a value only records a statistics event; the marker is drawn by the chart
        // itself.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                BelvatixStatistics.onEvent("PageGrowthCurve_ButtonData_Click");
            }

            @Override
            public void onNothingSelected() {
            }
        });

        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        //x坐标轴的设置
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        //x坐标轴在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(2);
        //x坐标轴的颜色
        xAxis.setAxisLineColor(getResources().getColor(R.color.axis));
        xAxis.setTextSize(9f);
        xAxis.setTextColor(getResources().getColor(R.color.black_transparent_30));
        xAxis.setGridColor(getResources().getColor(R.color.grid));
        xAxis.setAxisMinimum(0f);
        // The axis runs from 0 to the last label index, so the formatter below, which casts the
        // axis value to int and indexes labelsX, stays inside the list. For example, 27 labels
        // give a maximum of 26.
        xAxis.setAxisMaximum(chartModel.getLabelsX().size() - 1);
        //x坐标轴显示多少个值
        xAxis.setLabelCount(6);
        //第一个点第一个值和最后一个点最后一个值不被切割
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return chartModel.getLabelsX().get((int) value);
            }
        });
        //坐标与标签重合
        xAxis.setCenterAxisLabels(false);
        //适配x轴文字的类
        GrowthXAxisRenderer growthXAxisRenderer = (GrowthXAxisRenderer) lineChart.getRendererXAxis();
        // The custom renderer gets the same label list as the formatter, so drawn labels and
        // formatted values agree.
        growthXAxisRenderer.setLabelsX(chartModel.getLabelsX());
        //y右边的坐标轴
        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);
        //y坐标轴的设置
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setEnabled(true);
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setDrawLabels(true);
        yAxis.setTextSize(10f);
        yAxis.setTextColor(getResources().getColor(R.color.black_transparent_30));
        //y坐标轴的颜色
        yAxis.setAxisLineColor(getResources().getColor(R.color.axis));
        //y坐标轴的每一行的颜色
        yAxis.setGridColor(getResources().getColor(R.color.grid));
        //y坐标轴的颜色的粗细
        yAxis.setAxisLineWidth(2);
        //y坐标轴的最小值
        yAxis.setAxisMinimum(chartModel.getMinY());
        //y坐标轴的最大值
        yAxis.setAxisMaximum(chartModel.getMaxY());
        //y坐标轴显示多少个值
        yAxis.setLabelCount(chartModel.getLabelCountY(), true);

        // Runs last, after the axis bounds and the marker exist, because the point clamping reads
        // chartModel's y range and the chart draws against the axes set above.
        refreshData();
    }

    /**
     * Rebuilds the chart data from scratch. It clears the chart and the member's points, adds the
     * five percentile lines from 3 % up to 97 %, and appends the member's series only when
     * getDataPath found at least one point. Called from initView and refresh.
     */
    private void refreshData() {
        //清除当前成长的折线数据
        lineChart.clear();
        //重新生成用户的数据点，避免刷新时重复添加
        entryList.clear();
        List<ILineDataSet> dataSets = new ArrayList<>();
        //各个标准线的set创建，设置为虚线
        dataSets.add(getDashDataSet(chartModel.getReferLine3(), "3%"));
        dataSets.add(getDashDataSet(chartModel.getReferLine15(), "15%"));
        dataSets.add(getDashDataSet(chartModel.getReferLine50(), "50%"));
        dataSets.add(getDashDataSet(chartModel.getReferLine85(), "85%"));
        dataSets.add(getDashDataSet(chartModel.getReferLine97(), "97%"));
        // A null result means the member has no points, and the chart shows the reference lines
        // alone. Otherwise the member series becomes the sixth data set, added after the reference
        // lines.
        LineDataSet dataSet = getDataPath();
        if (dataSet != null) {
            dataSets.add(dataSet);
        }
        LineData lineData = new LineData(dataSets);
        lineChart.setData(lineData);
    }

    /**
     * Chooses the verdict text and which buttons show. Members past five years get one fixed
     * message. Otherwise growthActivity.showingPage picks a branch, and within it the number of
     * recent records decides the outcome. No record shows the add prompt, one record compares the
     * value with the range, and two records compare the gain with the reference gain before
     * falling back to the range.
     */
    private void setGrowthAnalysis() {
        // getString needs the fragment to be attached. The method is also reached from a delayed
        // timer task, by which time the fragment may be gone, so the whole body is skipped then.
        if (isAdded()) {
            //组装成长分析
            if (DateUtil.getNextMonthTimeStamp(member.getBirthday(), 60) < TimeUtil.getTimestamp(System.currentTimeMillis())) {
                tips.setText(getString(R.string.curve_tips_more_than_5));
            } else {
                // data holds the last two records: null means none, and a null second slot means
                // only one. The height, weight and head arrays are read as pairs [earlier, latest]
                // of reference values in the gain branches. refData3 is the BMI reference set,
                // indexed 0 to 4 for 3 % through 97 %.
                GrowthEntry[] data = (GrowthEntry[]) growthActivity.getLastTwoData();
                float[] refData = growthActivity.getHeightLastTwoData();
                float[] refData1 = growthActivity.getWeightLastTwoData();
                float[] refData2 = growthActivity.getHeadLastTwoData();
                float[] refData3 = growthActivity.getBmiLastRange();
                // The branch follows the activity's showing page, not this fragment's chart type.
                if (growthActivity.showingPage == GrowthChartActivity.ShowingPage.HEIGHT) {
                    //身高
                    float[] range = growthActivity.getHeightLastRange();
                    if (data == null) {
                        tips.setText(getString(R.string.growth_tips_height_blank));
                        curveAdd.setVisibility(View.VISIBLE);
                        curveTips.setVisibility(View.GONE);
                    } else if (data[1] == null) {
                        curveAdd.setVisibility(View.GONE);
                        curveTips.setVisibility(View.GONE);
                        if (range != null) {
                            // With one record there is no gain to compare, so the value alone is
                            // placed below, above or within the range.
                            if (data[0].getTrueValue() < range[0]) {
                                //循环到的身高比该年龄的最小值小
                                tips.setText(getString(R.string.growth_tips_weight_short));
                            } else if (data[0].getTrueValue() > range[1]) {
                                //循环到的身高比该年龄的最大值大
                                tips.setText(getString(R.string.growth_curve_tall));
                            } else {
                                //循环到的身高在最小值和最大值之间
                                tips.setText(getString(R.string.growth_curve_height_normal));
                            }
                        }
                    } else {
                        curveAdd.setVisibility(View.GONE);
                        //该年龄第一个到最新的一个的身高生长率
                        float result = data[1].getTrueValue() - data[0].getTrueValue();
                        //该年龄第一个到最新的一个的标准线的身高生长率
                        float ref_result = refData[1] - refData[0];
                        //生长率偏差
                        float recoup = result / ref_result;
                        // When ref_result is 0 the float division yields infinity or NaN instead
                        // of throwing. The ref_result checks keep such a ratio from choosing fast
                        // or slow, so it reaches the range check.
                        if (recoup > maxAscent && ref_result != 0) {
                            //生长过快
                            tips.setText(getString(R.string.growth_tips_weight_fast));
                            showTipButton(true);
                        } else if (recoup < minAscent && ref_result != 0) {
                            //生长过慢
                            tips.setText(getString(R.string.growth_curve_height_slow));
                            showTipButton(false);
                        } else {
                            //生长较好
                            curveTips.setVisibility(View.GONE);
                            // Normal growth: the tips link is hidden, and the latest value is
                            // placed against the range as in the one-record case.
                            if (range != null) {
                                if (data[1].getTrueValue() < range[0]) {
                                    tips.setText(getString(R.string.growth_tips_weight_short));
                                } else if (data[1].getTrueValue() > range[1]) {
                                    tips.setText(getString(R.string.growth_curve_tall));
                                } else {
                                    tips.setText(getString(R.string.growth_curve_height_normal));
                                }
                            }
                        }
                    }
                } else if (growthActivity.showingPage == GrowthChartActivity.ShowingPage.WEIGHT) {
                    //体重
                    float[] range = growthActivity.getWeightLastRange();
                    //最新的BMI数据
                    float bmi = growthActivity.getBmiLastData();
                    if (data == null) {
                        tips.setText(getString(R.string.growth_tips_weight_blank));
                        curveAdd.setVisibility(View.VISIBLE);
                        curveTips.setVisibility(View.GONE);
                    } else if (data[1] == null) {
                        curveAdd.setVisibility(View.GONE);
                        curveTips.setVisibility(View.GONE);
                        if (range != null) {
                            // Above the range, the message depends on bmi. A negative bmi means no
                            // BMI exists (heavy1), a value above refData3[3], the 85 % reference,
                            // gives heavy3, and anything else gives heavy2.
                            if (data[0].getTrueValue() < range[0]) {
                                //循环到的体重比该年龄的最小值小
                                tips.setText(getString(R.string.growth_curve_light));
                            } else if (data[0].getTrueValue() > range[1]) {
                                //循环到的体重比该年龄的最大值大
                                if (bmi < 0) {
                                    //BMI数据不存在
                                    tips.setText(getString(R.string.growth_curve_heavy1));
                                } else if (bmi > refData3[3]) {
                                    //BMI值大于85%的标准值
                                    tips.setText(getString(R.string.growth_curve_heavy3));
                                } else {
                                    tips.setText(getString(R.string.growth_curve_heavy2));
                                }
                            } else {
                                //循环到的体重在最小值和最大值之间
                                tips.setText(getString(R.string.growth_tips_weight_normal));
                            }
                        }
                    } else {
                        curveAdd.setVisibility(View.GONE);
                        //该年龄第一个到最新的一个的体重生长率
                        float result = data[1].getTrueValue() - data[0].getTrueValue();
                        //该年龄第一个到最新的一个的标准线的体重生长率
                        float ref_result = refData1[1] - refData1[0];
                        //生长率偏差
                        float recoup = result / ref_result;
                        // Same ratio test as for height, using the weight reference values. For
                        // example, a reference gain of 0.5 kg makes gains above 0.65 kg fast and
                        // gains below 0.35 kg slow.
                        if (recoup > maxAscent && ref_result != 0) {
                            //生长过快
                            tips.setText(getString(R.string.growth_curve_weight_fast));
                            showTipButton(true);
                        } else if (recoup < minAscent && ref_result != 0) {
                            //生长过慢
                            tips.setText(getString(R.string.growth_tips_weight_slow));
                            showTipButton(false);
                        } else {
                            curveTips.setVisibility(View.GONE);
                            if (range != null) {
                                if (data[1].getTrueValue() < range[0]) {
                                    //循环到的最后一个体重比该年龄的最小值小
                                    tips.setText(getString(R.string.growth_curve_light));
                                } else if (data[1].getTrueValue() > range[1]) {
                                    //循环到的最后一个体重比该年龄的最大值大
                                    if (bmi < 0) {
                                        //BMI数据不存在
                                        tips.setText(getString(R.string.growth_curve_heavy1));
                                    } else if (bmi > refData3[3]) {
                                        //BMI值大于85%的标准值
                                        tips.setText(getString(R.string.growth_curve_heavy3));
                                    } else {
                                        tips.setText(getString(R.string.growth_curve_heavy2));
                                    }
                                } else {
                                    //循环到的最后一个体重在最小值和最大值之间
                                    tips.setText(getString(R.string.growth_tips_weight_normal));
                                }
                            }
                        }
                    }
                } else if (growthActivity.showingPage == GrowthChartActivity.ShowingPage.HEAD) {
                    //头围
                    float[] range = growthActivity.getHeadLastRange();
                    if (data == null) {
                        tips.setText(getString(R.string.growth_tips_head_blank));
                        curveAdd.setVisibility(View.VISIBLE);
                        curveTips.setVisibility(View.GONE);
                    } else if (data[1] == null) {
                        curveAdd.setVisibility(View.GONE);
                        curveTips.setVisibility(View.GONE);
                        if (range != null) {
                            if (data[0].getTrueValue() < range[0]) {
                                //循环到的头围比该年龄的最小值小
                                tips.setText(getString(R.string.growth_tips_head_small));
                            } else if (data[0].getTrueValue() > range[1]) {
                                //循环到的头围比该年龄的最大值大
                                tips.setText(getString(R.string.growth_tips_head_large));
                            } else {
                                //循环到的头围在最小值和最大值之间
                                tips.setText(getString(R.string.growth_tips_head_normal));
                            }
                        }
                    } else {
                        curveAdd.setVisibility(View.GONE);
                        //该年龄第一个到最新的一个的头围生长率
                        float result = data[1].getTrueValue() - data[0].getTrueValue();
                        //该年龄第一个到最新的一个的标准线的头围生长率
                        float ref_result = refData2[1] - refData2[0];
                        //生长率偏差
                        float recoup = result / ref_result;
                        // A shrinking value gives a negative ratio, which is below 0.7 and reads
                        // as slow growth whenever the reference gain is positive.
                        if (recoup > maxAscent && ref_result != 0) {
                            //生长过快
                            tips.setText(getString(R.string.growth_tips_head_fast));
                            showTipButton(true);
                        } else if (recoup < minAscent && ref_result != 0) {
                            //生长过慢
                            tips.setText(getString(R.string.growth_tips_head_slow));
                            showTipButton(false);
                        } else {
                            curveTips.setVisibility(View.GONE);
                            if (range != null) {
                                if (data[1].getTrueValue() < range[0]) {
                                    //循环到的头围比该年龄的最小值小
                                    tips.setText(getString(R.string.growth_tips_head_small));
                                } else if (data[1].getTrueValue() > range[1]) {
                                    //循环到的头围比该年龄的最大值大
                                    tips.setText(getString(R.string.growth_tips_head_large));
                                } else {
                                    tips.setText(getString(R.string.growth_tips_head_normal));
                                }
                            }
                        }
                    }
                } else {
                    //BMI
                    curveAdd.setVisibility(View.GONE);
                    curveTips.setVisibility(View.GONE);
                    // Without a record, or without BMI reference values, only the blank-data
                    // message is shown.
                    if (data == null || refData3 == null) {
                        tips.setText(getString(R.string.growth_curve_bmi_blank));
                    } else {
                        float bmi;
                        if (data[1] == null) {
                            bmi = data[0].getTrueValue();
                        } else {
                            bmi = data[1].getTrueValue();
                        }
                        // Each BMI falls into exactly one band. Values equal to the 85 % or 97 %
                        // reference go to the lower band, and values equal to the 3 %, 15 % or 50
                        // % reference go to the upper one. With references [13, 14, 16, 17.5,
                        // 18.5], a BMI of 17.5 reads 50 to 85 and 18.6 reads over 97. A NaN value
                        // matches no branch and leaves the text unchanged.
                        if (bmi > refData3[4]) {
                            tips.setText(getString(R.string.growth_curve_bmi_over_97));
                        } else if (bmi > refData3[3] && bmi <= refData3[4]) {
                            tips.setText(getString(R.string.growth_curve_bmi_85_to_97));
                        } else if (bmi >= refData3[2] && bmi <= refData3[3]) {
                            tips.setText(getString(R.string.growth_curve_bmi_50_to_85));
                        } else if (bmi >= refData3[1] && bmi < refData3[2]) {
                            tips.setText(getString(R.string.growth_curve_bmi_15_to_50));
                        } else if (bmi >= refData3[0] && bmi < refData3[1]) {
                            tips.setText(getString(R.string.growth_curve_bmi_3_to_15));
                        } else if (bmi < refData3[0]) {
                            tips.setText(getString(R.string.growth_curve_bmi_less_than_3));
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the advice link and rebinds its listener on each call, so the page opened follows the
     * latest fast or slow verdict. Head charts use head-specific pages; all other types share the
     * general growth pages.
     */
    private void showTipButton(final boolean isFast) {
        curveTips.setVisibility(View.VISIBLE);
        curveTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a per-measurement event as the record button does; BMI types log nothing.
                switch (chartModel.getType()) {
                    case HEIGHT_FIRST:
                    case HEIGHT_SECOND:
                    case HEIGHT_THIRD:
                        BelvatixStatistics.onEvent("PageGrowthCurve_ButtonHeightTips_Click");
                        break;
                    case WEIGHT_FIRST:
                    case WEIGHT_SECOND:
                    case WEIGHT_THIRD:
                        BelvatixStatistics.onEvent("PageGrowthCurve_ButtonWeightTips_Click");
                        break;
                    case HEAD_FIRST:
                    case HEAD_SECOND:
                    case HEAD_THIRD:
                        BelvatixStatistics.onEvent("PageGrowthCurve_ButtonHeadTips_Click");
                        break;
                }
                String url;
                if (chartModel.isHead()) {
                    if (isFast) {
                        url = getString(R.string.url_head_fast);
                    } else {
                        url = getString(R.string.url_head_slow);
                    }
                } else {
                    if (isFast) {
                        url = getString(R.string.url_grow_fast);
                    } else {
                        url = getString(R.string.url_grow_slow);
                    }
                }
                WebViewUtil.gotoWebView(activity, getString(R.string.growth_curves_tips), url);
            }
        });
    }

    /**
     * Turns one percentile reference line into a dashed cubic curve with no circles and no
     * highlighting. Its formatter prints describe, such as "50%", only at the point
     * isLastVisiblePoint picks, so the label moves as the user pans.
     */
    private LineDataSet getDashDataSet(final List<Entry> referLine, final String describe) {
        LineDataSet dataSet = new LineDataSet(referLine, "");
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        //设置为虚线
        dataSet.enableDashedLine(10, 10, 0);
        dataSet.setColor(getResources().getColor(R.color.dash));
        dataSet.setDrawCircles(false);
        dataSet.setCircleRadius(8);
        dataSet.setValueTextSize(10f);
        dataSet.setValueTextColor(getResources().getColor(R.color.main_color));
        dataSet.setHighlightEnabled(false);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return isLastVisiblePoint((int) entry.getX()) ? describe : "";
            }
        });
        return dataSet;
    }

    /**
     * Picks which x of a reference line gets its percentage label by comparing it with the integer
     * part of the highest visible x. An exact match always qualifies.
     */
    private boolean isLastVisiblePoint(int x) {
        int visibleX = (int) lineChart.getHighestVisibleX();
        if (visibleX == x) {
            return true;
        } else {
            if (chartModel.getType() == GrowthChartModel.FragmentType.HEIGHT_FIRST || chartModel.getType() == GrowthChartModel.FragmentType.WEIGHT_FIRST
                    || chartModel.getType() == GrowthChartModel.FragmentType.HEAD_FIRST || chartModel.getType() == GrowthChartModel.FragmentType.BMI_FIRST) {
                // In FIRST charts, 13, 17 and 21 also qualify while the highest visible x is at
                // most x + 3. A highest visible x of 16 therefore labels 13, 17 and 21, and 20
                // labels 17 and 21. Scrolled fully right at 26, the point at 25 is labelled.
                if (x == 13 || x == 17 || x == 21) {
                    return visibleX <= x + 3;
                } else if (visibleX == 26 && x == 25) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // Other charts label the point at 18 once the view reaches 19; otherwise only an
                // exact match counts.
                if (visibleX == 19 && x == 18) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Fills entryList for this chart type and wraps it in a styled data set, or returns null when
     * no point was found. FIRST spans start at x = 0 with the profile value, add one point per
     * week for x 1 to 13, then monthly points at 17, 21 and 25. SECOND spans add one point per
     * month and THIRD spans one per two months, 19 slots each.
     */
    private LineDataSet getDataPath() {
        //用户的出生日期时间戳
        int birthday = TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(TimeUtil.getTimeInMillis(member.getBirthday())));
        switch (chartModel.getType()) {
            case HEIGHT_FIRST:
                //身高0-6个月
                float height = member.getHeight() / 100f;
                if (member.getHeightUnit() == LengthUnit.INCH.getValue()) {
                    height = UnitUtil.convertInchToCm(height);
                }
                if (height > 0) {
                    Entry entry;
                    if (height > chartModel.getMaxY()) {
                        entry = new GrowthEntry(0, chartModel.getMaxY(), height);
                    } else if (height < chartModel.getMinY()) {
                        entry = new GrowthEntry(0, chartModel.getMinY(), height);
                    } else {
                        entry = new GrowthEntry(0, height);
                    }
                    entryList.add(entry);
                }
                //前13个x坐标每个对应一周
                int startTime = birthday;
                int endTime = startTime + 604800;
                for (int i = 1; i <= 13; i++) {
                    addHeightEntry(i, startTime, endTime);
                    startTime = endTime;
                    endTime = startTime + 604800;
                }
                // The loop leaves endTime one week past the 13-week mark, so one week is taken
                // back. Slot 17 then runs from birthday + 13 weeks to the 4-month mark, and slots
                // 21 and 25 cover months 4 to 5 and 5 to 6.
                endTime = endTime - 604800;
                addHeightEntry(17, endTime, DateUtil.getNextMonthTimeStamp(birthday, 4));
                addHeightEntry(21, DateUtil.getNextMonthTimeStamp(birthday, 4), DateUtil.getNextMonthTimeStamp(birthday, 5));
                addHeightEntry(25, DateUtil.getNextMonthTimeStamp(birthday, 5), DateUtil.getNextMonthTimeStamp(birthday, 6));
                break;
            // x = i − 6 maps months 6..24 to x 0..18, and each slot covers months i − 1 to i. So x
            // = 0 covers month 5 to 6, and x = 18 covers month 23 to 24.
            case HEIGHT_SECOND:
                //身高6-24个月
                for (int i = 6; i <= 24; i++) {
                    //每个x坐标对应一个月
                    addHeightEntry(i - 6, DateUtil.getNextMonthTimeStamp(birthday, i - 1), DateUtil.getNextMonthTimeStamp(birthday, i));
                }
                break;
            // x = (i − 24) / 2 maps months 24..60, in steps of two, to x 0..18. i = 24 covers
            // months 22 to 24, and i = 60 covers months 58 to 60.
            case HEIGHT_THIRD:
                //身高24-60个月
                for (int i = 24; i <= 60; i += 2) {
                    //每个x坐标对应两个月
                    addHeightEntry((i - 24) / 2, DateUtil.getNextMonthTimeStamp(birthday, i - 2), DateUtil.getNextMonthTimeStamp(birthday, i));
                }
                break;
            case WEIGHT_FIRST:
                //体重0-6个月
                float weight = member.getWeight() / 100f;
                // Pound and jin profile weights are converted to kilograms so the point is
                // measured against the kg reference lines.
                if (member.getWeightUnit() == WeightUnit.POUND.getValue()) {
                    weight = UnitUtil.convertLbToKg(weight);
                } else if (member.getWeightUnit() == WeightUnit.JIN.getValue()) {
                    weight = UnitUtil.convertJinToKg(weight);
                }
                if (weight > 0) {
                    Entry entry;
                    if (weight > chartModel.getMaxY()) {
                        entry = new GrowthEntry(0, chartModel.getMaxY(), weight);
                    } else if (weight < chartModel.getMinY()) {
                        entry = new GrowthEntry(0, chartModel.getMinY(), weight);
                    } else {
                        entry = new GrowthEntry(0, weight);
                    }
                    entryList.add(entry);
                }
                //前13个x坐标每个对应一周
                int start = birthday;
                int end = start + 604800;
                for (int i = 1; i <= 13; i++) {
                    addWeightEntry(i, start, end);
                    start = end;
                    end = start + 604800;
                }
                end = end - 604800;
                addWeightEntry(17, end, DateUtil.getNextMonthTimeStamp(birthday, 4));
                addWeightEntry(21, DateUtil.getNextMonthTimeStamp(birthday, 4), DateUtil.getNextMonthTimeStamp(birthday, 5));
                addWeightEntry(25, DateUtil.getNextMonthTimeStamp(birthday, 5), DateUtil.getNextMonthTimeStamp(birthday, 6));
                break;
            case WEIGHT_SECOND:
                //体重6-24个月
                for (int i = 6; i <= 24; i++) {
                    //每个x坐标对应一个月
                    addWeightEntry(i - 6, DateUtil.getNextMonthTimeStamp(birthday, i - 1), DateUtil.getNextMonthTimeStamp(birthday, i));
                }
                break;
            case WEIGHT_THIRD:
                //体重24-60个月
                for (int i = 24; i <= 60; i += 2) {
                    //每个x坐标对应两个月
                    addWeightEntry((i - 24) / 2, DateUtil.getNextMonthTimeStamp(birthday, i - 2), DateUtil.getNextMonthTimeStamp(birthday, i));
                }
                break;
            case HEAD_FIRST:
                //头围0-6个月
                float headCircumference = member.getHeadCircumference() / 100f;
                // The profile's height unit decides whether the head circumference is converted
                // from inches.
                if (member.getHeightUnit() == LengthUnit.INCH.getValue()) {
                    headCircumference = UnitUtil.convertInchToCm(headCircumference);
                }
                if (headCircumference > 0) {
                    Entry entry;
                    if (headCircumference > chartModel.getMaxY()) {
                        entry = new GrowthEntry(0, chartModel.getMaxY(), headCircumference);
                    } else if (headCircumference < chartModel.getMinY()) {
                        entry = new GrowthEntry(0, chartModel.getMinY(), headCircumference);
                    } else {
                        entry = new GrowthEntry(0, headCircumference);
                    }
                    entryList.add(entry);
                }
                //前13个x坐标每个对应一周
                int startTimeHead = birthday;
                int endTimeHead = startTimeHead + 604800;
                for (int i = 1; i <= 13; i++) {
                    addHeadEntry(i, startTimeHead, endTimeHead);
                    startTimeHead = endTimeHead;
                    endTimeHead = startTimeHead + 604800;
                }
                endTimeHead = endTimeHead - 604800;
                addHeadEntry(17, endTimeHead, DateUtil.getNextMonthTimeStamp(birthday, 4));
                addHeadEntry(21, DateUtil.getNextMonthTimeStamp(birthday, 4), DateUtil.getNextMonthTimeStamp(birthday, 5));
                addHeadEntry(25, DateUtil.getNextMonthTimeStamp(birthday, 5), DateUtil.getNextMonthTimeStamp(birthday, 6));
                break;
            case HEAD_SECOND:
                //头围6-24个月
                for (int i = 6; i <= 24; i++) {
                    //每个x坐标对应一个月
                    addHeadEntry(i - 6, DateUtil.getNextMonthTimeStamp(birthday, i - 1), DateUtil.getNextMonthTimeStamp(birthday, i));
                }
                break;
            case HEAD_THIRD:
                //头围24-60个月
                for (int i = 24; i <= 60; i += 2) {
                    //每个x坐标对应两个月
                    addHeadEntry((i - 24) / 2, DateUtil.getNextMonthTimeStamp(birthday, i - 2), DateUtil.getNextMonthTimeStamp(birthday, i));
                }
                break;
            case BMI_FIRST:
                //BMI0-6个月
                float bmiHeight = member.getHeight() / 100f;
                if (member.getHeightUnit() == LengthUnit.INCH.getValue()) {
                    bmiHeight = UnitUtil.convertInchToCm(bmiHeight);
                }
                float bmiWeight = member.getWeight() / 100f;
                if (member.getWeightUnit() == WeightUnit.POUND.getValue()) {
                    bmiWeight = UnitUtil.convertLbToKg(bmiWeight);
                } else if (member.getWeightUnit() == WeightUnit.JIN.getValue()) {
                    bmiWeight = UnitUtil.convertJinToKg(bmiWeight);
                }
                // The BMI at x = 0 combines the profile height in cm and weight in kg after the
                // same conversions; a non-positive result adds no point.
                float bmi = UnitUtil.calculateBmi(bmiHeight, bmiWeight);
                if (bmi > 0) {
                    Entry entry;
                    if (bmi > chartModel.getMaxY()) {
                        entry = new GrowthEntry(0, chartModel.getMaxY(), bmi);
                    } else if (bmi < chartModel.getMinY()) {
                        entry = new GrowthEntry(0, chartModel.getMinY(), bmi);
                    } else {
                        entry = new GrowthEntry(0, bmi);
                    }
                    entryList.add(entry);
                }
                //前13个x坐标每个对应一周
                int startTimeBmi = birthday;
                int endTimeBmi = startTimeBmi + 604800;
                for (int i = 1; i <= 13; i++) {
                    addBmiEntry(i, startTimeBmi, endTimeBmi);
                    startTimeBmi = endTimeBmi;
                    endTimeBmi = startTimeBmi + 604800;
                }
                endTimeBmi = endTimeBmi - 604800;
                addBmiEntry(17, endTimeBmi, DateUtil.getNextMonthTimeStamp(birthday, 4));
                addBmiEntry(21, DateUtil.getNextMonthTimeStamp(birthday, 4), DateUtil.getNextMonthTimeStamp(birthday, 5));
                addBmiEntry(25, DateUtil.getNextMonthTimeStamp(birthday, 5), DateUtil.getNextMonthTimeStamp(birthday, 6));
                break;
            case BMI_SECOND:
                //BMI6-24个月
                for (int i = 6; i <= 24; i++) {
                    //每个x坐标对应一个月
                    addBmiEntry(i - 6, DateUtil.getNextMonthTimeStamp(birthday, i - 1), DateUtil.getNextMonthTimeStamp(birthday, i));
                }
                break;
            case BMI_THIRD:
                for (int i = 24; i <= 60; i += 2) {
                    //每个x坐标对应两个月
                    addBmiEntry((i - 24) / 2, DateUtil.getNextMonthTimeStamp(birthday, i - 2), DateUtil.getNextMonthTimeStamp(birthday, i));
                }
                break;
        }
        //用户自身的数据path
        LineDataSet dataSet;
        // An empty list yields null, so refreshData adds no member series. Highlighting is on but
        // drawn in a transparent colour, so a tap brings up the marker without visible highlight
        // lines, and point values are never printed.
        if (entryList.size() == 0) {
            dataSet = null;
        } else {
            dataSet = new LineDataSet(entryList, "");
            dataSet.setColor(getResources().getColor(R.color.main_color));
            dataSet.setDrawCircleHole(false);
            dataSet.setCircleColor(getResources().getColor(R.color.main_color));
            dataSet.setHighlightEnabled(true);
            dataSet.setHighLightColor(getResources().getColor(R.color.transparent));
            dataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    //该值不显示
                    return "";
                }
            });
        }
        return dataSet;
    }

    /**
     * Finds the height for one x slot. Both bounds move forward by 86399 seconds (one day minus
     * one second), the end is capped at now, and a record qualifies when start < timestamp ≤ end.
     * The list is scanned from its end; the first qualifying record whose detail parses to a
     * positive height wins and stops the scan, while null details and non-positive heights are
     * skipped.
     */
    private void addHeightEntry(float x, int startTime, int endTime) {
        Entry entry = null;
        //从最新的体征数据一直往前搜索
        startTime = startTime + 86400 - 1;
        // Shift example: the window [S, S + 604800] becomes (S + 86399, S + 691199]. A record at S
        // + 100 therefore lands in the previous slot, whose shifted end is S + 86399.
        endTime = endTime + 86400 - 1;
        // With the cap, a slot still in progress only sees records up to now, and a slot wholly in
        // the future matches nothing and adds no point.
        int today = TimeUtil.getTimestamp(System.currentTimeMillis());
        if (endTime > today) {
            endTime = today;
        }
        for (int i = allDataList.size() - 1; i >= 0; i--) {
            BodyStatusModel model = allDataList.get(i);
            if (model.getTimestamp() > startTime && model.getTimestamp() <= endTime) {
                Growth growth = GsonUtil.getGson().fromJson(model.getDetail(), Growth.class);
                if (growth != null) {
                    float height = (float) growth.getHeight();
                    if (growth.getLengthUnit() == LengthUnit.INCH.getValue()) {
                        height = UnitUtil.convertInchToCm(height);
                    }
                    if (height > 0) {
                        // Values above the range are drawn 0.01 below getMaxY rather than on it,
                        // values below sit on getMinY, and the third GrowthEntry argument keeps
                        // the measured value.
                        if (height > chartModel.getMaxY()) {
                            entry = new GrowthEntry(x, chartModel.getMaxY() - 0.01f, height);
                            break;
                        } else if (height < chartModel.getMinY()) {
                            entry = new GrowthEntry(x, chartModel.getMinY(), height);
                            break;
                        } else {
                            entry = new GrowthEntry(x, height);
                            break;
                        }
                    }
                }
            }
        }
        // At most one point is added per slot, and since slots are visited in x order, entryList
        // stays sorted by x.
        if (entry != null) {
            entryList.add(entry);
        }
    }

    /**
     * Same slot search as addHeightEntry, but reads the weight and converts pounds or jin to
     * kilograms before the positive check and clamping.
     */
    private void addWeightEntry(float x, int startTime, int endTime) {
        Entry entry = null;
        //从最新的体征数据一直往前搜索
        startTime = startTime + 86400 - 1;
        endTime = endTime + 86400 - 1;
        int today = TimeUtil.getTimestamp(System.currentTimeMillis());
        if (endTime > today) {
            endTime = today;
        }
        for (int i = allDataList.size() - 1; i >= 0; i--) {
            BodyStatusModel model = allDataList.get(i);
            if (model.getTimestamp() > startTime && model.getTimestamp() <= endTime) {
                Growth growth = GsonUtil.getGson().fromJson(model.getDetail(), Growth.class);
                if (growth != null) {
                    float weight = (float) growth.getWeight();
                    if (growth.getWeightUnit() == WeightUnit.POUND.getValue()) {
                        weight = UnitUtil.convertLbToKg(weight);
                    } else if (growth.getWeightUnit() == WeightUnit.JIN.getValue()) {
                        weight = UnitUtil.convertJinToKg(weight);
                    }
                    if (weight > 0) {
                        if (weight > chartModel.getMaxY()) {
                            entry = new GrowthEntry(x, chartModel.getMaxY() - 0.01f, weight);
                            break;
                        } else if (weight < chartModel.getMinY()) {
                            entry = new GrowthEntry(x, chartModel.getMinY(), weight);
                            break;
                        } else {
                            entry = new GrowthEntry(x, weight);
                            break;
                        }
                    }
                }
            }
        }
        if (entry != null) {
            entryList.add(entry);
        }
    }

    /**
     * Same slot search, reading head circumference and converting it from inches according to the
     * record's length unit.
     */
    private void addHeadEntry(float x, int startTime, int endTime) {
        Entry entry = null;
        //从最新的体征数据一直往前搜索
        startTime = startTime + 86400 - 1;
        endTime = endTime + 86400 - 1;
        int today = TimeUtil.getTimestamp(System.currentTimeMillis());
        if (endTime > today) {
            endTime = today;
        }
        for (int i = allDataList.size() - 1; i >= 0; i--) {
            BodyStatusModel model = allDataList.get(i);
            if (model.getTimestamp() > startTime && model.getTimestamp() <= endTime) {
                Growth growth = GsonUtil.getGson().fromJson(model.getDetail(), Growth.class);
                if (growth != null) {
                    float headCircumference = (float) growth.getHeadCircumference();
                    if (growth.getLengthUnit() == LengthUnit.INCH.getValue()) {
                        headCircumference = UnitUtil.convertInchToCm(headCircumference);
                    }
                    if (headCircumference > 0) {
                        if (headCircumference > chartModel.getMaxY()) {
                            entry = new GrowthEntry(x, chartModel.getMaxY() - 0.01f, headCircumference);
                            break;
                        } else if (headCircumference < chartModel.getMinY()) {
                            entry = new GrowthEntry(x, chartModel.getMinY(), headCircumference);
                            break;
                        } else {
                            entry = new GrowthEntry(x, headCircumference);
                            break;
                        }
                    }
                }
            }
        }
        if (entry != null) {
            entryList.add(entry);
        }
    }

    /**
     * Same slot search, but converts each record's height to cm and weight to kg and combines them
     * with UnitUtil.calculateBmi. A record whose BMI is not positive is skipped, and the scan
     * moves on toward the start of the list.
     */
    private void addBmiEntry(float x, int startTime, int endTime) {
        Entry entry = null;
        //从最新的体征数据一直往前搜索
        startTime = startTime + 86400 - 1;
        endTime = endTime + 86400 - 1;
        int today = TimeUtil.getTimestamp(System.currentTimeMillis());
        if (endTime > today) {
            endTime = today;
        }
        for (int i = allDataList.size() - 1; i >= 0; i--) {
            BodyStatusModel model = allDataList.get(i);
            if (model.getTimestamp() > startTime && model.getTimestamp() <= endTime) {
                Growth growth = GsonUtil.getGson().fromJson(model.getDetail(), Growth.class);
                if (growth != null) {
                    float height = (float) growth.getHeight();
                    float weight = (float) growth.getWeight();
                    if (growth.getLengthUnit() == LengthUnit.INCH.getValue()) {
                        height = UnitUtil.convertInchToCm(height);
                    }
                    if (growth.getWeightUnit() == WeightUnit.POUND.getValue()) {
                        weight = UnitUtil.convertLbToKg(weight);
                    } else if (growth.getWeightUnit() == WeightUnit.JIN.getValue()) {
                        weight = UnitUtil.convertJinToKg(weight);
                    }
                    float bmi = UnitUtil.calculateBmi(height, weight);
                    if (bmi > 0) {
                        if (bmi > chartModel.getMaxY()) {
                            entry = new GrowthEntry(x, chartModel.getMaxY() - 0.01f, bmi);
                            break;
                        } else if (bmi < chartModel.getMinY()) {
                            entry = new GrowthEntry(x, chartModel.getMinY(), bmi);
                            break;
                        } else {
                            entry = new GrowthEntry(x, bmi);
                            break;
                        }
                    }
                }
            }
        }
        if (entry != null) {
            entryList.add(entry);
        }
    }

    /**
     * Stores where the finger went down; onChartGestureEnd measures the drag distance from here.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        startX = me.getX();
    }

    /**
     * Turns a drag at a scroll limit into a page change. At the right edge, a leftward drag of
     * more than 10 px moves the pager from 0 to 1 or from 1 to 2; at the left edge, a rightward
     * drag moves it back. Position 2 has no next page and 0 no previous one. The edge flags come
     * from the most recent onChartTranslate.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (moveToNext) {
            // Example: down at x 300 and up at 285 gives 15 px, above the 10 px threshold, so a
            // page scrolled to its right edge advances.
            if (startX - me.getX() > minFlipDistance) {
                if (growthActivity.getCurrentPosition() == 0) {
                    growthActivity.setCurrentItem(1);
                } else if (growthActivity.getCurrentPosition() == 1) {
                    growthActivity.setCurrentItem(2);
                }
            }
        }
        if (moveToLast) {
            if (me.getX() - startX > minFlipDistance) {
                if (growthActivity.getCurrentPosition() == 1) {
                    growthActivity.setCurrentItem(0);
                } else if (growthActivity.getCurrentPosition() == 2) {
                    growthActivity.setCurrentItem(1);
                }
            }
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    /**
     * Runs while the chart pans. On the visible page it refreshes the edge flags, comparing the
     * integer part of the highest visible x with labelCount and the lowest visible x with 0. The
     * flags keep their values after panning stops, and onChartGestureEnd reads those values.
     */
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        if (isVisibleToUser) {
            if ((int) lineChart.getHighestVisibleX() == labelCount) {
                moveToNext = true;
            } else {
                moveToNext = false;
            }
            if ((int) lineChart.getLowestVisibleX() == 0) {
                moveToLast = true;
            } else {
                moveToLast = false;
            }
            lastX = dX;
        }
    }

    /**
     * Returns the live list, which refreshData clears and refills, so a caller holding it sees the
     * contents change.
     */
    public List<Entry> getEntryList() {
        return entryList;
    }

    @Override
    public void refresh(ArrayList<BodyStatusModel> allDataList) {
        this.allDataList = allDataList;
        refreshData();
        setGrowthAnalysis();
    }
}
