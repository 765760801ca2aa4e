/*
 * A chart marker for highlighted entries that shows the entry's true value, rounded to one decimal
 * and followed by a unit, in one of two layouts. Entries plotted in the top y-axis interval use
 * the down text and ring, and all others use the up ones. setModel and setUnit must be called
 * before the first highlight, because refreshContent reads the model's range and the unit. draw
 * then places the view using the offset that refreshContent stored.
 */
package cn.belvatix.android.smarthermo.view.widgets.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.growth.GrowthChartModel;
import cn.belvatix.android.smarthermo.model.growth.GrowthEntry;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * @description: 成长记录
 */

public class GrowthMarkerView extends MarkerView {
    private Context context;
    private TextView contentUp;
    private TextView contentDown;
    private ImageView ringUp;
    private ImageView ringDown;
    /**
     * Supplies the y range and label count that set where the top interval begins.
     */
    private GrowthChartModel model;
    private String unit;

    public GrowthMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.context = context;
        contentUp = (TextView) findViewById(R.id.content_up);
        contentDown = (TextView) findViewById(R.id.content_down);
        ringUp = (ImageView) findViewById(R.id.ring_up);
        ringDown = (ImageView) findViewById(R.id.ring_down);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries of any other type leave the marker's content and offset as they were.
        if (e instanceof GrowthEntry) {
            GrowthEntry growthEntry = (GrowthEntry) e;
            // Rounds to one decimal: 36.47 becomes 364.7, rounds to 365 and divides to 36.5.
            float value =  Math.round(growthEntry.getTrueValue() * 10)/10f;
            // Near the top of the chart the marker is shown below the point
            if (growthEntry.getY() > model.getMaxY() - (model.getMaxY() - model.getMinY()) / (model.getLabelCountY() - 1)) {
                contentUp.setVisibility(View.GONE);
                ringUp.setVisibility(View.GONE);
                contentDown.setVisibility(View.VISIBLE);
                ringDown.setVisibility(View.VISIBLE);
                contentDown.setText(value + unit);
                // The base refreshContent measures and lays out the view, so it runs after the
                // text is set and before getWidth and getHeight are read for the offset.
                super.refreshContent(e, highlight);
                // Centres the marker horizontally on the point and places its centre 6 dp above
                // the point.
                setOffset(new MPPointF(-(getWidth() / 2), -DisplayUtil.dip2px(context, 6) - getHeight() / 2));
            } else {
                contentUp.setVisibility(View.VISIBLE);
                ringUp.setVisibility(View.VISIBLE);
                contentDown.setVisibility(View.GONE);
                ringDown.setVisibility(View.GONE);
                contentUp.setText(value + unit);
                super.refreshContent(e, highlight);
                // Same horizontal centring, with the marker's centre 6 dp below the point instead.
                setOffset(new MPPointF(-(getWidth() / 2), DisplayUtil.dip2px(context, 6) - getHeight() / 2));
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Uses the offset stored by refreshContent as it is, with no adjustment to keep the marker
        // inside the chart.
        MPPointF offset = getOffset();

        // Saving and restoring around the translate keeps the shift from affecting anything the
        // chart draws afterwards.
        int saveId = canvas.save();
        canvas.translate(offset.x + posX, offset.y + posY);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setModel(GrowthChartModel model) {
        this.model = model;
    }
}
