/*
 * Marker popup for growth charts that shows a highlighted entry's true value, rounded to one
 * decimal, with the unit appended. Points in the top label step of the model's y range use the
 * lower text and ring and are lifted; all others use the upper pair and are lowered. setModel must
 * be called before the first highlight.
 */
package cn.belvatix.android.smarthermo.view.widgets.chart.growth;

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

public class GrowthMarkerView extends MarkerView {
    private GrowthChartModel model;
    private TextView contentUp;
    private TextView contentDown;
    private ImageView ringUp;
    private ImageView ringDown;
    /**
     * Appended as is; if setUnit is never called, string concatenation writes the text null.
     */
    private String unit;
    private Context context;

    public GrowthMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.context = context;
        contentUp = findViewById(R.id.content_up);
        contentDown = findViewById(R.id.content_down);
        ringUp = findViewById(R.id.ring_up);
        ringDown = findViewById(R.id.ring_down);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries of any other type leave the views and offset as they were.
        if (e instanceof GrowthEntry) {
            GrowthEntry growthEntry = (GrowthEntry) e;
            // One decimal: 36.47 becomes 364.7, rounds to 365, then 36.5.
            float value = Math.round(growthEntry.getTrueValue() * 10) / (float)10;
            // Threshold is maxY minus one label step. With maxY 100, minY 0 and 6 labels, the step
            // is 20, so y above 80 takes this branch. A label count of 1 makes the divisor zero.
            if(e.getY() > (model.getMaxY() - (model.getMaxY() - model.getMinY()) / (model.getLabelCountY() - 1))){
                contentUp.setVisibility(View.GONE);
                ringUp.setVisibility(View.GONE);

                contentDown.setVisibility(View.VISIBLE);
                ringDown.setVisibility(View.VISIBLE);
                contentDown.setText(value + unit);
                super.refreshContent(e, highlight);
                // Centres the view on the point and moves it 6dp up. The other branch moves it 6dp
                // down. Width and height come from the base refreshContent's layout.
                setOffset(new MPPointF(-(getWidth() / 2), -DisplayUtil.dip2px(context, 6) -  getHeight() / 2));
            }else{
                contentUp.setVisibility(View.VISIBLE);
                ringUp.setVisibility(View.VISIBLE);

                contentDown.setVisibility(View.GONE);
                ringDown.setVisibility(View.GONE);
                contentUp.setText(value + unit);
                super.refreshContent(e, highlight);
                setOffset(new MPPointF(-(getWidth() / 2), DisplayUtil.dip2px(context, 6) -  getHeight() / 2));
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        // Uses the stored offset directly, with no clamping to the chart edges. Save and
        // restoreToCount keep the translation from reaching later drawing on the chart canvas.
        int saveId = canvas.save();
        // translate to the correct position and draw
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
