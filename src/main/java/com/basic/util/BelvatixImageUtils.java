/*
 * Static helpers over Glide load URLs or resources into ImageViews, plain, circle-cropped,
 * corner-rounded or as GIFs with a set loop count. compressMulti shrinks local pictures into JPEG
 * files in the cache. It decodes each picture twice, once for its size only and once downsampled
 * by a power of two, then hands each result to the listener on the main thread.
 */
package com.basic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Image loading through Glide 4, and picture compression before upload.
 */
public class BelvatixImageUtils {

    /**
     * Longest side, in pixels, of a compressed picture.
     */
    private static final int COMPRESS_MAX_SIDE = 1280;
    /**
     * JPEG quality on the 0–100 scale used by Bitmap.compress.
     */
    private static final int COMPRESS_QUALITY = 80;

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        // The placeholder drawable resource shows until the picture is ready.
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    public static void loadAsRoundImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    public static void loadAsRoundImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).circleCrop().into(imageView);
    }

    /**
     * Fills the view, cropping the picture, with corners rounded by radius pixels.
     */
    public static void loadAsCornerRadiusImage(Context context, float radius, String url, ImageView imageView) {
        // The crop runs before the rounding, so the corners are rounded on the view-sized result;
        // the radius cast drops any fraction, so 12.7 becomes 12.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners((int) radius)).into(imageView);
    }

    /**
     * Shows an animated GIF resource, repeating without end. A still picture shows as it is.
     */
    public static void loadGif(Context context, Integer resId, ImageView imageView) {
        loadGif(context, resId, imageView, GifDrawable.LOOP_FOREVER);
    }

    /**
     * Shows an animated GIF resource, played loopCount times.
     */
    public static void loadGif(Context context, Integer resId, ImageView imageView, final int loopCount) {
        Glide.with(context).load(resId).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide go on with its usual failure handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Still pictures decode to other Drawable types and are left as they are.
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(loopCount);
                }
                // Returning false lets Glide put the drawable into the view itself.
                return false;
            }
        }).into(imageView);
    }

    /**
     * Compresses each picture into a JPEG no longer than COMPRESS_MAX_SIDE on its longest side,
     * in the cache folder "compress". Runs on the calling thread (call it off the main thread);
     * the listener hears of each picture, in order, on the main thread.
     */
    public static void compressMulti(Context context, List<String> paths, final CompressListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        for (int i = 0; i < paths.size(); i++) {
            try {
                // Millis plus the index keep names distinct within one call, even in the same
                // millisecond: "<millis>_0.jpg", "<millis>_1.jpg".
                final File file = compress(paths.get(i), new File(dir, System.currentTimeMillis() + "_" + i + ".jpg"));
                // Posts go to one looper in loop order, so the listener hears of the pictures in
                // the order of paths.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.doCompressSuccess(file);
                    }
                });
            } catch (final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.doCompressError(e);
                    }
                });
            }
        }
    }

    private static File compress(String path, File out) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until the longest side fits: for 4000×3000, 4000 and 2000 exceed 1280, 1000
        // doesn't, so the sample size is 4. For an unreadable file the bounds are -1, so the size
        // stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > COMPRESS_MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A picture that can't be decoded turns into an IOException, which compressMulti reports
        // through doCompressError.
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, stream);
        } finally {
            // Frees the pixel memory in finally, so it happens even when writing fails; the bitmap
            // can't be used afterwards.
            bitmap.recycle();
        }
        return out;
    }

    public interface CompressListener {
        void doCompressSuccess(File file);

        void doCompressError(Throwable e);
    }
}
