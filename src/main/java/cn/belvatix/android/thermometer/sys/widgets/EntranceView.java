/*
 * Row-style entry view that inflates a layout with a left icon, a content label and a red-point
 * marker, then fills the icon and the label from XML attributes. The marker's visibility is
 * changed only through setRedPointVisiblity.
 */
package cn.belvatix.android.thermometer.sys.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EntranceView extends RelativeLayout {

    private Context context;

    private ImageView ivLeft;
    private TextView tvContent;
    private ImageView redPoint;

    public EntranceView(Context context) {
        this(context, null);
    }

    public EntranceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
        parseAttrs(context, attrs, defStyleAttr);
    }

    public void setRedPointVisiblity(boolean visible) {
        if (visible) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the row keeps the marker's space whether or not the
            // marker shows.
            redPoint.setVisibility(View.INVISIBLE);
        }
    }

    private void parseAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EntranceView, defStyleAttr, 0);

        // -1 marks a missing attribute, in which case the icon from the inflated layout is left as
        // it is.
        int leftIcon = typedArray.getResourceId(R.styleable.EntranceView_entranceView_left_drawable, -1);
        if (leftIcon != -1) {
            ivLeft.setImageDrawable(context.getResources().getDrawable(leftIcon));
        }

        String content = typedArray.getString(R.styleable.EntranceView_entranceView_content);
        // Set even when the attribute is missing, so an absent content attribute clears any text
        // from the layout.
        tvContent.setText(content);
        typedArray.recycle();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.ui_entrance, this);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvContent = (TextView) findViewById(R.id.tv_content);
        redPoint = findViewById(R.id.iv_red_point);
    }

}
