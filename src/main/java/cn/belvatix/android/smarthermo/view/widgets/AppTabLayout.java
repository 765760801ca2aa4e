/*
 * Shows a row of text tabs that scrolls sideways, keeps one tab marked as selected and can keep
 * that selection in step with a ViewPager. setTabs builds one item view per Tab inside groupTab
 * and then posts a selection of tab 0. A tap on an item, or setSelectTab, runs clickTab, which
 * tells the listener, moves the ViewPager and restyles the items. A page change coming from the
 * ViewPager only restyles the items. The page listener is added in setupWith and removed when the
 * view is detached from its window.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;

import com.basic.util.CommonUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

public class AppTabLayout extends HorizontalScrollView {
    //default title padding
    private static final int TAB_DEFAULT_PADDING = CommonUtil.dpToPx(20);

    /**
     * Holds one inflated item per Tab, in list order, so a child index is also an index into tabs;
     * clickTab, setSelectedItem and setTabItemMargin all depend on that.
     */
    private LinearLayout groupTab;
    private List<Tab> tabs;
    private ViewPager viewPager;
    private Context context;
    private int tabBackground;
    private int tabLeftPadding = TAB_DEFAULT_PADDING;
    private int tabRightPadding = TAB_DEFAULT_PADDING;
    private ColorStateList tabTextColor;
    private OnTabItemClickListener onTabItemClickListener;
    /**
     * When false, setSelectedItem only clears the selected state of the first item and changes no
     * text weight or icon.
     */
    private boolean showSelectStatusOnlyOneTab; //只有一个tab时,是否显示选中状态,图片显示

    public interface OnTabItemClickListener {
        void onTabItemClick(View view, int position);
    }

    public static final class Tab {
        private String title;
        private int icon;
        private OnClickListener onIconClickListener;

        public Tab(String title) {
            this.title = title;
        }

        public Tab(String title, int icon, OnClickListener onClickListener) {
            this.title = title;
            this.icon = icon;
            this.onIconClickListener = onClickListener;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public OnClickListener getOnIconClickListener() {
            return onIconClickListener;
        }

        public void setOnIconClickListener(OnClickListener onIconClickListener) {
            this.onIconClickListener = onIconClickListener;
        }
    }

    public AppTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public AppTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        setHorizontalScrollBarEnabled(false);

        groupTab = new LinearLayout(context);
        groupTab.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        groupTab.setLayoutParams(params);
        addView(groupTab);

        // Attributes are read by index: 2 is the text colour list (falling back to
        // R.color.text_tab), 1 is the item background (default selector_custom_tab) and 0 is the
        // selection flag (default true); the TypedArray must be recycled after reading.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.AppTabLayout);
        tabTextColor = t.getColorStateList(2);
        if (null == tabTextColor) {
            tabTextColor = getResources().getColorStateList(R.color.text_tab);
        }
        tabBackground = t.getResourceId(1, R.drawable.selector_custom_tab);
        showSelectStatusOnlyOneTab = t.getBoolean(0, true);
        t.recycle();
    }

    public void setTabs(List<Tab> tabs) {
        setTabs(tabs, showSelectStatusOnlyOneTab);
    }

    /**
     * Replaces every item view and the flag, then rebuilds; a null list leaves the row empty and
     * selects nothing.
     */
    public void setTabs(List<Tab> tabs, boolean showSelectStatusOnlyOneTab) {
        groupTab.removeAllViews();
        this.tabs = tabs;
        this.showSelectStatusOnlyOneTab = showSelectStatusOnlyOneTab;
        generateTab();
    }

    /** 是否显示选中状态 ，对只有一个tab的渲染问题 */
    public void setShowSelectStatusOnlyOneTab (boolean showSelectStatusOnlyOneTab) {
        this.showSelectStatusOnlyOneTab = showSelectStatusOnlyOneTab;
        setSelectTab(0);
    }

    private void generateTab() {
        if (tabs != null) {
            groupTab.removeAllViews();
            for (int i = 0; i < tabs.size(); i++) {
                final Tab tab = tabs.get(i);

                // Inflated with no parent, so the LinearLayout params set below are the only
                // layout params the item gets.
                View tabItem = View.inflate(context, R.layout.ui_custom_tab, null);
                final ImageView ivIcon = (ImageView) tabItem.findViewById(R.id.iv_tab);
                TextView tvTitle = (TextView) tabItem.findViewById(R.id.tv_tab);
                tvTitle.setText(tab.getTitle());
                if (tabTextColor != null) {
                    tvTitle.setTextColor(tabTextColor);
                }
                tvTitle.setBackgroundResource(tabBackground);

                // The icon width is taken out of the right padding. For example, with
                // tabRightPadding 60 px and a 48 px wide icon bitmap, the padding becomes 12 px; a
                // 72 px bitmap would give -12, which the clamp below turns into 0.
                int rightPadding = tabRightPadding;
                if (tab.getIcon() != 0) {
                    // The bitmap is decoded only to measure its width and is recycled straight
                    // after; the ImageView loads the resource separately.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), tab.getIcon());
                    ivIcon.setVisibility(VISIBLE);
                    ivIcon.setImageResource(tab.getIcon());
                    rightPadding = tabRightPadding - bitmap.getWidth();
                    bitmap.recycle();
                }

                rightPadding = Math.max(rightPadding, 0);
                tabItem.setPadding(
                        tabLeftPadding,
                        tabItem.getPaddingTop(),
                        rightPadding,
                        tabItem.getPaddingBottom()
                );

                Logger.d("bitmap width = " + (tabRightPadding - rightPadding) + ";rightPadding = " + rightPadding);

                // Every item gets a fixed height of 30dp and takes only the width its content
                // needs.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtil.dpToPx(30));
                tabItem.setLayoutParams(params);

                // The position is stored in the tag because the click listener below is shared
                // code and reads the index back from the clicked view.
                tabItem.setTag(i);
                tabItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        clickTab(index);
                        Logger.d("current select tab index = " + index);
                    }
                });
                // A tap on the icon goes only to that Tab's own listener and does not select the
                // tab.
                ivIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tab.getOnIconClickListener() != null) {
                            tab.getOnIconClickListener().onClick(v);
                        }
                    }
                });
                groupTab.addView(tabItem);
            }
            // Posted, so the first tab becomes selected, and the listener is told, only after the
            // caller has returned.
            setSelectTab(0);
        }
    }

    /**
     * Restyles the items against the one that was passed in. The selected item is bold and shows
     * its icon; the others are plain and hide the icon with INVISIBLE, so tab widths stay the
     * same. Tabs with no icon use GONE in both states. If item is null, every item is drawn as
     * unselected.
     */
    private void setSelectedItem(View item) {
        for (int i = 0; i < groupTab.getChildCount(); i++) {
            View view = groupTab.getChildAt(i);

            // Leaves the loop after the first child, so in this mode the other items keep whatever
            // selected state they already had.
            if (!showSelectStatusOnlyOneTab) { //联动选中改变颜色，只做tab点击更改选中状态 部分当前tab选中
                view.setSelected(false);
                break;
            }
            //只有一个标志只做改变文字加粗
            Tab tab = tabs.get(i);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_tab);
            TextView tv = (TextView) view.findViewById(R.id.tv_tab);
            TextPaint paint = tv.getPaint();
            if (view == item) {
                paint.setFakeBoldText(true);
                view.setSelected(true);
                if (tab.getIcon() != 0 ) {
                    icon.setImageResource(tab.getIcon());
                }
                icon.setVisibility(tab.getIcon() == 0 ? GONE : VISIBLE);
            } else {
                paint.setFakeBoldText(false);
                view.setSelected(false);
                icon.setVisibility(tab.getIcon() == 0 ? GONE : INVISIBLE);
            }
        }
    }

    /**
     * Replaces this view's own layout params with centred wrap-content LinearLayout params, so it
     * only has an effect when the parent is a LinearLayout.
     */
    public void setTabCenter() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
    }

    /**
     * Stores the new paddings for later setTabs calls and reapplies them to the existing items,
     * using the same icon-width rule as generateTab.
     */
    public void setTabItemMargin(int left, int right) {
        tabLeftPadding = left;
        tabRightPadding = right;

        for (int i = 0; i < groupTab.getChildCount(); i++) {
            // Assumes tabs still matches the current children one for one; tabs set after the
            // items were built would shift the pairing.
            Tab tab = tabs.get(i);
            View tabItem = groupTab.getChildAt(i);
            int rightPadding = tabRightPadding;
            if (tab.getIcon() != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), tab.getIcon());
                rightPadding = tabRightPadding - bitmap.getWidth();
                bitmap.recycle();
            }
            rightPadding = Math.max(rightPadding, 0);
            tabItem.setPadding(
                    tabLeftPadding,
                    tabItem.getPaddingTop(),
                    rightPadding,
                    tabItem.getPaddingBottom()
            );
        }

    }

    /**
     * Deferred through the view's message queue. As a result, the listener callback and the
     * ViewPager move happen after this method returns, not during the call.
     */
    public void setSelectTab(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                clickTab(position);
            }
        });
    }

    /**
     * Reports the click, moves the pager with a smooth scroll and then restyles the items. An
     * index with no matching item gives the listener a null view and selects nothing visually.
     */
    private void clickTab(final int position) {
        if (null != onTabItemClickListener) {
            onTabItemClickListener.onTabItemClick(groupTab.getChildAt(position), position);
        }

        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);
        }
        setSelectedItem(groupTab.getChildAt(position));
    }

    /**
     * Calling this more than once is fine, because the listener is removed before it is added
     * again.
     */
    public void setupWith(ViewPager viewPager) {
        this.viewPager = viewPager;
        addOnPageChangeListener();
    }


    private void addOnPageChangeListener() {
        if (null != viewPager) {
            // Removing first keeps one pager from holding the same listener twice and calling
            // setSelectedItem twice per page change.
            viewPager.removeOnPageChangeListener(onPageChangeListener);
            viewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }


    private void removeOnPageChangeListener() {
        if (null != viewPager) {
            viewPager.removeOnPageChangeListener(onPageChangeListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener so the pager no longer calls into this view after it has left the
        // window.
        removeOnPageChangeListener();
    }

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A swipe only restyles the tabs; it does not go through clickTab, so
            // OnTabItemClickListener is not told about page changes.
            setSelectedItem(groupTab.getChildAt(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }
}
