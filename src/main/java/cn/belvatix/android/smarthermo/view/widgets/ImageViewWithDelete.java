/*
 * Shows an image, loaded from a URL or a resource, with a separate delete button whose taps are
 * reported through a Callback. It keeps two strings apart: fullUrl records what setImage loaded,
 * while url is the value handed to the delete callback.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.belvatix.android.smarthermo.R;

import com.basic.util.Callback;
import com.basic.util.CommonUtil;
import com.basic.util.BelvatixImageUtils;

public class ImageViewWithDelete extends FrameLayout {

    private ImageView image;
    private ImageView deleteImage;
    /**
     * Set only through setUrl; the delete callback passes this, not fullUrl, and reads it at tap
     * time, so it is null unless setUrl was called.
     */
    private String url;
    private String fullUrl;

    public ImageViewWithDelete(Context context) {
        super(context);
        init(context);
    }

    public ImageViewWithDelete(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.micro_class_image_with_delete, this);
        image = (ImageView) findViewById(R.id.pic);
        deleteImage = (ImageView) findViewById(R.id.picDel);
    }

    public void setImage(String url) {
        this.fullUrl = url;
        BelvatixImageUtils.load(getContext(), url, image, R.drawable.logo_placehold);
    }

    /**
     * Loading a resource leaves fullUrl as it was.
     */
    public void setImage(int res) {
        image.setImageResource(res);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public void enableDelete(boolean enable) {
        if (enable) {
            deleteImage.setVisibility(VISIBLE);
        } else {
            deleteImage.setVisibility(GONE);
        }
    }

    /**
     * The callback always gets true plus the current url; quick repeat taps that CommonUtil flags
     * are dropped. Calling this again replaces the previous listener.
     */
    public void setOnDeleteListen(final Callback cb) {
        deleteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastDoubleClick()) {
                    return;
                }
                cb.doCallback(true, url);
            }
        });
    }
}
