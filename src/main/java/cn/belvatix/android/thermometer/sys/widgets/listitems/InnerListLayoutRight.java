/*
 * A list row with a title on the left and, on the right, either a text value or an icon, plus an
 * arrow, a LoadingImageView and a red point. init inflates the layout, fills it from
 * InnerListLayoutRight attributes and keeps the views in protected fields. The setters then update
 * those views directly.
 */
package cn.belvatix.android.thermometer.sys.widgets.listitems;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.thermometer.sys.widgets.R;
import cn.belvatix.android.thermometer.sys.widgets.imageview.RedPointImageView;
import cn.belvatix.android.thermometer.sys.widgets.loading.LoadingImageView;

public class InnerListLayoutRight extends LinearLayout { 
	
	protected ImageView rightArrow;
	protected TextView contentTextView;
	protected ImageView iconImageView;
	protected RedPointImageView redPointImageView;
	protected TextView titleTextView;
	protected LoadingImageView rightRefresh;
	
	public InnerListLayoutRight(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs)
	{
		//加载基本的布局文件
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.inner_list_layout_right, this);
				
        //设置内容
		final TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.InnerListLayoutRight);
		final String title = ta.getString(R.styleable.InnerListLayoutRight_right_title);
		titleTextView = (TextView)findViewById(R.id.inner_list_layout_title);
		titleTextView.setText(title);

        boolean showIcon = ta.getBoolean(R.styleable.InnerListLayoutRight_show_icon, false);
        contentTextView = (TextView)findViewById(R.id.inner_list_layout_content);
        iconImageView = (ImageView)findViewById(R.id.inner_list_layout_icon);

        // show_icon makes the icon and the content text exclusive: the shown one gets its
        // attribute and the other is GONE, so setContent can still change text that is not
        // visible.
        if (showIcon) {
            iconImageView.setVisibility(VISIBLE);
            contentTextView.setVisibility(GONE);
            int icon = ta.getResourceId(R.styleable.InnerListLayoutRight_icon_right, 0);
            // Resource id 0 means no icon_right was given.
            if (icon > 0) {
                iconImageView.setImageResource(icon);
            }
        } else {
            iconImageView.setVisibility(GONE);
            contentTextView.setVisibility(VISIBLE);
            final String content = ta
                    .getString(R.styleable.InnerListLayoutRight_right_content);
            contentTextView.setText(content);
        }

        // The arrow defaults to shown and the refresh view to hidden.
        boolean showArrow = ta.getBoolean(R.styleable.InnerListLayoutRight_show_arrow, true);
        rightArrow = (ImageView)findViewById(R.id.inner_list_layout_right_arrow);
        if(showArrow) {
            rightArrow.setVisibility(VISIBLE);
        } else {
            rightArrow.setVisibility(GONE);
        }

		boolean showRefresh = ta.getBoolean(R.styleable.InnerListLayoutRight_show_refresh, false);
		rightRefresh = (LoadingImageView) findViewById(R.id.inner_list_layout_right_refresh);
		if(showRefresh) {
			rightRefresh.setVisibility(VISIBLE);
		} else {
			rightRefresh.setVisibility(GONE);
		}
	    
	    ta.recycle();

        // Looked up after recycle because it reads no attributes; its initial visibility comes
        // from the layout.
        redPointImageView = (RedPointImageView)findViewById(R.id.redPoint);

    }
	
	public void setIcon(Bitmap bmp)
	{
		iconImageView.setImageBitmap(bmp);
	}
	
	public void setContent(String content) {
		contentTextView.setText(content);
	}

	/**
	 * The typeface is set after the text and stays for later setContent calls.
	 */
	public void setContent(String content, Typeface tf) {
		contentTextView.setText(content);
		contentTextView.setTypeface(tf);
	}
	
	public void setTitle(String content)
	{
		titleTextView.setText(content);
	}

	public void setTitle(String content,Typeface tf)
	{
		titleTextView.setText(content);
		titleTextView.setTypeface(tf);
	}
	
	public void doRefresh()
	{
		// isShown needs this view and every ancestor to be visible, so with show_refresh false or
		// a hidden row, start and end are skipped.
		if(rightRefresh.isShown())
			rightRefresh.start();
	}
	
	public void stopRefresh()
	{
		if(rightRefresh.isShown())
			rightRefresh.end();
	}

    public void showRedPoint()
    {
        redPointImageView.setVisibility(VISIBLE);
    }

    public void hideRedPoint()
    {
        redPointImageView.setVisibility(GONE);
    }

    public void setContentHint(String txt){
        // The hint shows only while the content text is empty.
        contentTextView.setHint(txt);
    }

    public ImageView getIconImageView() {
        return iconImageView;
    }
}
