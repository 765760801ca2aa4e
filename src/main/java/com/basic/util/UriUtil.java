package com.basic.util;

import android.text.TextUtils;

import cn.belvatix.be.model.UploadInfo;

/**
 * Full addresses of uploaded files. The server stores a file's key (the name it was uploaded
 * under); the file is served by the host of its upload type.
 */
public class UriUtil {

    /**
     * When set, serves every upload type instead of the types' own hosts.
     */
    private static String host;

    /**
     * Points every upload type at one host, such as a replacement server on this machine; null
     * gives each type its own host back.
     */
    public static void setHost(String host) {
        UriUtil.host = host;
    }

    /**
     * The full address of the file stored under key for the upload type's value: the type's
     * host, "/" and the key. A key that already is an address (http or https), or an empty one,
     * comes back unchanged.
     */
    public static String getFullString(int type, String key) {
        return getFullString(UploadInfo.Type.fromValue(type), key);
    }

    public static String getFullString(UploadInfo.Type type, String key) {
        if (TextUtils.isEmpty(key) || key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        return (host != null ? host : type.getHost()) + "/" + key;
    }
}
