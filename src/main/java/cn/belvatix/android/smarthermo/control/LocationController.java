/*
 * Singleton that stores a country code string in SharePrefsNoCacheUtil under LOCATION and picks
 * shop URLs from it. The resource URLs are used by default, and fixed store URLs are used when the
 * code is "TR".
 */
package cn.belvatix.android.smarthermo.control;

import android.content.Context;

import cn.belvatix.android.smarthermo.R;

import com.basic.util.SharePrefsNoCacheUtil;

public class LocationController {
    private static final String LOCATION = "LOCATION";

    private static LocationController instance = new LocationController();

    public static LocationController getInstance() {
        return instance;
    }

    private LocationController() {

    }

    public void saveLocation(String location) {
        SharePrefsNoCacheUtil.getInstance().setString(LOCATION, location);
    }

    public String getCurrentCountryCode() {
        // Returns an empty string until saveLocation has been called.
        return SharePrefsNoCacheUtil.getInstance().getString(LOCATION, "");
    }

    public boolean isInTurKey() {
        String currentCountryCode = getCurrentCountryCode();
        // The comparison is case-sensitive and null-tolerant, so "tr" or a missing code give
        // false.
        return "TR".equals(currentCountryCode);
    }

    public String getLocationShopUrl(Context context) {
        String url = context.getString(R.string.shop_url);
        if (isInTurKey()) {
            url = "http://www.tr-store.example";
        }
        return url;
    }

    public String getLocationShopUrlItem(Context context) {
        String url = context.getString(R.string.shop_item_url);
        if (isInTurKey()) {
            // The %1$s placeholder takes one argument when a caller formats this string.
            url = "http://www.tr-store.example/%1$s";
        }
        return url;
    }
}
