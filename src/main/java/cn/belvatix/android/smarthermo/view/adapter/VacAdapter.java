/*
 * Shows a member's vaccination records grouped by time, one RecyclerView row per inner list. Each
 * row is titled from its first record, and VacController.handleSameTimeData builds its child views
 * from the group, this adapter and the member. refresh recomputes the flags of the shared records
 * in two passes, first resetting them and then marking replaced ones, and redraws every row.
 */
package cn.belvatix.android.smarthermo.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.control.VacController;
import cn.belvatix.android.smarthermo.model.vac.VaccinationModel;
import cn.belvatix.android.smarthermo.view.activity.SmarthermoBaseActivity;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.Vaccination;

import java.util.List;

public class VacAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SmarthermoBaseActivity context;
    /**
     * Shared with the caller: refresh writes flags straight onto these record objects.
     */
    private List<List<VaccinationModel>> values;
    private FamilyMemberModel member;

    public VacAdapter(SmarthermoBaseActivity context, List<List<VaccinationModel>> values, FamilyMemberModel member) {
        this.context = context;
        this.values = values;
        this.member = member;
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
            List<VaccinationModel> sameTimeList = values.get(position);
            // Each group must be non-empty; its first record titles the row.
            item.time.setText(sameTimeList.get(0).getTitle());

            // Clears views left by the row this holder showed before.
            item.mainView.removeAllViews();
            List<View> viewList = VacController.getInstance().handleSameTimeData(context, sameTimeList, this, member);
            for(View view : viewList){
                item.mainView.addView(view);
            }
        }
    }

    /**
     * 刷新
     */
    public void refresh(){
        //先将未删除的flag设为0
        for(List<VaccinationModel> dataList : values){
            for(VaccinationModel data : dataList){
                // Every flag except DELETED is reset to 0, so REPLACED marks from an earlier
                // refresh are recomputed rather than kept.
                if(data.getFlag().intValue() != Vaccination.Flag.DELETED.getValue()){
                    data.setFlag(0);
                }
            }
        }

        //然后循环上面的值，和替换的去比较，如果有一样的，那么标记为已替换
        for(List<VaccinationModel> dataList : values){
            for(VaccinationModel data : dataList){
                // A record already marked REPLACED in this pass does not pass its own replace list
                // on. If A replaces B and B replaces C, visiting A first marks B, and C stays 0;
                // visiting B first marks C.
                if(data.getFlag().intValue() != Vaccination.Flag.DELETED.getValue() && data.getFlag().intValue() != Vaccination.Flag.REPLACED.getValue()
                        && data.getReplaceArr() != null && data.getReplaceArr().length > 0){
                    setReplace(data);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Marks every record in every group whose vaccine id is in the model's replace list. There is
     * no flag check here, so a DELETED record is overwritten too.
     */
    private void setReplace(VaccinationModel model){
        for(List<VaccinationModel> dataList : values){
            for(VaccinationModel data : dataList){
                for(int id : model.getReplaceArr()){
                    if(data.getVaccineId() == id){
                        data.setFlag(Vaccination.Flag.REPLACED.getValue());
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
