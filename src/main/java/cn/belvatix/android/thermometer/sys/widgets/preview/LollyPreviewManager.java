/*
 * Opens a full-screen dialog holding a ViewPager whose pages are image views made on demand, one
 * for each entry of urls, and each is loaded with Glide. The adapter's tap handlers all close the
 * same dialog, so a tap on any page dismisses the preview.
 */
package cn.belvatix.android.thermometer.sys.widgets.preview;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows photos full screen, one page each, from the given one on; a swipe turns the page, a tap closes the preview.
 */
public class LollyPreviewManager {

    /**
     * urls holds web addresses or file paths; position is the photo shown first.
     */
    public static void preview(Activity activity, final List<String> urls, int position) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Glide fetches the web address or file path and fills the view once the image has
                // loaded.
                Glide.with(image).load(urls.get(page)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int page, Object object) {
                // Pages that the pager drops are removed, then made and loaded again when they
                // come back.
                container.removeView((View) object);
            }
        });
        // The first page is chosen before the pager is shown, so the preview opens there and not
        // at page 0.
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
