/*
 * Line data set that also carries a list of fill drawables, one per segment, which
 * CurveLineChartRenderer looks up by each segment's left entry index.
 */
package cn.belvatix.android.smarthermo.view.widgets.chart.temp;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class TempLineDataSet extends LineDataSet {

    protected List<Drawable> fillDrawableList;

    public TempLineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    @TargetApi(18)
    public void setFillDrawables(List<Drawable> drawableList) {
        // Keeps the caller's list reference.
        fillDrawableList = drawableList;
    }

    public List<Drawable> getFillDrawableList(){
        return fillDrawableList;
    }
}
