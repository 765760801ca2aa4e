package cn.belvatix.android.smarthermo.view.widgets.labels.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;

/**
 * Symptom record label built from label_bodystatus: the symptoms (title) and the words written
 * with them (content), which callers fill or hide.
 */
public class BodystatusLabel extends RelativeLayout {
    public TextView title;
    public TextView content;

    public BodystatusLabel(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.label_bodystatus, this);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
    }
}
