package cn.belvatix.android.thermometer.sns;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Pictures for share messages (thumbnails and their bytes) and the calls to the open APIs of QQ and
 * Weibo.
 */
public class Util {

    /**
     * The bitmap scaled to width x height, then smaller step by step until its encoding in the format
     * takes at most maxKb kilobytes (WeChat takes thumbnails of up to 32 KB).
     */
    public static Bitmap createThumb(Bitmap bmp, int width, int height, int maxKb, Bitmap.CompressFormat format) {
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, width, height, true);
        while (encode(thumb, format).length > maxKb * 1024 && thumb.getWidth() > 1 && thumb.getHeight() > 1) {
            Bitmap smaller = Bitmap.createScaledBitmap(thumb, thumb.getWidth() * 3 / 4, thumb.getHeight() * 3 / 4, true);
            if (thumb != bmp) {
                thumb.recycle();
            }
            thumb = smaller;
        }
        return thumb;
    }

    /**
     * The bitmap encoded in the format at full quality; recycled afterwards when needRecycle.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle, Bitmap.CompressFormat format) {
        byte[] bytes = encode(bmp, format);
        if (needRecycle) {
            bmp.recycle();
        }
        return bytes;
    }

    private static byte[] encode(Bitmap bmp, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(format, 100, out);
        return out.toByteArray();
    }

    /**
     * The Retrofit service of an open API at the host (ending in "/"), which answers in JSON.
     */
    static <T> T api(String host, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Hands the callback the answer's body, or null for an error status or a failed call.
     */
    static <T> Callback<T> answer(final SNSCallback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callback.doCallback(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callback.doCallback(null);
            }
        };
    }
}
