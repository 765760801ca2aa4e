package cn.belvatix.android.smarthermo.view.widgets.vptransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades the pages beside the centre one (a page one page-width away is drawn at MIN_ALPHA), then
 * hands the page to another transformer. "Special": it is meant for a pager with side padding and
 * clipToPadding off, where the pages beside show; it measures a page's position from the padded
 * centre, so the centre page is at 0 for both transformers.
 */
public class SpecialAlphaTransformer implements ViewPager.PageTransformer {

    private static final float MIN_ALPHA = 0.5f;

    private final ViewPager.PageTransformer next;

    public SpecialAlphaTransformer(ViewPager.PageTransformer next) {
        this.next = next;
    }

    @Override
    public void transformPage(View page, float position) {
        if (page.getParent() instanceof ViewPager) {
            ViewPager pager = (ViewPager) page.getParent();
            int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
            if (clientWidth > 0) {
                position -= (float) pager.getPaddingLeft() / clientWidth;
            }
        }
        page.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position) * (1 - MIN_ALPHA)));
        if (next != null) {
            next.transformPage(page, position);
        }
    }
}
