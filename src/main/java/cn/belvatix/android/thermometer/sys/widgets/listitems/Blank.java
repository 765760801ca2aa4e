/*
 * Inflates a layout holding one ViewGroup used as a blank spacer and sets its minimum height and
 * background from XML attributes; the second constructor then overrides both with a color value
 * and a pixel height.
 */
package cn.belvatix.android.thermometer.sys.widgets.listitems;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.belvatix.android.thermometer.sys.widgets.R;

public class Blank extends LinearLayout {

	protected ViewGroup blankView;

	public Blank(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public Blank(Context context, AttributeSet attrs, int backGroundColor,
			int height) {
		super(context, attrs);
		init(context, attrs);
		setColor(backGroundColor);
		setHeight(height);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.blank, this);

		blankView = (ViewGroup) findViewById(R.id.blank);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.Blank);
		// Color.WHITE equals -1, so when blank_color is absent the check below keeps the inflated
		// background.
		int backgroundColor = ta.getResourceId(R.styleable.Blank_blank_color,
				Color.WHITE);
		float height = ta.getDimensionPixelSize(R.styleable.Blank_blank_height,0);
		ta.recycle();

		// Any positive pixel size passes, so a height of 0 leaves the inflated minimum height in
		// place.
		if(height>0.1)
			blankView.setMinimumHeight((int) height);
		if(backgroundColor != -1)
			blankView.setBackgroundResource(backgroundColor);
	}

	public void setColor(int color){
		blankView.setBackgroundColor(color);
	}

	public void setHeight(int height){
		blankView.setMinimumHeight(height);
	}

}
