/*
 * Lists vaccines the user can pick from, grouped by time, one RecyclerView row per inner list,
 * with each row titled from its first vaccine. The checked state of every vaccine is derived once,
 * in the constructor, from the given vaccination list. Each bind asks
 * VacController.handleSameTimeVaccine for the row's views, passing it all groups and viewMap. It
 * then stores those views in viewMap under the row's position.
 */
package cn.belvatix.android.smarthermo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.VacController;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.model.vac.VaccineModel;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.be.model.Vaccination;

import java.util.ArrayList;
import java.util.List;

public class VacMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SmarthermoBaseActivity context;
    private List<List<VaccineModel>> values = new ArrayList<>();
    private List<VaccinationModel> vacList;
    /**
     * Views last built for each adapter position. Only rows bound so far have an entry, and each
     * new bind replaces the entry for its position.
     */
    private SparseArray<List<View>> viewMap = new SparseArray<>();

    public VacMoreAdapter(SmarthermoBaseActivity context, List<List<VaccineModel>> values, List<VaccinationModel> vacList) {
        this.context = context;
        this.values = values;
        this.vacList = vacList;
        // Checked state is set once, here, so later changes to vacList are not reflected.
        setChecked();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.vac_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder item = (ItemViewHolder) holder;
            List<VaccineModel> sameTimeList = values.get(position);
            // Each group must be non-empty; its first vaccine titles the row.
            item.time.setText(sameTimeList.get(0).getTitle());

            // Clears views left by the row this holder showed before.
            item.mainView.removeAllViews();
            List<View> viewList = VacController.getInstance().handleSameTimeVaccine(context, sameTimeList, values, viewMap);
            // Stored after the controller call, so during that call viewMap still holds the views
            // built when this position was last bound, if it was.
            viewMap.put(position, viewList);
            for(View view : viewList){
                item.mainView.addView(view);
            }
        }
    }


    /**
     * 设置选中的
     */
    private void setChecked() {
        // A vaccine is checked when a vaccination not dropped has the same id. The break keeps a
        // match from being cleared by a later mismatch. With an empty vacList, the flag is left
        // unchanged.
        for(List<VaccineModel> dataList : values){
            for(VaccineModel data : dataList){
                for(VaccinationModel model : vacList){
                    if(data.getVaccineId().intValue() == model.getVaccineId() && model.getFlag() != Vaccination.Flag.DELETED.getValue()){
                        data.setChecked(true);
                        break;
                    }else{
                        data.setChecked(false);
                    }
                }
            }
        }
    }



    @Override
    public int getItemCount() {
        // One row per group.
        return values.size();
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View v) {
            super(v);
            time = (TextView) v.findViewById(R.id.time);
            mainView = (LinearLayout) v.findViewById(R.id.main_view);
        }

        TextView time;
        LinearLayout mainView;
    }
}
