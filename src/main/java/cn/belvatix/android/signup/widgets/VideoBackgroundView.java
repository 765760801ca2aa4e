package cn.belvatix.android.signup.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video behind VideoIndexActivity. A VideoView keeps the video's aspect ratio inside the size it is given and
 * leaves bars; this one fills the size its layout gives it, which the screen sets to cover the display at the
 * video's ratio.
 */
public class VideoBackgroundView extends VideoView {

    public VideoBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
