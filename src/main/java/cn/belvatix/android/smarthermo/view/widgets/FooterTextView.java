/*
 * Builds, in code, a full-width list footer whose text either shows a loading message or is
 * cleared, while its size stays fixed.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.ViewGroup;

import cn.belvatix.android.smarthermo.R;

import com.basic.util.CommonUtil;

public class FooterTextView extends AppCompatTextView {
    public FooterTextView(Context context) {
        super(context);
        int mainNavigationHeight = (int) context.getResources().getDimension(R.dimen.main_navigation_height);
        setBackgroundColor(getResources().getColor(R.color.foot_bg));
        // The bottom padding equals the navigation bar height and the view is that height plus
        // 40dp, so the centered text sits in a 40dp band above the bar.
        setPadding(0, 0, 0, mainNavigationHeight);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                mainNavigationHeight + CommonUtil.dpToPx(40)
        ));
        setGravity(Gravity.CENTER);
    }

    public void showLoadMore() {
        setText(R.string.loading_more);
    }

    public void showNoMore() {
        // Clearing the text keeps the footer's space.
        setText("");
    }
}
