/*
 * Shows one vaccine tip card. setData fills the title, subtitle and formatted time from a
 * LabelVacModel and makes the whole card open a web page. onTouchEvent dims the card while it is
 * pressed.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.model.LabelVacModel;
import cn.belvatix.android.smarthermo.utils.TimeFormatUtil;
import cn.belvatix.android.smarthermo.utils.WebViewUtil;
import cn.belvatix.android.thermometer.statistics.BelvatixStatistics;

public class VacLabel extends RelativeLayout {
    private TextView title;
    private TextView subTitle;
    private TextView timestamp;

    public VacLabel(Context context) {
        super(context);
        init();
    }

    public VacLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VacLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);

        LayoutInflater.from(getContext()).inflate(R.layout.label_vac, this);

        title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(R.id.sub_title);
        timestamp = (TextView) findViewById(R.id.timestamp);

    }


    /**
     * Each call replaces the click listener, so a tap acts on the model from the latest call.
     */
    public void setData(final LabelVacModel model) {

        title.setText(model.getVacTips().getTitle());
        subTitle.setText(model.getVacTips().getSubTitle());
        timestamp.setText(TimeFormatUtil.formatTime(model.getOrdTime()));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BelvatixStatistics.onEvent("PageHome_ButtonVaccineDetails_Click");
                // The page title and URL come from the model's own getTitle and getUrl, not from
                // getVacTips.
                WebViewUtil.gotoWebView(getContext(), model.getTitle(), model.getUrl());
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down, up and cancel change the alpha. Move and any other action keep the current
        // value, so the card stays dimmed until the gesture ends.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setAlpha((float) 0.6);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setAlpha((float) 1.0);
                break;
        }
        // The parent still handles every event, so tap detection and the listener from setData
        // keep working.
        return super.onTouchEvent(event);
    }

}
