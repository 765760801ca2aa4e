package cn.belvatix.android.smarthermo.view.widgets.labels.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;

/**
 * Medication record label built from label_pill: the medicines (title) and the note written with
 * them (content), which callers fill or hide.
 */
public class PillLabel extends RelativeLayout {
    public TextView title;
    public TextView content;

    public PillLabel(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.label_pill, this);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
    }
}
