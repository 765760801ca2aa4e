// Stand-in for MPAndroidChart's IValueFormatter, written from this app's calls: the curves' value
// label formatters and GrowthChartRender.drawValue.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Turns a point's value into the text drawn above it; an empty text draws nothing.
 */
public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
