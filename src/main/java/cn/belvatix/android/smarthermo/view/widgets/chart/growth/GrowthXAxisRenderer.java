package cn.belvatix.android.smarthermo.view.widgets.chart.growth;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * The growth curve's x axis: every x position has a text of its own (labelsX, one per week,
 * month or year of age), so once they are set, each position in view gets its label, instead of
 * labels at round intervals.
 */
public class GrowthXAxisRenderer extends XAxisRenderer {

    private List<String> labelsX;

    public GrowthXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * The text of each x position, index by index.
     */
    public void setLabelsX(List<String> labelsX) {
        this.labelsX = labelsX;
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        if (labelsX == null) {
            super.computeAxisValues(min, max);
            return;
        }
        int first = Math.max(0, (int) Math.ceil(min));
        int last = Math.min(labelsX.size() - 1, (int) Math.floor(max));
        int count = Math.max(0, last - first + 1);
        mAxis.mEntryCount = count;
        mAxis.mEntries = new float[count];
        mAxis.mCenteredEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mAxis.mEntries[i] = first + i;
            mAxis.mCenteredEntries[i] = first + i + 0.5f;
        }
        mAxis.mDecimals = 0;
    }
}
