/*
 * Lists another family member's temperature readings in groups, one RecyclerView row per inner
 * list. The row header is the first reading's year and month. Each reading gets its own child
 * view, built by getTempView with its value, unit, level and month-day time. The adapter shows the
 * caller's list directly, so the caller must notify it after changing that list.
 */
package cn.belvatix.android.smarthermo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.TempUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.thermometer.temperature.Utils;
import cn.belvatix.android.thermometer.temperature.storage.TemperatureModel;

import java.util.ArrayList;
import java.util.List;

public class OtherMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The empty default is replaced in the constructor, so this is the caller's own list.
     */
    private List<List<TemperatureModel>> values = new ArrayList<>();

    public OtherMemberAdapter(Context context, List<List<TemperatureModel>> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.other_member_data_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder item = (ItemViewHolder) holder;
            List<TemperatureModel> sameTimeModels = values.get(position);
            // Each group must be non-empty; its first reading dates the whole row.
            int timestamp = sameTimeModels.get(0).getTimestamp();
            item.time.setText(TimeFormatUtil.formatYearMonth(context, timestamp));

            // Recycled holders still hold the previous row's children, so they are cleared before
            // this row's readings are added.
            item.mainView.removeAllViews();
            for (TemperatureModel model : sameTimeModels) {
                item.mainView.addView(getTempView(model));
            }
        }
    }

    private View getTempView(TemperatureModel model) {
        // Inflated without a parent, so the XML root's layout params are dropped and addView in
        // onBindViewHolder gives it the LinearLayout defaults.
        View tempView = LayoutInflater.from(context).inflate(R.layout.other_member_temperature, null);
        TextView temperature = (TextView) tempView.findViewById(R.id.temperature);
        TextView unit = (TextView) tempView.findViewById(R.id.temperature_unit);
        TextView level = (TextView) tempView.findViewById(R.id.temperature_level);

        float temp = model.getTemperature();
        temperature.setText(String.valueOf(Utils.showTemperatureByDevice(context, temp, 1)));
        // The unit suffix follows Utils.isUnitCentigrade, which is the same setting read by
        // Utils.showTemperatureByDevice.
        if (Utils.isUnitCentigrade(context)) {
            unit.setText(context.getString(R.string.c));
        } else {
            unit.setText(context.getString(R.string.f));
        }

        // The last argument to getTemperatureLevel and getTemperatureColor is the same true for
        // the level text and all three colors.
        String leverStr = TempUtil.getTemperatureLevel(context, temp, true);
        level.setText(leverStr);

        // Value, unit and level share one color, derived from the raw reading.
        temperature.setTextColor(TempUtil.getTemperatureColor(context, temp, true));
        unit.setTextColor(TempUtil.getTemperatureColor(context, temp, true));
        level.setTextColor(TempUtil.getTemperatureColor(context, temp, true));

        TextView tempTime = (TextView) tempView.findViewById(R.id.temp_time);
        int timestamp = model.getTimestamp();
        // Each reading shows its own month and day under the row's year-month header.
        tempTime.setText(TimeFormatUtil.formatMonthDay(context, timestamp));
        return tempView;
    }

    @Override
    public int getItemCount() {
        // One row per group, no header or footer.
        return values.size();
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainView;
        TextView time;

        ItemViewHolder(View v) {
            super(v);
            mainView = (LinearLayout) v.findViewById(R.id.main_view);
            time = (TextView) v.findViewById(R.id.time);
        }
    }
}
