// Stand-in for MPAndroidChart's ILineDataSet, written from this app's calls: the activities keep
// their data sets as ILineDataSet, and CurveLineChartRenderer reads them through it.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * A line's points and how it is drawn. Sizes (radius, text size) are in pixels.
 */
public interface ILineDataSet {
    int getEntryCount();

    Entry getEntryForIndex(int index);

    /**
     * The entry whose x is closest to xValue; among entries with that x, the one whose y is
     * closest to closestToY (unless it is NaN). Null when the set is empty.
     */
    Entry getEntryForXValue(float xValue, float closestToY);

    YAxis.AxisDependency getAxisDependency();

    LineDataSet.Mode getMode();

    boolean isDrawSteppedEnabled();

    List<Integer> getColors();

    int getColor();

    /** The colour at index, repeating the colour list when it is shorter. */
    int getColor(int index);

    boolean isDashedLineEnabled();

    DashPathEffect getDashPathEffect();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor(int index);

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    IFillFormatter getFillFormatter();

    boolean isHighlightEnabled();

    int getHighLightColor();

    /** Whether a highlighted point gets the vertical and horizontal lines through it. */
    boolean isDrawHighlightIndicatorsEnabled();

    IValueFormatter getValueFormatter();

    int getValueTextColor();

    float getValueTextSize();
}
