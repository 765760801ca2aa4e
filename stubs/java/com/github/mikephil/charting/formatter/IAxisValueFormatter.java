// Stand-in for MPAndroidChart's IAxisValueFormatter, written from this app's calls: the curves'
// axis label formatters.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns an axis label's value into its text.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
