/*
 * Layout for the Bluetooth connecting screen: a fixed image with an animated loading image behind
 * it, both taken from R.layout.ble_loading. loading() starts the animation, and hiding the view
 * stops it.
 */
package cn.belvatix.android.smarthermo.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.belvatix.android.smarthermo.R;
import cn.belvatix.android.thermometer.sys.widgets.loading.LoadingImageView;

/**
 *
 * 连接中界面（提示扫描、连接，断开界面）
 */
public class BleLoading extends RelativeLayout {

    private ImageView image;

    private LoadingImageView loadingImageView;

    public BleLoading(Context context) {
        super(context);
        initView();
    }

    public BleLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BleLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.ble_loading, this);
        image = (ImageView)findViewById(R.id.image);
        loadingImageView = (LoadingImageView)findViewById(R.id.loading_bg);
    }

    /**
     * 开始加载
     * */
    public void loading() {
        loadingImageView.start();
    }

    public void setImage(int drawableId) {
        image.setImageResource(drawableId);
    }

    public void clearImage() {
        image.setImageDrawable(null);
    }

    public void setLoadingImage(int drawableId) {
        loadingImageView.setImageResource(drawableId);
    }

    /**
     * Hiding the view stops the animation, but making it visible again does not restart it;
     * loading() has to be called again.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == GONE || visibility == INVISIBLE) {
            loadingImageView.end();
        }
    }

}
