/*
 * Shows home-screen label models in a RecyclerView, newest first, with one footer row after them.
 * The adapter keeps its own list. refresh fills it, insertModel adds to it, and deleteModel and
 * deleteDisconnectModel remove from it, with HomeLabelController picking which models to drop by
 * click type. refresh, insertModel and a deleteDisconnectModel that removes something re-sort by
 * ordTime, newest first. Binding hands each model to HomeLabelController to build the labels for
 * that time, and shows a day header only when the row above falls on another day. None of these
 * methods notifies the RecyclerView, so callers must trigger the redraw.
 */
package cn.belvatix.android.smarthermo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.HomeLabelController;
import cn.belvatix.android.smarthermo.control.LabelClickType;
import cn.belvatix.android.smarthermo.control.event.LabelEvent;
import cn.belvatix.android.smarthermo.control.event.LabelEventAddMember;
import cn.belvatix.android.smarthermo.control.event.LabelEventPaired;
import cn.belvatix.android.smarthermo.control.event.LabelEventUnpaired;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.view.widgets.labels.ItemLabels;
import cn.belvatix.be.model.DeviceType;

import com.basic.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types: every model row is NORMAL, and the single extra last position is the BOTTOM
     * footer.
     */
    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_BOTTOM = 1;

    /**
     * Owned list: refresh copies entries into it, so later changes to the caller's list do not
     * reach it, but getAllModels hands this same list out.
     */
    private List<LabelModelAbstract> allModels = new ArrayList<>();

    public LabelAdapter(List<LabelModelAbstract> values) {
        refresh(values);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder stays null only for a view type other than the two returned by
        // getItemViewType.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE_NORMAL) {
            holder = new ItemViewHolder(new ItemLabels(parent.getContext()));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
            holder = new BottomViewHolder(mLayoutInflater.inflate(R.layout.item_footer, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder matches neither case and is left unbound.
        if(holder instanceof ItemViewHolder){
            ItemViewHolder item = (ItemViewHolder) holder;
            final View itemView = item.itemView;
            if(itemView instanceof ItemLabels){
                ItemLabels itemLabels = (ItemLabels)(itemView);
                // Safe index: the footer is always the last position, so every NORMAL position is
                // below allModels.size().
                LabelModelAbstract model = allModels.get(position);
                //处理同一时间的多条Model，并添加labels
                itemLabels.addLabels(HomeLabelController.getInstance().handleTheSameTimeLabels(itemLabels.getContext(), model), model.getOrdTime());
                //操作是否是同一天的
                boolean isSameDay = false;
                // The first row always shows its day header; for example, if rows 2 and 3 fall on
                // the same day, row 3 hides its header and row 2 decides by comparing with row 1.
                if(position > 0){
                    isSameDay = TimeUtil.isTheSameDay(allModels.get(position-1).getOrdTime(), model.getOrdTime());
                }
                itemLabels.showDayView(!isSameDay);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still shows one row.
        return allModels.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 models the count is 4, and only position 3 gets the footer type.
        return position >= getItemCount()-1 ? ITEM_TYPE_BOTTOM : ITEM_TYPE_NORMAL;
    }

    public void deleteModel(Context context, LabelEvent action){
        // type stays null when the event is of another class or carries another device type, and
        // null is then passed to deleteModelByType.
        LabelClickType type = null;
        if(action instanceof LabelEventAddMember){
            type = LabelClickType.ADD_MEMBER;
        }else if(action instanceof LabelEventPaired){
            // Paired events map to the *_PAIR types, while unpaired events map to the *_PAIR_SUC
            // types.
            LabelEventPaired  event = (LabelEventPaired) action;
            if(event.getDeviceType() == DeviceType.SMARTTHERMO){
                type = LabelClickType.EARMO_PAIR;
            }else if (event.getDeviceType() == DeviceType.GROWP) {
                type = LabelClickType.GROWP_PAIR;
            }
        }else if(action instanceof LabelEventUnpaired){
            LabelEventUnpaired event = (LabelEventUnpaired) action;
            if(event.getDeviceType() == DeviceType.SMARTTHERMO){
                type = LabelClickType.EARMO_PAIR_SUC;
            }else if (event.getDeviceType() == DeviceType.GROWP) {
                type = LabelClickType.GROWP_PAIR_SUC;
            }
        }
        // The controller only returns the matches; they are removed here, and no re-sort is needed
        // because removing from a sorted list keeps it sorted.
        List<LabelModelAbstract> deleteList = HomeLabelController.getInstance().deleteModelByType(context, allModels, type);
        allModels.removeAll(deleteList);
    }

    /**
     * 删除设备断开连接的标签
     */
    public void deleteDisconnectModel(Context context, DeviceType deviceType){
        // Any device type other than GROWP, null included, uses the EARMO type.
        LabelClickType clickType = LabelClickType.EARMO_DISCONNECT;
        if (deviceType == DeviceType.GROWP) {
            clickType = LabelClickType.GROWP_DISCONNECT;
        }
        List<LabelModelAbstract> deleteList = HomeLabelController.getInstance().deleteModelByType(context, allModels, clickType);
        // Sorts only when something was actually removed.
        if(deleteList.size() > 0){
            allModels.removeAll(deleteList);
            orderModels();
        }
    }

    public void insertModel(LabelModelAbstract model) {
        // These six types are kept unique: if a model of the same click type is already present,
        // the new one is dropped.
        if(model.getClickType() == LabelClickType.EARMO_PAIR
                || model.getClickType() == LabelClickType.EARMO_DISCONNECT
                || model.getClickType() == LabelClickType.EARMO_PAIR_SUC
                || model.getClickType() == LabelClickType.GROWP_PAIR
                || model.getClickType() == LabelClickType.GROWP_DISCONNECT
                || model.getClickType() == LabelClickType.GROWP_PAIR_SUC){
            for(LabelModelAbstract labelModel : allModels){
                if(model.getClickType() == labelModel.getClickType()){
                    return;
                }
            }
            allModels.add(model);
            orderModels();
            return;
        }

        // Models of any other type are always added, duplicates included.
        allModels.add(model);
        orderModels();
    }

    public void refresh(List<LabelModelAbstract> values) {
        allModels.clear();
        allModels.addAll(values);
        orderModels();
    }

    private void orderModels() {
        //降序排列，新的在最上面
        Collections.sort(allModels, new Comparator<LabelModelAbstract>() {
            @Override
            public int compare(LabelModelAbstract o1, LabelModelAbstract o2) {
                // Newest first: with ordTimes 100 and 200, compare(100, 200) returns 100, which is
                // above zero, so 200 is placed ahead.
                return o2.getOrdTime() - o1.getOrdTime();
            }
        });
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(ItemLabels v) {
            super(v);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    private static class BottomViewHolder extends RecyclerView.ViewHolder {
        BottomViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Returns the live list, so outside edits skip both the ordering and the uniqueness checks.
     */
    public List<LabelModelAbstract> getAllModels() {
        return allModels;
    }

    /**
     * 获取时间戳的位置
     */
    public int getTimestampPosition(int timestamp){
        //timestamp是否大于等于当天凌晨的时间戳，如果是，那么位置是0（返回今天）
        if(timestamp >= TimeUtil.getTimestamp(TimeUtil.getDateBeginTimeInMillis(System.currentTimeMillis()))){
            // Any time from midnight today onward maps to the top row.
            return 0;
        }else{
            //其余的与之前的labels模块的时间戳做对比，找到位置
            if(allModels.size() > 1){
                // Starts at index 1 and returns the row just before the first older model; with
                // ordTimes [500, 400, 300] and timestamp 350, i=2 matches and 1 is returned.
                for(int i=1; i<allModels.size(); i++){
                    int time = allModels.get(i).getOrdTime();
                    if(timestamp >= time){
                        return i-1;
                    }
                }
            }

        }
        // Also reached when there are fewer than two models, or when no model from index 1 on is
        // at or before the timestamp.
        return -1; //没找到
    }
}
