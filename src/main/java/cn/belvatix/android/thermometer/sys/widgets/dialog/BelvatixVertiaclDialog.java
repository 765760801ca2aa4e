package cn.belvatix.android.thermometer.sys.widgets.dialog;

import android.content.Context;

import cn.belvatix.android.thermometer.sys.widgets.R;

/**
 * The confirm dialog of BelvatixHorizontalDialog with its buttons stacked, the confirming one on top.
 */
public class BelvatixVertiaclDialog extends BelvatixHorizontalDialog {

    public BelvatixVertiaclDialog(Context context) {
        super(context, R.layout.dialog_belvatix_vertical);
    }
}
