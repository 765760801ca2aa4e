/*
 * Round avatar view that shows a member's picture, the first letter of their name or a fallback
 * drawable. setData picks a fixed drawable for the member whose id matches the current user's own
 * member id; for anyone else it passes their avatar address and nickname to loadAvatar. Clicks are
 * forwarded, along with the current member, to an Avatar.OnClickListener, with rapid double clicks
 * filtered out. onTouch swaps the background paint colour while a finger is down.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.smarthermo.utils.StringUtil;
import cn.belvatix.android.thermometer.sys.widgets.BelvatixCircleView;
import cn.belvatix.android.thermometer.user.controller.UserBusinessManager;
import cn.belvatix.android.thermometer.user.storage.FamilyMemberModel;
import cn.belvatix.be.model.UploadInfo;

import com.basic.util.CommonUtil;
import com.basic.util.BelvatixImageUtils;
import com.basic.util.UriUtil;

/**
 * 用户头像
 */
public class Avatar extends BelvatixCircleView implements View.OnClickListener {
    /**
     * Last model passed to setData; it is handed to the click listener and may be null.
     */
    protected FamilyMemberModel familyMemberModel;

    //默认头像，设置其它头像会覆盖掉
    private int defaultAvatar = R.drawable.default_selector;

    private Avatar.OnClickListener listener;

    //是否可点击
    protected boolean touchable = true;

    public Avatar(Context context) {
        super(context);
    }

    public Avatar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Avatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //根据数据加载头像或者名字(对方)
    public void setData(FamilyMemberModel familyMemberModel) {
        this.familyMemberModel = familyMemberModel;
        // A null model only clears the stored field and leaves whatever is already on screen.
        if (familyMemberModel != null) {
            // Clears the previous image before the new one is chosen, so a reused view does not
            // briefly show the old member.
            icon.setImageResource(0);

            if (familyMemberModel.getFamilyId() == UserBusinessManager.getInstance().getSelfMemberId()) {
                textView.setVisibility(View.INVISIBLE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.user);
            } else {
                String url = familyMemberModel.getAvatarAddress();
                String nickName = familyMemberModel.getNickname();
                loadAvatar(getContext(), url, nickName);
            }
        }
    }

    public void setAvatar(int resId) {
        icon.setImageResource(resId);
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        setPadding(0, 0, 0, 0);
    }

    /**
     * Picks what to show in order: the remote image at the full avatar URL if url is non-empty,
     * otherwise the upper-cased first character of txt if StringUtil.isNormalChar accepts it,
     * otherwise defaultAvatar. Only one of the icon and the text view is visible at a time.
     */
    public void loadAvatar(Context context, String url, String txt) {
        if (!TextUtils.isEmpty(url)) {
            textView.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
            BelvatixImageUtils.loadAsRoundImage(context, UriUtil.getFullString(UploadInfo.Type.AVATAR, url), icon, R.drawable.default_avatar);
        } else if (!TextUtils.isEmpty(txt)) {
            // Takes the first UTF-16 unit only, so for "anna" the view shows "A".
            String firstStr = txt.substring(0, 1);
            if (StringUtil.isNormalChar(firstStr)) {
                textView.setVisibility(View.VISIBLE);
                icon.setVisibility(View.INVISIBLE);
                textView.setText(firstStr.toUpperCase());
            } else {
                textView.setVisibility(View.INVISIBLE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(defaultAvatar);
            }

        } else {
            textView.setVisibility(View.INVISIBLE);
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(defaultAvatar);
        }
    }

    public void setDefaultAvatar(int defaultAvatar) {
        this.defaultAvatar = defaultAvatar;
    }

    /**
     * Registers this view as the platform click listener, so every tap goes through onClick below.
     */
    public void setOnClickListener(Avatar.OnClickListener listener) {
        this.listener = listener;
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps that CommonUtil reports as a fast double click are dropped.
        if (!CommonUtil.isFastDoubleClick() && listener != null) {
            listener.onClick(view, familyMemberModel);
        }
    }

    public FamilyMemberModel getFamilyMemberModel() {
        return familyMemberModel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Down switches to the pressed colour and up, cancel or outside switch back, but only
        // while touchable is true.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (isTouchable()) {
                    paintColor = bgPressedColor;
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                if (isTouchable()) {
                    paintColor = bgNormalColor;
                    invalidate();
                }
                break;
            }
        }
        // Returns false so the event is not consumed and normal click handling still runs.
        return false;
    }

    public interface OnClickListener {
        void onClick(View v, FamilyMemberModel familyMemberModel);
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
