/*
 * Label avatar that shows its text at a larger size in a fixed colour. After each family-member
 * bind, it applies the label background and pressed colours on top.
 */
package cn.belvatix.android.smarthermo.view.widgets.labels;

import android.content.Context;
import android.util.AttributeSet;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.view.widgets.Avatar;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;

import com.basic.util.CommonUtil;

public class LabelAvatar extends Avatar {

    public LabelAvatar(Context context) {
        super(context);
    }

    public LabelAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        // The one-argument TextView.setTextSize is in scaled pixels, so this is 20sp and follows
        // the user's font scale.
        textView.setTextSize(20);
        textView.setTextColor(CommonUtil.getColor(getContext(), R.color.text_avatar_color));
    }

    @Override
    public void setData(FamilyMemberModel familyMemberModel) {
        super.setData(familyMemberModel);
        // This runs after the member bind, so these two colour resources are the last colours
        // applied to the avatar on every setData.
        super.setData(CommonUtil.getColor(getContext(), R.color.label_icon_avatar_bg), CommonUtil.getColor(getContext(), R.color.avatar_pressed));
    }
}
