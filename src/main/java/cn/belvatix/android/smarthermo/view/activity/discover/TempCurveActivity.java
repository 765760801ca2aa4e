/*
 * Shows a family's temperature readings as a zoomable, draggable line chart with one x step per
 * hour. onCreate binds the views, loads the readings, keeps the last reading of each hour, splits
 * them into curves at long gaps and builds the chart, then restores the saved zoom. Gesture
 * callbacks then turn the current zoom into a label step, a line style and an axis format, and
 * refresh the date-range text from the visible x range. The zoom is saved in onStop and read back
 * on the next launch; a guide overlay is hidden once dismissed.
 */
package cn.belvatix.android.smarthermo.view.activity.discover;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.tempcurve.TempEntry;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.smarthermo.view.widgets.chart.temp.TempLineChart;
import cn.belvatix.android.smarthermo.view.widgets.chart.temp.TempLineDataSet;
import cn.belvatix.android.smarthermo.view.widgets.chart.temp.TempMarkerView;
import cn.belvatix.android.thermometer.sys.widgets.ToolbarUtils;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.android.thermometer.temperature.controller.TemperatureManager;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;
import cn.belvatix.be.unit.TemperatureUnit;

import com.basic.util.SharePrefsWithCacheUtil;
import com.basic.util.TimeUtil;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as the chart's gesture listener so that zoom and drag can update the date text
 * and drawing style.
 */
public class TempCurveActivity extends SmarthermoBaseActivity implements OnChartGestureListener {
    public static final String FAMILY_ID = "FAMILY_ID";
    public static final String TEMP_FIRST = "TEMP_FIRST";
    public static final String LAST_SCALE = "LAST_SCALE";
    /**
     * Readings at or below this value are drawn in the normal colours; anything above it is drawn
     * in the fever colours.
     */
    public static final float NORMAL_TEMPERATURE = 37.5f;
    /**
     * Zooming in is blocked once the x scale passes this fraction of maxScale.
     */
    public static final float MAX_SCALE_RATE = 0.8f;
    /**
     * maxScale divided by this is the smallest x scale, which is 36 times wider than the closest
     * zoom.
     */
    public static final int MIN_SCALE = 36;
    /**
     * Number of screen widths the whole time span fills at the closest zoom, so maxScale is
     * totalLabel / 4.
     */
    private final float screenCount = 4;

    private View guideView;
    private View emptyView;
    private TextView tvDate;
    private TempLineChart lineChart;
    private XAxis xaxis;

