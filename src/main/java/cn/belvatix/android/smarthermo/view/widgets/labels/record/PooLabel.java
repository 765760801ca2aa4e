/*
 * Inflates the poo record layout into this RelativeLayout and exposes its content text and tips
 * area as public fields for callers to fill.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;

public class PooLabel extends RelativeLayout {
    public TextView content;

    public ViewGroup tipsLayout;
    public TextView tipsContent;

    public PooLabel(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.label_poo, this);
        content = (TextView) findViewById(R.id.content);

        // These lookups only succeed after the inflate above; a missing id leaves the field null.
        tipsLayout = (ViewGroup) findViewById(R.id.tips_layout);
        tipsContent = (TextView) findViewById(R.id.tips_content);
    }
}
