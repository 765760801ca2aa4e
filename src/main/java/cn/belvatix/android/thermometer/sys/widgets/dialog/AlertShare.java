package cn.belvatix.android.thermometer.sys.widgets.dialog;

import android.content.Context;
import android.view.View;

import cn.belvatix.android.thermometer.sys.widgets.R;

/**
 * The share sheet of the web pages: Weibo, WeChat and Moments. A tap on one closes the sheet and hands the tapped
 * view's id (R.id.share_sina, share_weixin or share_moments) to the callback.
 */
public class AlertShare extends AlertBaseView {

    private static final int[] TARGETS = {R.id.share_sina, R.id.share_weixin, R.id.share_moments};

    public AlertShare(Context context) {
        super(context);
        initNoTitleView(R.layout.alert_share);
        for (int id : TARGETS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        for (int target : TARGETS) {
            if (id == target) {
                dismiss();
                if (callback != null) {
                    callback.doCallback(id);
                }
            }
        }
    }

    /**
     * The sheet has no confirm button.
     */
    @Override
    protected void doConfirm() {
    }
}
