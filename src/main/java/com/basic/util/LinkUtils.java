/*
 * Parses link strings with Android's Uri to sort them into web or "bmt"-scheme links, and to read
 * their query parameters or scheme-specific part.
 */
package com.basic.util;

import android.net.Uri;

public class LinkUtils {

    public enum TYPE {WEB, MC, UNKNOWN}

    /**
     * Any scheme beginning with "http", https included, is WEB; a "bmt" scheme is MC only when the
     * host begins with "mc". The link must carry a scheme, because getScheme's result is used
     * without a check.
     */
    public static TYPE getTypeFromLink(String link) {
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        return scheme.startsWith("http")
                ? TYPE.WEB
                : scheme.startsWith("bmt") && uri.getHost().startsWith("mc")
                ? TYPE.MC
                : TYPE.UNKNOWN;
    }

    public static String getParam(String link, String key) {
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        // Query parameters are read only for "bmt" links; every other scheme returns an empty
        // string.
        if (scheme.startsWith("bmt"))
            return uri.getQueryParameter(key);
        return "";
    }

    public static String getSchemeSpecificPart(String link) {
        Uri uri = Uri.parse(link);
        return uri.getSchemeSpecificPart();
    }
}
