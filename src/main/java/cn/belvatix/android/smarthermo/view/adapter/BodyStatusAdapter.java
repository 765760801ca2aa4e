package cn.belvatix.android.smarthermo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.BodyStatusItemModel;

import java.util.List;

/**
 * The symptom grid of the record screen. A tap ticks or unticks a symptom: the model keeps the
 * choice, and the picture (a selector) shows it through its selected state.
 */
public class BodyStatusAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list itself, so the fragment reads the choices from its own models.
     */
    private final List<BodyStatusItemModel> dataList;

    public BodyStatusAdapter(Context context, List<BodyStatusItemModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public BodyStatusItemModel getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bodystatus_item, parent, false);
        }
        final BodyStatusItemModel model = getItem(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        TextView text = (TextView) convertView.findViewById(R.id.text);
        image.setImageDrawable(model.getImageResource());
        image.setSelected(model.isSelected());
        text.setText(model.getDescri());
        text.setTextColor(context.getResources().getColor(model.isSelected() ? R.color.main_color : R.color.black_transparent_53));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setSelected(!model.isSelected());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
