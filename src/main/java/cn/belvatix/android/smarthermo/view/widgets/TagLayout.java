package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.belvatix.android.thermometer.sys.widgets.flowtag.FlowTagLayout;

/**
 * The tags and thumbnails of the record pages and labels, laid out in rows like words: the flow
 * layout of the widget library, under the name the app's layouts use.
 */
public class TagLayout extends FlowTagLayout {

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
