/*
 * Shows temperature and body-status labels on a timeline, one row per minute value, with every
 * record of that minute drawn as a DailyLabel inside the row. refresh sorts the models and
 * regroups them into values, which all binding reads, but it does not notify the RecyclerView
 * itself. Each row shows a morning, afternoon or night heading only where a new time range begins,
 * and it picks a background by its place in the list. A label click opens RecordModifyActivity for
 * the record unless edit mode is on. In edit mode the check icon toggles the model's deleting flag
 * instead.
 */
package cn.belvatix.android.smarthermo.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.LabelClickType;
import cn.belvatix.android.smarthermo.model.LabelBodystatusModel;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.model.LabelTemperatureModel;
import cn.belvatix.android.smarthermo.utils.DateUtil;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity;
import cn.belvatix.android.smarthermo.view.activity.record.RecordModifyActivity;
import cn.belvatix.android.smarthermo.view.widgets.labels.DailyLabel;
import cn.belvatix.be.model.bodystatus.BodyStatus;

import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DailyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    /**
     * This is the caller's list itself, not a copy; orderModels sorts it in place.
     */
    private List<LabelModelAbstract> allModels = new ArrayList<>();
    /**
     * Holds one entry per distinct minute value in ascending order, and each list holds at least
     * one model, so get(0) during binding always finds an element.
     */
    private List<List<LabelModelAbstract>> values = new ArrayList<>();
    /**
     * Each label reads this when it is bound, and the click listener reads it when a tap happens;
     * setEditMode does not redraw rows.
     */
    private boolean isEditMode;

    public DailyAdapter(Activity c, List<LabelModelAbstract> allModels) {
        this.context = c;
        refresh(allModels);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.baby_daily_item, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder item = (ItemViewHolder) holder;
            List<LabelModelAbstract> sameTimeModels = values.get(position);
            // The first model stands for the whole row because every model in the group shares the
            // same minute value.
            int timestamp = getTimestamp(sameTimeModels.get(0));
            item.time.setText(TimeFormatUtil.formatTime(timestamp));
            DateUtil.Time nowTimeRange = DateUtil.getTimeRange(timestamp);
            DateUtil.Time lastTimeRange;
            // This default applies when there is no previous row; only AFTERNOON and NIGHT rows
            // compare against the row before them.
            lastTimeRange = DateUtil.Time.MORNING;
            // Headings mark the first row of each range. For rows whose ranges run MORNING,
            // MORNING, AFTERNOON, AFTERNOON, NIGHT, only rows 0, 2 and 4 show a heading. A MORNING
            // row shows one only at position 0.
            switch (nowTimeRange) {
                case MORNING:
                    if (position == 0) {
                        item.morning.setVisibility(View.VISIBLE);
                        item.afternoon.setVisibility(View.GONE);
                        item.night.setVisibility(View.GONE);
                    } else {
                        item.morning.setVisibility(View.GONE);
                        item.afternoon.setVisibility(View.GONE);
                        item.night.setVisibility(View.GONE);
                    }
                    break;
                case AFTERNOON:
                    if (position > 0) {
                        lastTimeRange = DateUtil.getTimeRange(getTimestamp(values.get(position - 1).get(0)));
                    }
                    if (position == 0 || lastTimeRange != nowTimeRange) {
                        item.morning.setVisibility(View.GONE);
                        item.afternoon.setVisibility(View.VISIBLE);
                        item.night.setVisibility(View.GONE);
                    } else {
                        item.morning.setVisibility(View.GONE);
                        item.afternoon.setVisibility(View.GONE);
                        item.night.setVisibility(View.GONE);
                    }

                    break;
                case NIGHT:
                    if (position > 0) {
                        lastTimeRange = DateUtil.getTimeRange(getTimestamp(values.get(position - 1).get(0)));
                    }
                    if (position == 0 || lastTimeRange != nowTimeRange) {
                        item.morning.setVisibility(View.GONE);
                        item.afternoon.setVisibility(View.GONE);
                        item.night.setVisibility(View.VISIBLE);
                    } else {
                        item.morning.setVisibility(View.GONE);
                        item.afternoon.setVisibility(View.GONE);
                        item.night.setVisibility(View.GONE);
                    }
                    break;
            }
            // Holders are recycled, so the labels from the previous binding must be cleared before
            // this row's labels are added.
            item.mainView.removeAllViews();
            for (final LabelModelAbstract model : sameTimeModels) {
                DailyLabel dailyLabel = new DailyLabel(context);
                dailyLabel.setData(model);
                dailyLabel.setEditMode(isEditMode);
                dailyLabel.iconCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The model is updated from the old selected state before the view is
                        // flipped, so both end up with the same new value.
                        model.setDeleting(!view.isSelected());
                        view.setSelected(!view.isSelected());
                    }
                });
                // Restores the check state from the model, so a recycled label shows this model's
                // deleting flag and not the previous model's.
                dailyLabel.iconCheck.setSelected(model.isDeleting());
                dailyLabel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // In edit mode taps only go through the check icon; tapping the label
                        // itself opens nothing.
                        if (isEditMode) {
                            return;
                        }
                        LabelClickType clickType = model.getClickType();
                        // The cast in each case relies on the click type matching the model's
                        // subclass.
                        switch (clickType) {
                            case TEMPERATURE:
                                LabelTemperatureModel labelTemperatureModel = (LabelTemperatureModel) model;
                                clickTemperature(labelTemperatureModel);
                                break;
                            case BODYSTATUS:
                                LabelBodystatusModel labelBodystatusModel = (LabelBodystatusModel) model;
                                clickBodystatus(labelBodystatusModel);
                                break;
                        }
                    }
                });
                item.mainView.addView(dailyLabel);
            }
            // A lone row gets the dairy_null background; otherwise the first row gets dairy_down,
            // the last gets dairy_up and the rest get dairy_normal.
            if(getItemCount() == 1){
                item.parentView.setBackground(context.getResources().getDrawable(R.drawable.mine_bg_dairy_null));
            }else if (position == 0) {
                item.parentView.setBackground(context.getResources().getDrawable(R.drawable.mine_bg_dairy_down));
            } else if (position == values.size() - 1) {
                item.parentView.setBackground(context.getResources().getDrawable(R.drawable.mine_bg_dairy_up));
            } else {
                item.parentView.setBackground(context.getResources().getDrawable(R.drawable.mine_bg_dairy_normal));
            }
        }
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Only rebuilds values; callers must call notifyDataSetChanged afterwards for the list to
     * redraw.
     */
    public void refresh(List<LabelModelAbstract> allModels) {
        this.allModels = allModels;
        orderModels();
    }

    private void orderModels() {
        // Collections.sort is stable, so models with the same minute value keep their incoming
        // relative order, and that order becomes the order of the labels within a row.
        Collections.sort(allModels, new Comparator<LabelModelAbstract>() {
            @Override
            public int compare(LabelModelAbstract o1, LabelModelAbstract o2) {
                LabelModelAbstract leftModel = o1;
                LabelModelAbstract rightModel = o2;
                return getTimestamp(leftModel) - getTimestamp(rightModel);
            }
        });
        // SparseArray keeps its keys in ascending order, so reading it by index below yields the
        // groups from the earliest to the latest minute value. Two models whose minute values are
        // both 1000 share one list, and a model at 1001 starts the next.
        SparseArray<List<LabelModelAbstract>> sparseArray = new SparseArray<>();
        for (LabelModelAbstract model : allModels) {
            int time = getTimestamp(model);
            if (sparseArray.indexOfKey(time) < 0) {
                List<LabelModelAbstract> list = new ArrayList<>();
                list.add(model);
                sparseArray.put(time, list);
            } else {
                List<LabelModelAbstract> list = sparseArray.get(time);
                list.add(model);
            }
        }
        // values is rebuilt from scratch, so refreshing with an empty list leaves zero rows.
        values.clear();
        for (int i = 0; i < sparseArray.size(); i++) {
            values.add(sparseArray.get(sparseArray.keyAt(i)));
        }
    }

    private int getTimestamp(LabelModelAbstract model) {
        // Models of any other subclass keep 0, so they share one group that sorts before all the
        // others.
        int time = 0;
        if (model instanceof LabelTemperatureModel) {
            LabelTemperatureModel temperatureModel = (LabelTemperatureModel) model;
            time = TimeUtil.getTimestampInMinute(TimeUtil.getTimeInMillis(temperatureModel.getTemperatureModel().getTimestamp()));
        } else if (model instanceof LabelBodystatusModel) {
            LabelBodystatusModel bodystatusModel = (LabelBodystatusModel) model;
            time = TimeUtil.getTimestampInMinute(TimeUtil.getTimeInMillis(bodystatusModel.getBodyStatusModel().getTimestamp()));
        }
        return time;
    }

    private void clickBodystatus(LabelBodystatusModel model) {
        Intent intent = new Intent(context, RecordModifyActivity.class);
        intent.putExtra("modify_id", model.getBodyStatusModel().getId());
        // Status types without a case here leave page null, and that null is still sent as the
        // page extra.
        RecordActivity.Page page = null;
        BodyStatus.StatusType type = BodyStatus.StatusType.fromValue(model.getBodyStatusModel().getType());
        switch (type) {
            case SLEEP:
                page = RecordActivity.Page.SLEEP;
                break;
            case DAILY_NOTES:
                page = RecordActivity.Page.PILL;
                break;
            case GENERAL_SYMPTOMS:
                page = RecordActivity.Page.BODYSTATUS;
                break;
            case FOOD:
                page = RecordActivity.Page.FOOD;
                break;
            case GROWTH:
                page = RecordActivity.Page.WEIGHT;
                break;
            case EARMO_DAILY_NOTES:
                page = RecordActivity.Page.NOTE;
                break;
            case POO_POO:
                page = RecordActivity.Page.POO;
                break;
        }
        // The page travels as a Serializable in the extras, alongside the record id under
        // modify_id.
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", page);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }


    private void clickTemperature(LabelTemperatureModel model) {
        // Only manually entered temperatures are editable; taps on other temperature labels do
        // nothing.
        if (model.getTemperatureModel().isManualInput()) {
            Intent intent = new Intent(context, RecordModifyActivity.class);
            intent.putExtra("modify_id", model.getTemperatureModel().getId());
            Bundle bundle = new Bundle();
            bundle.putSerializable("page", RecordActivity.Page.TEMPERATURE);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentView;
        LinearLayout mainView;
        /**
         * These are the heading views for the three time ranges, and binding makes at most one of
         * them visible.
         */
        TextView morning, afternoon, night;
        TextView time;

        ItemViewHolder(View v) {
            super(v);
            parentView = (LinearLayout) v.findViewById(R.id.parent_view);
            mainView = (LinearLayout) v.findViewById(R.id.main_view);
            morning = (TextView) v.findViewById(R.id.morning);
            afternoon = (TextView) v.findViewById(R.id.afternoon);
            night = (TextView) v.findViewById(R.id.night);
            time = (TextView) v.findViewById(R.id.time);
        }
    }

}
