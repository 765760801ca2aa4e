/*
 * A list row that inflates a layout with a title, content text, a left icon and a right arrow,
 * then fills them from InnerListLayoutLeft XML attributes. The layout comes from getLayout, which
 * subclasses override. init keeps the four views in protected fields that the setters and
 * subclasses reuse. showRightIconDown and showRightIconRight turn the arrow by playing animation
 * resources.
 */
package cn.belvatix.android.thermometer.sys.widgets.listitems;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.thermometer.sys.widgets.R;

import com.basic.util.CommonUtil;

public class InnerListLayoutLeft extends LinearLayout {
	protected ImageView icon;
	protected TextView textViewContent;
	protected ImageView rightIcon;
	protected TextView titleView;

	public InnerListLayoutLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Called from init during construction, so an override must not depend on the subclass's own
	 * fields, which are not yet set then.
	 */
	protected int getLayout() {
		return R.layout.inner_list_layout_left;
	}

	private void init(Context context, AttributeSet attrs) {
		View.inflate(context, getLayout(), this);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.InnerListLayoutLeft);
		String text = ta.getString(R.styleable.InnerListLayoutLeft_left_text);
		titleView = (TextView) findViewById(R.id.inner_list_layout_title);
		titleView.setText(text);

		String content = ta
				.getString(R.styleable.InnerListLayoutLeft_left_content);
		textViewContent = (TextView) findViewById(R.id.inner_list_layout_content);
		textViewContent.setText(content);

		int iconId = ta.getResourceId(R.styleable.InnerListLayoutLeft_left_icon,
				0);
		icon = (ImageView) findViewById(R.id.inner_list_layout_icon);
		// Resource id 0 means no left_icon was given, leaving the layout's image.
		if (iconId > 0)
			icon.setImageResource(iconId);

		boolean hideLeftIcon = ta.getBoolean(
                R.styleable.InnerListLayoutLeft_hide_left_icon, false);
        if (hideLeftIcon)
            icon.setVisibility(GONE);

		int color = ta.getColor(
				R.styleable.InnerListLayoutLeft_left_content_color, 0);
		// 0 means no color was given, so a fully transparent left_content_color is not applied.
		if (color != 0)
			textViewContent.setTextColor(color);

		rightIcon = (ImageView) findViewById(R.id.inner_list_layout_right_arrow);
		boolean hideRightIcon = ta.getBoolean(
                R.styleable.InnerListLayoutLeft_hide_right_icon, false);
		// The attribute makes the arrow INVISIBLE, keeping its space, while
		// setShowRightArrow(false) uses GONE.
		if (hideRightIcon)
			rightIcon.setVisibility(INVISIBLE);

		ta.recycle();
	}

	public void setIcon(int iconResource) {
		icon.setImageResource(iconResource);
	}

	public void setContent(final String content) {
		textViewContent.setText(content);
	}

	public void setContentColor(final int color) {
		textViewContent.setTextColor(CommonUtil.getColor(getContext(), color));
	}

	/**
	 * Each call restarts the animation, and nothing here records which way the arrow currently
	 * points.
	 */
	public void showRightIconDown() {
		Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.arrow_from_right_to_down);
		rightIcon.startAnimation(animation);

	}

	public void showRightIconRight() {
		Animation animation = AnimationUtils.loadAnimation(getContext(),
                R.anim.arrow_from_down_to_right);
		rightIcon.startAnimation(animation);

	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * Takes a color resource id, not a color value, since it is resolved through
	 * Resources.getColor.
	 */
	public void setTitleColor(int color) {
		titleView.setTextColor(getResources().getColor(color));
	}

	public void setShowLeftIcon(boolean isShow) {
		if (isShow) {
			icon.setVisibility(VISIBLE);
		} else {
			icon.setVisibility(GONE);
		}
	}

	public void setShowRightArrow(boolean isShow) {
		if (isShow) {
			rightIcon.setVisibility(VISIBLE);
		} else {
			rightIcon.setVisibility(GONE);
		}
	}
}
