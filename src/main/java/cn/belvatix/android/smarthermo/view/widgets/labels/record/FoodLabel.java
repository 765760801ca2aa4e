/*
 * Inflates the food record layout into this RelativeLayout and keeps its child views in public
 * fields, so callers fill in the text and show or hide the breast, bottle and general food
 * sections directly.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;

public class FoodLabel extends RelativeLayout {
    public LinearLayout breastLayout;
    public LinearLayout bottleLayout;
    public TextView bottleContent;

    public LinearLayout contentLayout;
    public TextView foodContent;

    public TextView title;

    public FoodLabel(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout's views as children, which is what
        // lets the findViewById calls below find them; an id absent from the layout leaves its
        // field null.
        LayoutInflater.from(getContext()).inflate(R.layout.label_food, this);
        breastLayout = (LinearLayout) findViewById(R.id.breast_layout);
        bottleLayout = (LinearLayout) findViewById(R.id.bottle_layout);
        bottleContent = (TextView) findViewById(R.id.bottle_content);

        contentLayout = (LinearLayout) findViewById(R.id.food_layout);
        foodContent = (TextView) findViewById(R.id.food_content);

        title = (TextView) findViewById(R.id.food_title);
    }
}
