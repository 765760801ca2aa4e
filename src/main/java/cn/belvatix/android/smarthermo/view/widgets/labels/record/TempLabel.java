/*
 * Inflates the temperature layout into this RelativeLayout and exposes the reading, its unit, a
 * level text, a tips area and a curve text as public fields that callers set after construction.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;

public class TempLabel extends RelativeLayout {
    public TextView temperature;
    public TextView unit;
    public TextView level;

    public ViewGroup tipsLayout;
    public TextView tipsContent;

    public TextView tempCurve;

    public TempLabel(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Attaching the inflated views to this label is what lets the lookups below resolve; each
        // id must exist in label_home_temperature or its field stays null.
        LayoutInflater.from(getContext()).inflate(R.layout.label_home_temperature, this);
        temperature = (TextView) findViewById(R.id.temperature);
        unit = (TextView) findViewById(R.id.temperature_unit);
        level = (TextView) findViewById(R.id.temperature_level);
        tipsLayout = (ViewGroup) findViewById(R.id.tips_layout);
        tipsContent = (TextView) findViewById(R.id.tips_content);
        tempCurve = (TextView) findViewById(R.id.temp_curve);
    }
}
