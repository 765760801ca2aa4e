/*
 * Inflates the height, weight and head layout into this RelativeLayout and exposes each
 * measurement's container, value text and unit text, plus a tips area, as public fields that
 * callers set after construction.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;

public class HeightLabel extends RelativeLayout {

    /**
     * Row containers are typed as ViewGroup, so the layout may use any group type for them; the
     * value and unit views must be TextViews or the casts in init throw.
     */
    public ViewGroup  heightLayout;
    public ViewGroup  weightLayout;
    public ViewGroup  headLayout;

    public TextView weightUnit;
    public TextView heightUnit;
    public TextView headUnit;
    public TextView weightTv;
    public TextView heightTv;
    public TextView headTv;

    public ViewGroup tipsLayout;
    public TextView tipsContent;

    public HeightLabel(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from the constructor before any field can be read; every lookup depends on the inflate
     * call, and an id missing from the layout leaves its field null.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.label_height_weight, this);
        heightLayout = (ViewGroup) findViewById(R.id.height_layout);
        weightLayout = (ViewGroup) findViewById(R.id.weight_layout);
        headLayout = (ViewGroup) findViewById(R.id.head_layout);

        weightUnit = (TextView) findViewById(R.id.weight_unit);
        heightUnit = (TextView) findViewById(R.id.height_unit);
        headUnit = (TextView) findViewById(R.id.head_unit);

        weightTv = (TextView) findViewById(R.id.weight);
        heightTv = (TextView) findViewById(R.id.height);
        headTv = (TextView) findViewById(R.id.head);

        tipsLayout = (ViewGroup) findViewById(R.id.tips_layout);
        tipsContent = (TextView) findViewById(R.id.tips_content);
    }
}
