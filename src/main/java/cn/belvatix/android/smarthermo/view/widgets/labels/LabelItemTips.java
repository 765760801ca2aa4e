/*
 * Renders one tip card in the label list: init inflates the tips layout into this view and caches
 * its four child views, and setData fills them from a LabelTipsModel. Whole-card clicks are turned
 * off, so the only tap target is the description text, which hands the tap to the model's own
 * listener.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.LabelModelAbstract;
import cn.belvatix.android.smarthermo.model.LabelTipsModel;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;

public class LabelItemTips extends LabelItemAbstract {
    private ImageView labelTipsIcon;
    private TextView labelTitle;
    private TextView labelMore;
    private TextView labelTime;

    public LabelItemTips(Context context) {
        super(context);
    }

    public LabelItemTips(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelItemTips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();

        // Inflating with this view as the root attaches the layout's children directly to it, so
        // the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.label_item_tips, this);

        labelMore = (TextView) findViewById(R.id.label_more);
        labelTipsIcon = (ImageView) findViewById(R.id.label_icon);
        labelTitle = (TextView) findViewById(R.id.label_title);
        labelTime = (TextView) findViewById(R.id.label_time);
    }


    @Override
    public void setData(LabelModelAbstract model) {
        super.setData(model);
        // The model is marked not clickable, which matches isClickableLabel returning false.
        model.setClickable(false);
        // The cast needs a LabelTipsModel; any other model type throws ClassCastException here.
        final LabelTipsModel tipsModel = (LabelTipsModel) model;

        labelTitle.setText(tipsModel.getTips().getTitle());
        labelTipsIcon.setImageResource(tipsModel.getTips().getIcon());
        labelMore.setText(tipsModel.getTips().getDescription());

        labelMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time rather than at bind time, so one set on the
                // model later still applies; if none is set, the tap does nothing.
                if (tipsModel.getClickListener() != null) {
                    tipsModel.getClickListener().onClick(v, tipsModel);
                }
            }
        });
        labelTime.setText(TimeFormatUtil.formatTime(tipsModel.getOrdTime()));

    }

    @Override
    protected boolean isClickableLabel() {
        return false;
    }

}
