/*
 * Lists point transactions in a RecyclerView, one row per entry showing its title, its timestamp
 * in full format and its signed point change. The list stays null until refresh supplies one, and
 * refresh redraws every row at once.
 */
package cn.belvatix.android.smarthermo.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.be.model.point.PointTransactionInfo;

import com.basic.util.TimeUtil;

import java.util.Date;
import java.util.List;

public class BonusTransactionDetailAdapter extends RecyclerView.Adapter<BonusTransactionDetailAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until refresh is called; getItemCount reports 0 meanwhile, so onBindViewHolder never
     * reads it.
     */
    private List<PointTransactionInfo> list;

    public BonusTransactionDetailAdapter(Context context) {
        this.context = context;
    }

    public void refresh(List<PointTransactionInfo> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bonus_transaction_detail_item, parent, false);
        return new BonusTransactionDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        PointTransactionInfo pointTransactionInfo = list.get(position);
        viewHolder.title.setText(pointTransactionInfo.getTitle());
        // The stored timestamp is converted to milliseconds by TimeUtil before being wrapped in a
        // Date for display.
        viewHolder.time.setText(TimeUtil.showFullFormat(context, new Date(TimeUtil.getTimeInMillis(pointTransactionInfo.getTimestamp()))));
        // Non-negative values get a plus sign, so 0 shows as +0 and 25 as +25; a negative value
        // such as -30 becomes "-" followed by its absolute value, giving -30.
        String value = (pointTransactionInfo.getPoints() >= 0 ? "+" : "-") + Math.abs(pointTransactionInfo.getPoints());
        viewHolder.value.setText(value);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView value;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.pointsDetailTitle);
            time = (TextView) itemView.findViewById(R.id.pointsDetailDate);
            value = (TextView) itemView.findViewById(R.id.pointsDetailValue);
        }
    }
}
