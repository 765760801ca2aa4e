/*
 * Shows growth records as rows, each built from one list of GrowthListModel entries and drawn in
 * reverse order of values, so position 0 shows the last list. The first entry of a list decides
 * the row. If it has data, GrowthController.handleSameTimeData supplies the views to show. If it
 * has none, an add button appears, except for BMI, that opens member editing for birth entries or
 * the weight record page otherwise. Empty lists hide the row, and statistics logs a click event
 * for each growth type.
 */
package cn.belvatix.android.smarthermo.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.GrowthController;
import cn.belvatix.android.smarthermo.model.growth.GrowthListModel;
import cn.belvatix.android.smarthermo.view.activity.members.ModifyMemberActivity;
import cn.belvatix.android.smarthermo.view.activity.record.RecordActivity;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import com.basic.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class GrowthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<List<GrowthListModel>> values = new ArrayList<>();
    private FamilyMemberModel member;

    public GrowthAdapter(Activity c, List<List<GrowthListModel>> values, FamilyMemberModel member) {
        this.context = c;
        // Kept by reference, and the adapter has no refresh method, so the caller must notify it
        // of any changes.
        this.values = values;
        this.member = member;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.growth_list_item, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int gPosition) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder item = (ItemViewHolder) holder;
            // Reverses the index: with 3 lists, position 0 reads values.get(2) and position 2
            // reads values.get(0).
            final List<GrowthListModel> sameTimeList = values.get(getItemCount() - gPosition - 1);

            if (sameTimeList.size() > 0) {
                item.mainLayout.setVisibility(View.VISIBLE);
                item.title.setText(sameTimeList.get(0).getTitle());
                // Only the first entry's data is checked, so a list whose first entry is empty is
                // treated as having no data at all.
                if (TextUtils.isEmpty(sameTimeList.get(0).getData())) {
                    item.divider.setVisibility(View.GONE);
                    // BMI rows never offer adding, even though the click listener below is still
                    // attached.
                    if (sameTimeList.get(0).getType() != GrowthListModel.GrowthListType.BMI) {
                        item.goAdd.setVisibility(View.VISIBLE);
                    } else {
                        item.goAdd.setVisibility(View.GONE);
                    }
                    // Cleared in both branches because the holder may still carry views from the
                    // row it showed before it was recycled.
                    item.mainView.removeAllViews();
                    item.goAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Birth entries log their type event and the curve-page height event,
                            // then open ModifyMemberActivity with the member serialized to JSON,
                            // waiting for a result under request code 1.
                            if (sameTimeList.get(0).isBirth()) {
                                statistics(true, sameTimeList.get(0));
                                BelvatixStatistics.onEvent("PageGrowthCurve_ButtonRecordHeight_Click");
                                Intent intent = new Intent(context, ModifyMemberActivity.class);
                                intent.putExtra("modify_Tag", GsonUtil.getGson().toJson(member));
                                context.startActivityForResult(intent, 1);
                            } else {
                                // Other entries open RecordActivity on the WEIGHT page whatever
                                // their type, passing their timestamp and the member.
                                statistics(false, sameTimeList.get(0));
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("page", RecordActivity.Page.WEIGHT);
                                bundle.putInt("timestamp", sameTimeList.get(0).getTimestamp());
                                bundle.putSerializable("record_member", member);
                                Intent intent = new Intent(context, RecordActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }

                        }
                    });
                } else {
                    item.divider.setVisibility(View.VISIBLE);
                    item.goAdd.setVisibility(View.GONE);
                    item.mainView.removeAllViews();
                    // The controller turns the whole same-time list into views, which are appended
                    // in the order it returns them.
                    List<View> viewList = GrowthController.getInstance().handleSameTimeData(context, sameTimeList);
                    for (View view : viewList) {
                        item.mainView.addView(view);
                    }
                }
            } else {
                // An empty list collapses the whole row.
                item.mainLayout.setVisibility(View.GONE);
            }

        }

    }

    private void statistics(boolean isBirth, GrowthListModel model) {
        switch (model.getType()) {
            case HEIGHT:
                if (isBirth) {
                    BelvatixStatistics.onEvent("PageGrowthList_ButtonBirthAddHeight_Click");
                } else {
                    BelvatixStatistics.onEvent("PageGrowthList_ButtonAddHeight_Click");
                }
                break;
            case WEIGHT:
                if (isBirth) {
                    BelvatixStatistics.onEvent("PageGrowthList_ButtonBirthAddWeight_Click");
                } else {
                    BelvatixStatistics.onEvent("PageGrowthList_ButtonAddWeight_Click");
                }
                break;
            case HEAD:
                if (isBirth) {
                    BelvatixStatistics.onEvent("PageGrowthList_ButtonBirthAddHead_Click");
                } else {
                    BelvatixStatistics.onEvent("PageGrowthList_ButtonAddHead_Click");
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Counts every list, including empty ones, which still take a position but render hidden.
        return values.size();
    }


    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainView;
        /**
         * Wraps the whole row and is hidden for empty lists; mainView inside it holds the
         * generated data views.
         */
        LinearLayout mainLayout;
        TextView title;
        TextView goAdd;
        View divider;

        ItemViewHolder(View v) {
            super(v);
            mainView = (LinearLayout) v.findViewById(R.id.main_view);
            mainLayout = (LinearLayout) v.findViewById(R.id.main_layout);
            title = (TextView) v.findViewById(R.id.title);
            goAdd = (TextView) v.findViewById(R.id.go_add);
            divider = v.findViewById(R.id.divider);
        }
    }
}
