/*
 * Marker popup for temperature charts that shows a highlighted entry's true temperature in ℃ and
 * its time. Readings above 41 use the down layout lifted 6dp; the rest use the up layout lowered
 * 6dp. Within each, readings above 37.5 get the fever ring and text colour, the rest the normal
 * ones. Entries that are not TempEntry leave the views unchanged.
 */
package cn.belvatix.android.smarthermo.view.widgets.chart.temp;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.tempcurve.TempEntry;
import cn.belvatix.android.smarthermo.utils.DisplayUtil;

import com.basic.util.TimeUtil;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class TempMarkerView extends MarkerView {
    private Context context;
    /**
     * Strictly greater counts as fever: 37.5 itself shows the normal ring and main colour.
     */
    private final float normalTemp = 37.5f;
    /**
     * Strictly greater switches to the down layout; 41 itself still uses the up layout.
     */
    private final float borderTemp = 41;
    private View layoutUp;
    private View layoutDown;
    private TextView tempUp;
    private TextView tempDown;
    private TextView timeUp;
    private TextView timeDown;
    private ImageView ringUpNormal;
    private ImageView ringDownNormal;
    private ImageView ringUpFever;
    private ImageView ringDownFever;

    public TempMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.context = context;
        layoutUp = findViewById(R.id.layout_up);
        layoutDown = findViewById(R.id.layout_down);
        tempUp = findViewById(R.id.temp_up);
        tempDown = findViewById(R.id.temp_down);
        timeUp = findViewById(R.id.time_up);
        timeDown = findViewById(R.id.time_down);
        ringUpNormal = findViewById(R.id.ring_up_normal);
        ringDownNormal = findViewById(R.id.ring_down_normal);
        ringUpFever = findViewById(R.id.ring_up_fever);
        ringDownFever = findViewById(R.id.ring_down_fever);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof TempEntry) {
            TempEntry tempEntry = (TempEntry) e;
            // Each branch hides the other layout's two rings, so no ring from a previous highlight
            // stays visible.
            if (tempEntry.getTrueValue() > borderTemp) {

                layoutUp.setVisibility(View.GONE);
                layoutDown.setVisibility(View.VISIBLE);

                ringUpFever.setVisibility(View.GONE);
                ringUpNormal.setVisibility(View.GONE);
                tempDown.setVisibility(View.VISIBLE);
                timeDown.setVisibility(View.VISIBLE);

                // Uses the float's default string form, so 38.5 shows as 38.5℃ with no fixed
                // decimal count.
                tempDown.setText(tempEntry.getTrueValue() + "℃");
                // Time comes from the entry's timestamp, formatted as hour and minute by TimeUtil.
                timeDown.setText(TimeUtil.showHourMinuteFormat(context, tempEntry.getTimestamp()));
                if(tempEntry.getTrueValue() > normalTemp) {
                    ringDownFever.setVisibility(View.VISIBLE);
                    ringDownNormal.setVisibility(View.GONE);
                    tempDown.setTextColor(getResources().getColor(R.color.fever_high));
                } else{
                    ringDownFever.setVisibility(View.GONE);
                    ringDownNormal.setVisibility(View.VISIBLE);
                    tempDown.setTextColor(getResources().getColor(R.color.main_color));
                }

                // Runs after the text and visibility changes, so the size read for the offset fits
                // the new content.
                super.refreshContent(e, highlight);
                // Centres the view horizontally and moves it 6dp up. Width and height come from
                // the base refreshContent's layout.
                setOffset(new MPPointF(-(getWidth() / 2), -DisplayUtil.dip2px(context, 6) - getHeight() / 2));
            } else {
                // Example: 38.2 lands here with the fever ring and fever colour; 36.8 lands here
                // with the normal ring and main colour.
                layoutUp.setVisibility(View.VISIBLE);
                layoutDown.setVisibility(View.GONE);

                ringDownFever.setVisibility(View.GONE);
                ringDownNormal.setVisibility(View.GONE);
                tempUp.setVisibility(View.VISIBLE);
                timeUp.setVisibility(View.VISIBLE);

                tempUp.setText(tempEntry.getTrueValue() + "℃");
                timeUp.setText(TimeUtil.showHourMinuteFormat(context, tempEntry.getTimestamp()));
                if(tempEntry.getTrueValue() > normalTemp) {
                    ringUpFever.setVisibility(View.VISIBLE);
                    ringUpNormal.setVisibility(View.GONE);
                    tempUp.setTextColor(getResources().getColor(R.color.fever_high));
                } else{
                    ringUpFever.setVisibility(View.GONE);
                    ringUpNormal.setVisibility(View.VISIBLE);
                    tempUp.setTextColor(getResources().getColor(R.color.main_color));
                }

                super.refreshContent(e, highlight);
                setOffset(new MPPointF(-(getWidth() / 2), DisplayUtil.dip2px(context, 6) -  getHeight() / 2));
            }
        }
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        // Draws at the stored offset with no clamping to the chart edges. Save and restoreToCount
        // keep the translation out of later chart drawing.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(offset.x + posX, offset.y + posY);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

}
