// Stand-in for MPAndroidChart's OnChartValueSelectedListener, written from this app's calls:
// CurveFragment counts taps on the growth points.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Told when a tap highlights a point, or highlights nothing.
 */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
