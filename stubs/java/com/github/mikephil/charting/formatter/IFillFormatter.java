// Stand-in for MPAndroidChart's IFillFormatter, written from this app's calls: CurveLineChartRenderer
// asks a data set's fill formatter where its fills end.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * The y value down (or up) to which the area under a line is filled.
 */
public interface IFillFormatter {
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
