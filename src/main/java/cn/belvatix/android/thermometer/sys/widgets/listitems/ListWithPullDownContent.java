/*
 * A collapsible section: a title view and a content view, both supplied by the caller, are added
 * to an inflated container. Clicking the title expands or collapses the content by animating its
 * layout height between 0 and a height measured once. Callers must call setContentView and
 * setTitleView before generateLayout, and generateLayout before any show or hide. Two optional
 * ActionClickTitle callbacks run when the content is shown and when it is hidden.
 */
package cn.belvatix.android.thermometer.sys.widgets.listitems;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.belvatix.android.thermometer.sys.widgets.R;

import com.orhanobut.logger.Logger;

public class ListWithPullDownContent extends LinearLayout implements View.OnClickListener {
    protected ViewGroup contentView;
    protected ViewGroup titleView;
    protected ViewGroup blankContainer;
    /**
     * Tracks whether the content is expanded; onClick reads it to choose between show and hide,
     * and the collapse animation reads it to decide whether to hide the view.
     */
    protected boolean showContent;
    protected ActionClickTitle actionClickTitle;
    protected ActionClickTitle actionTitleResume;
    protected Context context;
    /**
     * Natural content height in pixels, measured in generateLayout and used as the animation end
     * point.
     */
    private int height;
    private boolean isShow;
    private boolean firstShow = true;
    private boolean showAtFirst;

    public ListWithPullDownContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public ListWithPullDownContent(Context context, AttributeSet attrs, boolean showAtFirst) {
        super(context, attrs);
        this.context = context;
        this.showAtFirst = showAtFirst;
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.blank_container, this);
        blankContainer = (ViewGroup) findViewById(R.id.blankContainer);
    }

    public void setContentView(ViewGroup contentView) {
        this.contentView = contentView;
    }

    public void setTitleView(ViewGroup titleView) {
        this.titleView = titleView;
    }

    public void generateLayout() {
        blankContainer.addView(titleView);
        blankContainer.addView(contentView);
        titleView.setOnClickListener(this);
        contentView.setOnClickListener(this);
        // Starts collapsed without animation, which also runs the resume callback if one is
        // already set.
        hideContent(false);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Measures with the screen width as an upper bound and no height limit, giving the
        // content's full height even while it is GONE; e.g. a 1080-pixel-wide screen lets content
        // wrap within 1080 pixels.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentView.measure(widthMeasureSpec, heightMeasureSpec);
        height = contentView.getMeasuredHeight();

        Logger.d("get height via layoutParams: " + height);
    }

    public void showContent() {
        showContent = true;

        // Animates from 0 to the stored height over 200 ms by rewriting the content's layout
        // height on each frame; the layout params exist because addView assigned them.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, height);
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (Integer) (animation.getAnimatedValue());
                ViewGroup.LayoutParams params = contentView.getLayoutParams();
                params.height = height;
                contentView.setLayoutParams(params);
            }
        });
        valueAnimator.start();

        contentView.setVisibility(VISIBLE);
        // The click action runs when expansion starts, not when the animation ends.
        if (actionClickTitle != null) {
            actionClickTitle.doAction();
        }
    }

    public void hideContent(boolean withAnimation) {
        showContent = false;

        if (actionTitleResume != null) {
            actionTitleResume.doAction();
        }
        if (!withAnimation) {
            contentView.setVisibility(GONE);
        } else {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(height, 0);
            valueAnimator.setDuration(200);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (Integer) (animation.getAnimatedValue());
                    ViewGroup.LayoutParams params = contentView.getLayoutParams();
                    params.height = height;
                    contentView.setLayoutParams(params);

                    // Hides only at height 0 and only if no show happened in between, so reopening
                    // mid-collapse keeps the view visible.
                    if (height == 0 && !showContent) {
                        contentView.setVisibility(GONE);
                    }
                }
            });
            valueAnimator.start();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(titleView)) {
            if (!showContent) {
                showContent();
            } else {
                hideContent(true);
            }
        }
        else if (v.equals(contentView)) {

        }
    }

    public void setClickAction(ActionClickTitle action) {
        this.actionClickTitle = action;
    }

    public void setClickActionResume(ActionClickTitle action) {
        this.actionTitleResume = action;
    }

    public void clean() {
        hideContent(false);
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setShowAtFirst(boolean showAtFirst) {
        this.showAtFirst = showAtFirst;
    }

    public int getTitleHeight(){
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the result is the title's natural
        // height; getHeight is logged next to it for comparison with the laid-out height.
        titleView.measure(0,0);
        Logger.d("title view direct height:" + titleView.getHeight());
        Logger.d("title view measured height:" + titleView.getMeasuredHeight());
        return titleView.getMeasuredHeight();
    }

    public interface ActionClickTitle {
        void doAction();
    }

}
