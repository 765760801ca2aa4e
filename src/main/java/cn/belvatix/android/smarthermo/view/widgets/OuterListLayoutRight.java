/*
 * Builds a row from a fixed layout holding a title, an optional icon, content text and an optional
 * right arrow, configured from XML attributes and later through setters. init inflates the layout
 * into this LinearLayout, looks up the four child views and applies the attributes. The setters
 * then change text, typeface, hint and icon on those cached views.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;

public class OuterListLayoutRight extends LinearLayout {
    protected TextView contentTextView;
    protected ImageView rightArrow;
    protected ImageView iconImageView;
    protected TextView titleTextView;

    public OuterListLayoutRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.outer_list_layout_right, this);

        // Attributes come from the styleable named InnerListLayoutRight; the array is recycled at
        // the end of init and must not be used after that.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InnerListLayoutRight);

        String title = ta.getString(R.styleable.InnerListLayoutRight_title);
        titleTextView = (TextView) findViewById(R.id.inner_list_layout_title);
        titleTextView.setText(title);

        // The icon is hidden unless showIcon is set; when it is shown, a missing icon attribute
        // yields 0 and keeps whatever image the layout had.
        boolean showIcon = ta.getBoolean(R.styleable.InnerListLayoutRight_showIcon, false);
        iconImageView = (ImageView) findViewById(R.id.inner_list_layout_icon);
        if (showIcon) {
            iconImageView.setVisibility(View.VISIBLE);
            int icon = ta.getResourceId(R.styleable.InnerListLayoutRight_icon, 0);
            if (icon > 0) {
                iconImageView.setImageResource(icon);
            }
        } else{
            iconImageView.setVisibility(View.GONE);
        }

        contentTextView = (TextView) findViewById(R.id.inner_list_layout_content);
        // Content is always made visible; an absent content or title attribute gives null, which
        // TextView shows as empty text.
        contentTextView.setVisibility(VISIBLE);
        String content = ta.getString(R.styleable.InnerListLayoutRight_content);
        contentTextView.setText(content);

        // The arrow defaults to shown, the opposite of the icon, so it must be turned off
        // explicitly with showRightArrow false.
        boolean showRight = ta.getBoolean(R.styleable.InnerListLayoutRight_showRightArrow, true);
        rightArrow = (ImageView)findViewById(R.id.inner_list_layout_right_arrow);
        if(showRight){
            rightArrow.setVisibility(VISIBLE);
        }else {
            rightArrow.setVisibility(View.GONE);
        }

        ta.recycle();
    }

    public void setContent(String content){
        contentTextView.setText(content);
    }

    public void setContent(String content, Typeface tf){
        contentTextView.setText(content);
        contentTextView.setTypeface(tf);
    }

    public void setTitle(String content){
        titleTextView.setText(content);
    }

    public void setTitle(String content, Typeface tf){
        titleTextView.setText(content);
        titleTextView.setTypeface(tf);
    }

    public void setContentHint(String text) {
        contentTextView.setHint(text);
    }

    public void setIcon(Bitmap bmp){
        iconImageView.setImageBitmap(bmp);
    }
}
