/*
 * Extends the left-aligned list row with a red point button whose visibility can be toggled. Its
 * getLayout supplies the red-point layout to the base init. Its own init then re-applies the text,
 * content, icon and color attributes and finds the red point view.
 */
package cn.belvatix.android.thermometer.sys.widgets.listitems;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belvatix.android.thermometer.sys.widgets.R;

public class InnerListLayoutLeftRedPoint extends InnerListLayoutLeft {
	protected Button redPoint;

	public InnerListLayoutLeftRedPoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * The base init inflates this layout, so init here only reads it again.
	 */
	protected int getLayout(){
		return R.layout.inner_list_layout_left_red_point;
	}

	/**
	 * Private, so it does not replace the base init; it runs after the base constructor has
	 * finished its own.
	 */
	private void init(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.InnerListLayoutLeft);
		String text = ta.getString(R.styleable.InnerListLayoutLeft_left_text);
		TextView t = (TextView) findViewById(R.id.inner_list_layout_title);
		t.setText(text);
		
		String content = ta.getString(R.styleable.InnerListLayoutLeft_left_content);
		textViewContent = (TextView) findViewById(R.id.inner_list_layout_content);
		textViewContent.setText(content);

		int iconId = ta.getResourceId(R.styleable.InnerListLayoutLeft_left_icon, 0);
		if (iconId > 0)
			icon.setImageResource(iconId);

		int color = ta.getColor(R.styleable.InnerListLayoutLeft_left_content_color, 0);
		if (color != 0)
			textViewContent.setTextColor(color);
		
		ta.recycle();

		// Re-fetches the same views the base init already stored; redPoint is found only here.
		icon = (ImageView) findViewById(R.id.inner_list_layout_icon);
		redPoint = (Button) findViewById(R.id.redPoint);

		rightIcon = (ImageView) findViewById(R.id.inner_list_layout_right_arrow);
	}

	public void showRedPoint(boolean isShow) {
		if (isShow)
			redPoint.setVisibility(VISIBLE);
		else
			redPoint.setVisibility(GONE);
	}

	/**
	 * Checks only this view's own visibility, not whether its parents are shown.
	 */
	public boolean isShowRedPoint() {
		return redPoint.getVisibility() == VISIBLE;
	}
}
