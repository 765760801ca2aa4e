/*
 * Title bar with a back icon, left and right texts, a centred title and a right icon, styled from
 * XML attributes and wired to optional click listeners. init inflates the layout into this view,
 * applies the attributes when any are given, and then installs one internal click handler per
 * child. Three handlers drop a tap when a fast-double-click check trips, and three act only while
 * their view is VISIBLE. Each handler forwards the click to whichever listener the matching setter
 * stored; the back icon falls back to the host Activity's back handling.
 */
package cn.belvatix.android.thermometer.sys.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.basic.util.CommonUtil;

public class TitleBar extends LinearLayout {

    private ImageView ivBack;

    private TextView tvLeft;

    private TextView tvRight;

    private TextView tvTitle;

    private ImageView ivRightIcon;
    private RelativeLayout rlRoot;

    /**
     * Each listener stays null until its setter is called; a null listener makes the matching
     * click do nothing, except for the back icon.
     */
    private OnClickListener onLeftTextClickListener;
    private OnClickListener onRightTextClickListener;
    private OnClickListener onRightIconClickListener;
    private OnClickListener onBackClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_titlebar, this);

        ivBack = view.findViewById(R.id.iv_back);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);
        tvTitle = view.findViewById(R.id.tv_title);
        ivRightIcon = view.findViewById(R.id.iv_right);
        rlRoot = view.findViewById(R.id.rl_root);

        // When the view is built from code with no attributes, the inflated layout's defaults stay
        // in place and no style is applied.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            int style = typedArray.getInt(R.styleable.TitleBar_style, 0);
            int leftIcon;
            // Style 0, the default, uses white text and a white back icon; any other value uses a
            // grey icon, a dark title and a white background, and leaves the colors of the side
            // texts unchanged.
            if (style == 0) {
                leftIcon = typedArray.getResourceId(R.styleable.TitleBar_leftIcon, R.drawable.btn_back_white);
                tvTitle.setTextColor(context.getResources().getColor(R.color.white));
                tvLeft.setTextColor(context.getResources().getColor(R.color.white));
                tvRight.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                leftIcon = typedArray.getResourceId(R.styleable.TitleBar_leftIcon, R.drawable.btn_back_grey);
                tvTitle.setTextColor(context.getResources().getColor(R.color.black_transparent_53));
                rlRoot.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
            // A leftIcon attribute overrides the per-style default chosen above.
            setLeftIcon(leftIcon);
            showLeftIcon(typedArray.getBoolean(R.styleable.TitleBar_showLeftIcon, true));

            // 0 means there is no right icon attribute, so the layout's own image is kept.
            int rightIcon = typedArray.getResourceId(R.styleable.TitleBar_rightIcon, 0);
            if (rightIcon != 0) {
                setRightIcon(rightIcon);
            }
            // The side texts start INVISIBLE unless enabled; a missing text attribute is passed on
            // as null and clears the inflated text.
            showLeftText(typedArray.getBoolean(R.styleable.TitleBar_showLeftText, false));
            showRightText(typedArray.getBoolean(R.styleable.TitleBar_showRightText, false));
            setLeftText(typedArray.getString(R.styleable.TitleBar_leftText));
            setRightText(typedArray.getString(R.styleable.TitleBar_rightText));
            setTitle(typedArray.getString(R.styleable.TitleBar_title));
            typedArray.recycle();
        }

        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap for which CommonUtil.isFastDoubleClick returns true is dropped.
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                if (ivBack.getVisibility() == VISIBLE) {
                    // Without a listener, the context must be an Activity, because it is cast
                    // directly to call onBackPressed.
                    if (onBackClickListener != null) {
                        onBackClickListener.onClick(v);
                    } else {
                        ((Activity) getContext()).onBackPressed();
                    }
                }
            }
        });
        tvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                if (tvLeft.getVisibility() == VISIBLE) {
                    if (onLeftTextClickListener != null) {
                        onLeftTextClickListener.onClick(v);
                    }
                }
            }
        });
        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other handlers, this one has no fast-double-click check, so each tap
                // reaches the listener.
                if (tvRight.getVisibility() == VISIBLE) {
                    if (onRightTextClickListener != null) {
                        onRightTextClickListener.onClick(v);
                    }
                }
            }
        });
        ivRightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                // There is no visibility check here, so the listener runs whenever the icon
                // receives the click.
                if (onRightIconClickListener != null) {
                    onRightIconClickListener.onClick(v);
                }
            }
        });
    }

    public void showLeftIcon(boolean visibility) {
        // INVISIBLE rather than GONE, so the hidden icon keeps its space in the layout; the other
        // show methods do the same.
        ivBack.setVisibility(visibility == true ? VISIBLE : INVISIBLE);
    }

    public void setLeftIcon(int drawable) {
        ivBack.setImageResource(drawable);
    }

    public void showRightIcon(boolean visibility) {
        ivRightIcon.setVisibility(visibility == true ? VISIBLE : INVISIBLE);
    }

    public void setRightIcon(int drawable) {
        ivRightIcon.setImageResource(drawable);
    }

    public ImageView getRightIcon() {
        return ivRightIcon;
    }

    public void showLeftText(boolean visibility) {
        tvLeft.setVisibility(visibility == true ? VISIBLE : INVISIBLE);
    }

    public void setLeftText(String leftText) {
        tvLeft.setText(leftText);
    }

    public void showRightText(boolean visibility) {
        tvRight.setVisibility(visibility == true ? VISIBLE : INVISIBLE);
    }

    public void setRightText(String rightText) {
        tvRight.setText(rightText);
    }


    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int title) {
        // Takes a string resource id, not a number to display.
        tvTitle.setText(title);
    }


    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setTitleBarBackground(int color) {
        // Colors the inflated root layout rather than this view itself.
        rlRoot.setBackgroundColor(color);
    }

    public void setOnBackClickListener(OnClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setOnLeftTextClickListener(OnClickListener onLeftTextClickListener) {
        this.onLeftTextClickListener = onLeftTextClickListener;
    }

    public void setOnRightTextClickListener(OnClickListener onRightTextClickListener) {
        this.onRightTextClickListener = onRightTextClickListener;
    }

    public void setOnRightIconClickListener(OnClickListener onRightIconClickListener) {
        this.onRightIconClickListener = onRightIconClickListener;
    }
}
