/*
 * Shows one way of earning points as a row: the constructor inflates the layout into this view and
 * looks up three text views once, and setData later fills them from a PointEarnInfo with a title,
 * a signed point amount and a limit line taken from string resources.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.be.model.point.PointEarnInfo;

public class BonusEarnDetailItem extends LinearLayout {

    protected TextView title;
    protected TextView describe;
    protected TextView amount;
    protected Context context;

    public BonusEarnDetailItem(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);
        this.context = context;
    }

    private void init(Context context, AttributeSet attrs){
        LayoutInflater mInflater;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.bonus_earn_detail_item, this);

        title = (TextView) findViewById(R.id.pointsEarnTitle);
        amount = (TextView) findViewById(R.id.pointsEarnTitleValue);
        describe = (TextView) findViewById(R.id.pointsEarnDescribe);

    }

    public void setData(PointEarnInfo pointEarnInfo){
        title.setText(pointEarnInfo.getTitle());
        String useTimes;
        // The limit text is chosen in order: the newbie category always gets the once-only text;
        // otherwise a daily maximum of exactly 5 gets the five-times text, and any other maximum,
        // such as 0 or 3, falls back to the once text.
        if (pointEarnInfo.getCategory() == PointEarnInfo.Category.NEWBIE_REWARD.getValue()) {
            useTimes = getContext().getString(R.string.bonus_rules_once_only);
        } else {
            if (pointEarnInfo.getMaxRewardTimesPerDay() == 5) {
                useTimes = getContext().getString(R.string.bonus_rules_maximum_5_times);
            } else {
                useTimes = getContext().getString(R.string.bonus_rules_maximum_once);
            }
        }
        // The amount gets a plus prefix, so 10 points shows as "+10".
        String points = "+" + pointEarnInfo.getPoints();
        amount.setText(points);
        describe.setText(useTimes);
    }



}
