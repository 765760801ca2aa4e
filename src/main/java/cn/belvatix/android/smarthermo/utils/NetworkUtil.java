package cn.belvatix.android.smarthermo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.belvatix.android.smarthermo.R;

import com.basic.util.ToastManager;

/**
 * 网络状态
 */
public class NetworkUtil {

    /**
     * Whether the device has a connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Like isNetworkConnected, but without a network it also tells the user so in a toast.
     */
    public static boolean checkNetwork(Context context) {
        if (isNetworkConnected(context)) {
            return true;
        }
        ToastManager.showToastShort(context, R.string.remind_network_not_connected);
        return false;
    }
}
