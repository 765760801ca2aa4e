// Stand-in for MPAndroidChart's YAxis, written from this app's calls: CurveFragment and
// TempCurveActivity style the left axis, hide the right one and add limit lines.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical axis, its labels outside the content. Only the left one is drawn by this stand-in;
 * the app hides the right one.
 */
public class YAxis extends AxisBase {

    /** The side an axis stands on. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }
}
