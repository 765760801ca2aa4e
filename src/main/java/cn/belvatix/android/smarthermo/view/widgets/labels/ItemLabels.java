/*
 * Groups the label views of one day under a day header. addLabels replaces whatever the labels
 * container held with the given views and sets the header text from the timestamp through
 * TimeFormatUtil, while showDayView only hides or shows that header.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;

import java.util.List;

public class ItemLabels extends FrameLayout {

    private TextView day;

    public ItemLabels(Context context) {
        super(context);
        init();
    }

    public ItemLabels(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemLabels(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        LayoutInflater.from(getContext()).inflate(R.layout.item_labels, this);
        day = (TextView) findViewById(R.id.day);
    }

    /**
     * No view in the list may already have a parent, since addView rejects a child attached
     * elsewhere; the list order becomes the display order.
     */
    public void addLabels(List<View> labels, int timestamp) {
        LinearLayout galleryLayout = (LinearLayout) findViewById(R.id.labels);
        galleryLayout.removeAllViews();
        for (View view : labels) {
            galleryLayout.addView(view);
        }
        day.setText(TimeFormatUtil.formatHomeDay(getContext(), timestamp));
    }

    /**
     * GONE takes the header out of layout instead of leaving blank space.
     */
    public void showDayView(boolean isShow) {
        if (isShow) {
            day.setVisibility(View.VISIBLE);
        } else {
            day.setVisibility(View.GONE);
        }
    }
}