    private int familyId;
    /**
     * X scale at which one screen holds a quarter of the time span; at this scale the rate given
     * to showByScaleRate is 1.
     */
    private float maxScale;
    private int startTimestamp;
    private int endTimestamp;
    /**
     * Number of whole hours from startTimestamp to endTimestamp, which is also the x-axis maximum,
     * since x counts hours from startTimestamp.
     */
    private int totalLabel;
    private List<TemperatureModel> allTempList = new ArrayList<>();
    private List<TemperatureModel> hourTempList = new ArrayList<>();
    /**
     * One inner list per curve; a new curve starts wherever two hourly points are 48 or more hours
     * apart.
     */
    private List<List<Entry>> entryList = new ArrayList<>();
    private List<ILineDataSet> dataSets = new ArrayList<>();
    /**
     * Current x scale, kept up to date by onChartScale and saved in onStop.
     */
    private float lastScale = 1;
    /**
     * Both flags match the defaults the chart first gets, so each show method acts only on a real
     * change of style or format.
     */
    private boolean isLinear = true;
    private boolean isHour = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_curve);
        // initView must come first because initData and resumeLastScale write to the views it
        // binds, and resumeLastScale needs the maxScale that initData sets.
        initView();
        initData();
        resumeLastScale();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarUtils.setTitle(this, toolbar, getString(R.string.temp_curve_title));

        tvDate = (TextView) findViewById(R.id.tv_date);
        lineChart = (TempLineChart) findViewById(R.id.chart);
        guideView = findViewById(R.id.guide_view);
        emptyView = findViewById(R.id.empty_layout);

        // The overlay stays hidden once the "got it" button has stored the guided flag.
        if (isTempGuided()) {
            guideView.setVisibility(View.GONE);
        }
        findViewById(R.id.btn_got).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTempGuided();
                guideView.setVisibility(View.GONE);
            }
        });
    }

    private void initData() {
        familyId = getIntent().getIntExtra(FAMILY_ID, 0);
        allTempList = getAllTemperature(familyId);
        // Readings removed here never reach the chart or the empty-list check below.
        TemperatureManager.getInstance().removeDeleted(allTempList);

        // With no readings, only the empty layout shows, and resumeLastScale and onStop skip their
        // work.
        if (allTempList.size() == 0) {
            findViewById(R.id.unit).setVisibility(View.GONE);
            guideView.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
            lineChart.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            resortTempListByHour();

            // start six days before the first hour with a reading
            startTimestamp = (TimeUtil.getIntegerHour(hourTempList.get(0).getTimestamp())) - 6 * 86400;
            // The end is one hour past the current hour, so the newest reading never lands on the
            // right edge.
            endTimestamp = TimeUtil.getIntegerHour(TimeUtil.getTimestamp(System.currentTimeMillis()) + 3600);
            // Example: a span of 240 hours gives totalLabel 240 and maxScale 60.
            totalLabel = (endTimestamp - startTimestamp) / 3600;
            lineChart.setStartTime(startTimestamp);
            lineChart.setEndTime(endTimestamp);
            lineChart.setTotalLabel(totalLabel);
            // Float division, so a span that does not divide by 4 still gives an exact maxScale.
            maxScale = totalLabel / screenCount;

            revertDataToEntry();
            initChart();
            refreshDataInChart();
            // Starts the view at the right end so the newest readings are visible first.
            lineChart.moveViewToX(totalLabel);
        }
    }

    /**
     * Compares each reading only with the last kept one and replaces it when both fall in the same
     * hour, so one hour keeps its latest reading only while readings arrive in time order.
     */
    private void resortTempListByHour() {
        for (TemperatureModel temp : allTempList) {
            if (hourTempList.size() == 0) {
                hourTempList.add(temp);
            } else if (TimeUtil.isTheSameHour(temp.getTimestamp(), hourTempList.get(hourTempList.size() - 1).getTimestamp())) {
                hourTempList.set(hourTempList.size() - 1, temp);
            } else {
                hourTempList.add(temp);
            }
        }
    }

    private void initChart() {
        //Basic
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        // Only horizontal zoom is allowed; the y range stays fixed at 35–42.
        lineChart.setScaleYEnabled(false);
        lineChart.setScaleXEnabled(true);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDescription(null);
        lineChart.setDrawBorders(false);
        lineChart.setBorderColor(getResources().getColor(R.color.black_transparent_30));
        lineChart.setBorderWidth(1);
        lineChart.setOnChartGestureListener(this);
        // Limits the zoom range to maxScale / 36 through maxScale, the same bounds that
        // onChartScale enforces.
        lineChart.setScaleMax(maxScale, 1);
        lineChart.setScaleMinima(maxScale / MIN_SCALE, 1);
        TempMarkerView markerView = new TempMarkerView(context, R.layout.temp_marker);
        lineChart.setMarker(markerView);

        //Legend
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);

        //X Axis
        xaxis = lineChart.getXAxis();
        xaxis.setEnabled(true);
        xaxis.setDrawAxisLine(true);
        xaxis.setDrawGridLines(true);
        xaxis.setDrawLabels(true);
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xaxis.setAxisLineWidth(2f);
        xaxis.setAxisLineColor(getResources().getColor(R.color.axis));
        xaxis.setTextSize(9f);
        xaxis.setTextColor(getResources().getColor(R.color.black_transparent_30));
        xaxis.setGridColor(getResources().getColor(R.color.grid));
        xaxis.setAxisMinimum(0);
        xaxis.setAxisMaximum(totalLabel);
        // At most about four time labels, whose spacing changes with the zoom level.
        xaxis.setLabelCount(4);

        showXByHour();

        //Y Axis
        lineChart.getAxisRight().setEnabled(false);
        YAxis yAxis = lineChart.getAxisLeft();
        yAxis.setEnabled(true);
        yAxis.setDrawAxisLine(true);
        yAxis.setDrawGridLines(true);
        yAxis.setDrawLabels(true);
        yAxis.setTextSize(10f);
        yAxis.setTextColor(getResources().getColor(R.color.black_transparent_30));
        yAxis.setAxisLineColor(getResources().getColor(R.color.axis));
        yAxis.setGridColor(getResources().getColor(R.color.grid));
        yAxis.setAxisLineWidth(2f);

        yAxis.setAxisMinimum(35);
        yAxis.setAxisMaximum(42);
        // Forcing 8 labels on the 35–42 range gives one label per whole degree.
        yAxis.setLabelCount(8, true);
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Prints the raw float, so labels look like "37.0".
                return value + "";
            }
        });

        //YLimitLine
        LimitLine limitLineNormal = new LimitLine(NORMAL_TEMPERATURE);
        limitLineNormal.setLineColor(getResources().getColor(R.color.dash));
        limitLineNormal.setLineWidth(4f);
        limitLineNormal.enableDashedLine(4f, 4f, 0f);
        limitLineNormal.setLineWidth(1f);
        limitLineNormal.setLabel(NORMAL_TEMPERATURE + "℃");
        limitLineNormal.setTextColor(getResources().getColor(R.color.main_color));
        limitLineNormal.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);

        // Second dashed line marking the fever level, with its label in the fever colour.
        LimitLine limitLineFever = new LimitLine(38.5f);
        limitLineFever.setLineColor(getResources().getColor(R.color.dash));
        limitLineFever.setLineWidth(4f);
        limitLineFever.enableDashedLine(4f, 4f, 0f);
        limitLineFever.setLineWidth(1f);
        limitLineFever.setLabel(38.5f + "℃");
        limitLineFever.setTextColor(getResources().getColor(R.color.fever_high));
        limitLineFever.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);

        yAxis.addLimitLine(limitLineNormal);
        yAxis.addLimitLine(limitLineFever);
    }

    /**
     * Builds one data set per curve in entryList; clear() first drops the chart's old data.
     */
    private void refreshDataInChart() {
        lineChart.clear();
        TempLineDataSet dataSet;
        for (List<Entry> singleEntryList : entryList) {
            dataSet = new TempLineDataSet(singleEntryList, "");
            dataSet.setHighlightEnabled(true);
            dataSet.setDrawHighlightIndicators(false);
            dataSet.setDrawCircleHole(false);
            dataSet.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // Hides the number drawn beside each point; the marker view shows the values
                    // instead.
                    return "";
                }
            });
            dataSet.setDrawFilled(true);
            setLineColors(dataSet, singleEntryList);
            setCircleColors(dataSet, singleEntryList);
            setFillDrawables(dataSet, singleEntryList);
            // dataSets is also what showLinear and showBezier loop over when the style changes.
            dataSets.add(dataSet);
        }
        LineData lineData = new LineData(dataSets);
        lineChart.setData(lineData);
    }

    /**
     * Applies the saved scale, or maxScale on the first run, then sets the style and labels for
     * that zoom.
     */
    private void resumeLastScale() {
        if (allTempList.size() == 0) return;

        lastScale = getLastScale();
        // zoom multiplies the current scale, so dividing by getScaleX() lands exactly on
        // lastScale, anchored at the left origin.
        lineChart.zoom(lastScale / lineChart.getScaleX(), 1, 0, 0);
        showByScaleRate(maxScale / lastScale);

        // The date text is set 300 ms later instead of at once; the task cancels its own timer so
        // it runs only one time, and posts to the UI thread because it touches a TextView.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                timer.cancel();
                TempCurveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCurrentDayRange();
                    }
                });
            }
        };
        timer.schedule(task, 300);
    }

    /**
     * Colours each line piece between neighbouring points: green only when both ends are at or
     * below 37.5. Example: 37.0 then 38.0 is red. A curve with a single point gets no colour list.
     */
    private void setLineColors(LineDataSet dataSet, List<Entry> singleEntryList) {
        if (singleEntryList.size() > 1) {
            List<Integer> colorList = new ArrayList<>();
            for (int i = 1; i < singleEntryList.size(); i++) {
                if (singleEntryList.get(i).getY() <= NORMAL_TEMPERATURE && singleEntryList.get(i - 1).getY() <= NORMAL_TEMPERATURE) {
                    colorList.add(getResources().getColor(R.color.curve_green));
                } else {
                    colorList.add(getResources().getColor(R.color.curve_red));
                }
            }
            dataSet.setColors(colorList);
        }
    }

    /**
     * One circle colour per point, so a single-point curve still shows a dot in the right colour.
     */
    private void setCircleColors(LineDataSet dataSet, List<Entry> singleEntryList) {
        List<Integer> colorList = new ArrayList<>();
        for (Entry entry : singleEntryList) {
            if (entry.getY() <= NORMAL_TEMPERATURE) {
                colorList.add(getResources().getColor(R.color.main_color));
            } else {
                colorList.add(getResources().getColor(R.color.fever_high));
            }
        }
        dataSet.setCircleColors(colorList);
    }

    /**
     * Same both-ends rule as setLineColors, one gradient under each line piece.
     */
    private void setFillDrawables(TempLineDataSet dataSet, List<Entry> singleEntryList) {
        if (singleEntryList.size() > 1) {
            List<Drawable> drawableList = new ArrayList<>();
            for (int i = 1; i < singleEntryList.size(); i++) {
                if (singleEntryList.get(i).getY() <= NORMAL_TEMPERATURE && singleEntryList.get(i - 1).getY() <= NORMAL_TEMPERATURE) {
                    drawableList.add(getResources().getDrawable(R.drawable.main_color_gradient));
                } else {
                    drawableList.add(getResources().getDrawable(R.drawable.fever_gradient));
                }
            }
            dataSet.setFillDrawables(drawableList);
        }
    }

    /**
     * Turns the hourly readings into chart points, with x in hours since startTimestamp and y in
     * Celsius, and groups them into curves.
     */
    private void revertDataToEntry() {
        entryList.clear();
        List<Entry> sameTimeList = new ArrayList<>();
        for (int i = 0; i < hourTempList.size(); i++) {
            TemperatureModel temp = hourTempList.get(i);
            float x = (float) getXByTimestamp(temp.getTimestamp());
            float y = (float) temp.getTemperature();
            // Fahrenheit readings are converted so every point shares the Celsius axis and the
            // 37.5 / 38.5 lines.
            if (temp.getUnit() == TemperatureUnit.FAHRENHEIT.getValue()) {
                y = (float) Utils.convertFahrToCelsius(y);
            }
            TempEntry entry;
            if (y > 41.99f) {
                // clamp the drawn value just below the axis maximum, keep the real one
                entry = new TempEntry(x, 41.99f, y);
            } else {
                entry = new TempEntry(x, y, y);
            }
            // The timestamp is carried on each point alongside its x value.
            entry.setTimestamp(temp.getTimestamp());

            if (sameTimeList.size() == 0) {
                sameTimeList.add(entry);
            } else {
                // A gap of 48 hours or more starts a new curve, so no line bridges it. Example: x
                // of 10, 30 and 90 gives the curves [10, 30] and [90].
                if (x - sameTimeList.get(sameTimeList.size() - 1).getX() >= 48) {
                    entryList.add(sameTimeList);
                    sameTimeList = new ArrayList<>();
                    sameTimeList.add(entry);
                } else {
                    sameTimeList.add(entry);
                }
            }
        }

        // Adds the last open curve, which the loop itself never adds.
        if (sameTimeList.size() > 0) {
            entryList.add(sameTimeList);
        }
    }

    /**
     * Integer division truncates, so a reading 90 minutes after startTimestamp gets x = 1.
     */
    private int getXByTimestamp(int timestamp) {
        return ((timestamp - startTimestamp) / 3600);
    }

    private List<TemperatureModel> getAllTemperature(int familyId) {
        return TemperatureManager.getInstance().getAllByFamilyIdAsc(familyId);
    }

    /**
     * x values map back to time as startTimestamp + x * 3600 and are shown as a time of day.
     */
    private void showXByHour() {
        if (!isHour) {
            isHour = true;
            xaxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int timestamp = startTimestamp + (int) value * 3600;
                    return TimeUtil.showHourMinuteFormat(context, timestamp);
                }
            });
        }
    }

    /**
     * Same mapping as showXByHour, but shows only the date, for the widest zoom.
     */
    private void showXByDay() {
        if (isHour) {
            isHour = false;
            xaxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int timestamp = startTimestamp + (int) value * 3600;
                    return TimeFormatUtil.formatDayOnly(context, timestamp);
                }
            });
        }
    }

    /**
     * Close zoom: straight lines with circles, markers and highlighting on.
     */
    private void showLinear() {
        if (!isLinear) {
            isLinear = true;
            lineChart.setDrawMarkers(true);
            for (ILineDataSet dataSet : dataSets) {
                if (dataSet instanceof LineDataSet) {
                    LineDataSet lineDataSet = (LineDataSet) dataSet;
                    lineDataSet.setMode(LineDataSet.Mode.LINEAR);
                    lineDataSet.setDrawCircles(true);
                    lineDataSet.setHighlightEnabled(true);
                }
            }
        }
    }

    /**
     * Wider zoom: smooth curves with markers and highlighting off; circles stay only on
     * single-point sets, which would otherwise draw nothing.
     */
    private void showBezier() {
        if (isLinear) {
            isLinear = false;
            lineChart.setDrawMarkers(false);
            for (ILineDataSet dataSet : dataSets) {
                if (dataSet instanceof LineDataSet) {
                    LineDataSet lineDataSet = (LineDataSet) dataSet;
                    lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                    // One entry gives no line, so the point is drawn as a circle.
                    lineDataSet.setDrawCircles(lineDataSet.getEntryCount() <= 1);
                    lineDataSet.setHighlightEnabled(false);
                }
            }
        }
    }

    /**
     * scaleRate is maxScale divided by the current scale, so 1 is the closest zoom. Example: with
     * maxScale 60 and scale 15 the rate is 4, which picks a step of 4 and smooth curves.
     */
    private void showByScaleRate(float scaleRate) {
        if (scaleRate <= 1.5) {
            lineChart.setScaleTimes(1);
            showLinear();
            showXByHour();
        } else if (scaleRate > 1.5 && scaleRate <= 3) {
            lineChart.setScaleTimes(2);
            showBezier();
            showXByHour();
        } else if (scaleRate > 3 && scaleRate <= 6) {
            lineChart.setScaleTimes(4);
            showBezier();
            showXByHour();
        } else if (scaleRate > 6 && scaleRate <= 12) {
            lineChart.setScaleTimes(8);
            showBezier();
            showXByHour();
        } else {
            lineChart.setScaleTimes(24);
            showBezier();
            showXByDay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves only after there was data, since without data lastScale was never set from the
        // chart.
        if (allTempList.size() > 0) {
            saveLastScaleRate();
        }
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Lets the next gesture zoom again after onChartScale blocked it at a limit.
        lineChart.setScaleXEnabled(true);
        showByScaleRate(maxScale / lineChart.getScaleX());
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

    /**
     * Runs during a pinch: refreshes the date text, records the scale, blocks zooming at either
     * limit and updates the style.
     */
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        setCurrentDayRange();
        lastScale = lineChart.getScaleX();
        // Zoom-in is blocked above maxScale * 0.8 and zoom-out below maxScale / 28.8. Example:
        // with maxScale 60 those are 48 and about 2.08.
        if (lastScale > maxScale * MAX_SCALE_RATE && scaleX > 1 ||
                lastScale < maxScale / (MIN_SCALE * 0.8f) && scaleX < 1) {
            lineChart.setScaleXEnabled(false);
        } else {
            lineChart.setScaleXEnabled(true);
        }
        showByScaleRate(maxScale / lastScale);
    }

    /**
     * Skips the date refresh while a drag pushes past either end of the axis, where the visible
     * range does not move.
     */
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        if ((int) lineChart.getHighestVisibleX() == totalLabel && dX < 0 ||
                ((int) lineChart.getLowestVisibleX() == 0) && dX > 0) {
        } else {
            setCurrentDayRange();
        }
    }

    /**
     * Writes the visible time span into tvDate, turning visible x values back into timestamps.
     */
    private void setCurrentDayRange() {
        // The left edge is moved right by the current label step, in hours, before it is turned
        // into a time.
        int minTime = startTimestamp + ((int) lineChart.getLowestVisibleX() + lineChart.getScaleTimes()) * 3600;
        int maxTime = startTimestamp + ((int) lineChart.getHighestVisibleX()) * 3600;
        // Clamps keep both times within the chart's span at the ends of the axis.
        minTime = Math.min(minTime, endTimestamp);
        maxTime = Math.max(maxTime, startTimestamp);

        // Same day gives one date; same year gives day then month form; different years give both
        // in full day form.
        if (DateUtil.isSameYear(minTime, maxTime)) {
            if (DateUtil.isSameDay(minTime, maxTime)) {
                tvDate.setText(TimeFormatUtil.formatDayWithDot(context, minTime));
            } else {
                tvDate.setText(TimeFormatUtil.formatDayWithDot(context, minTime) + " - " + TimeFormatUtil.formatMonthWithDot(context, maxTime));
            }
        } else {
            tvDate.setText(TimeFormatUtil.formatDayWithDot(context, minTime) + " - " + TimeFormatUtil.formatDayWithDot(context, maxTime));
        }
    }

    private void saveTempGuided() {
        SharePrefsWithCacheUtil.getInstance().setBoolean(TEMP_FIRST, true);
    }

    private boolean isTempGuided() {
        return SharePrefsWithCacheUtil.getInstance().getBoolean(TEMP_FIRST, false);
    }

    private void saveLastScaleRate() {
        SharePrefsWithCacheUtil.getInstance().setFloat(LAST_SCALE, lastScale);
    }

    private float getLastScale() {
        // The default maxScale means that on a first run the chart opens at the closest zoom.
        return SharePrefsWithCacheUtil.getInstance().getFloat(LAST_SCALE, maxScale);
    }
}
