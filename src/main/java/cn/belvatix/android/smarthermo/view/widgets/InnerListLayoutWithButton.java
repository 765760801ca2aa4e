/*
 * Varies InnerListLayoutLeft only by returning a different layout resource from getLayout; all
 * other behaviour comes from the parent.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.sys.widgets.listitems.InnerListLayoutLeft;

public class InnerListLayoutWithButton extends InnerListLayoutLeft {
    public InnerListLayoutWithButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected int getLayout() {
        return R.layout.inner_list_layout_left_with_button;
    }
}
