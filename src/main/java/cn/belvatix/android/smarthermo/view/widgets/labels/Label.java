package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.belvatix.android.smarthermo.R;

import java.util.List;

/**
 * One label of the home list, built from label: it holds its items (a tip, a reading) one below
 * the other.
 */
public class Label extends FrameLayout {

    private LinearLayout items;

    public Label(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.label, this);
        items = (LinearLayout) findViewById(R.id.label_items);
    }

    /**
     * Shows these items in place of the ones shown before.
     */
    public void initData(List<LabelItemAbstract> labelContents) {
        items.removeAllViews();
        for (LabelItemAbstract item : labelContents) {
            items.addView(item);
        }
    }
}
