/*
 * Keeps its own copy of a wheel's rows and turns each into a centered, single-line TextView of
 * fixed height whose color follows the view's selected state. setData replaces the rows and tells
 * the wheel to redraw. The item id of a row is its index field rather than its position.
 */
package cn.belvatix.android.thermometer.sys.widgets.wheel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belvatix.android.thermometer.sys.widgets.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the texts of a wheel's WheelTextInfo rows, the one in the middle of the wheel darker.
 */
public class WheelTextAdapter extends BaseAdapter {

    /**
     * getView converts this to pixels, so at a density of 2.0 a row is 80 px high.
     */
    private static final int ROW_HEIGHT_DP = 40;
    private static final int TEXT_SIZE_SP = 18;

    private final Context context;
    private final List<WheelTextInfo> data = new ArrayList<>();
    private final ColorStateList textColor;

    public WheelTextAdapter(Context context) {
        this.context = context;
        // The first matching state set wins, and the empty set matches every state, so it must
        // stay last or the selected color would never show.
        textColor = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{context.getResources().getColor(R.color.widgets_wheel_text_selected),
                        context.getResources().getColor(R.color.widgets_wheel_text)});
    }

    /**
     * Shows a copy of the rows; the wheel keeps its position (held within the new list).
     */
    public void setData(List<WheelTextInfo> data) {
        // Because the rows are copied, later changes to the caller's list don't reach the wheel
        // until setData is called again.
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public WheelTextInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setHeight(Math.round(ROW_HEIGHT_DP * context.getResources().getDisplayMetrics().density));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TEXT_SIZE_SP);
            textView.setTextColor(textColor);
            textView.setSingleLine();
        }
        textView.setText(data.get(position).text);
        return textView;
    }
}
