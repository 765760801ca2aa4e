/*
 * Checks that both preference helpers keep their values across a second init on the same file, and
 * that UriUtil turns an upload type and key into a full address. Calling init again is how the
 * test forces each helper to read its file afresh. The uncached helper is then cleared. The
 * address checks cover a type given by value and by enum, an unknown type, a key that is already
 * an address, a null key and a host override.
 */
package com.basic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.belvatix.be.model.UploadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesAndAddressesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesSurviveARestartOfTheHelper() {
        SharePrefsWithCacheUtil withCache = SharePrefsWithCacheUtil.getInstance();
        withCache.init(app, "earmo_sp_with_cache");
        withCache.setInt("CURRENT_MEMBER42", 7);
        withCache.setFloat("LAST_SCALE", 1.5f);
        withCache.setBoolean("TEMP_FIRST", true);
        withCache.setString("LABEL_TEMP_UNDIS42", "{\"id\":3}");

        // A restart drops the memory copy and loads the file again.
        withCache.init(app, "earmo_sp_with_cache");
        assertEquals(7, withCache.getInt("CURRENT_MEMBER42", 0));
        assertEquals(1.5f, withCache.getFloat("LAST_SCALE", 0f), 0f);
        assertTrue(withCache.getBoolean("TEMP_FIRST", false));
        assertEquals("{\"id\":3}", withCache.getString("LABEL_TEMP_UNDIS42", ""));
        // The key holds a string, so reading it as an int gives the default -1.
        assertEquals(-1, withCache.getInt("LABEL_TEMP_UNDIS42", -1));

        SharePrefsNoCacheUtil noCache = SharePrefsNoCacheUtil.getInstance();
        noCache.init(app, "earmo_sp_no_cache");
        noCache.setString("LOCATION", "TR");
        noCache.setBoolean("CACHE_UPLOAD_MOBILE_DEVICE_INFO", true);
        noCache.init(app, "earmo_sp_no_cache");
        assertEquals("TR", noCache.getString("LOCATION", ""));
        assertTrue(noCache.getBoolean("CACHE_UPLOAD_MOBILE_DEVICE_INFO", false));
        // Signing out clears it.
        noCache.clear();
        // After clear, both keys give back their defaults.
        assertEquals("", noCache.getString("LOCATION", ""));
        assertFalse(noCache.getBoolean("CACHE_UPLOAD_MOBILE_DEVICE_INFO", false));
    }

    @Test
    public void fullAddressOfAnUploadedFile() {
        // The full address is the type's host, a slash, then the key, so avatar/42.jpg becomes the
        // host followed by /avatar/42.jpg.
        assertEquals(UploadInfo.Type.AVATAR.getHost() + "/avatar/42.jpg",
                UriUtil.getFullString(UploadInfo.Type.AVATAR.getValue(), "avatar/42.jpg"));
        assertEquals(UploadInfo.Type.DAILY_NOTES_IMAGES.getHost() + "/daily_notes/42/a.jpg",
                UriUtil.getFullString(UploadInfo.Type.DAILY_NOTES_IMAGES, "daily_notes/42/a.jpg"));
        // An unknown type is served by DEFAULT; addresses and empty keys are kept as they are.
        assertEquals(UploadInfo.Type.DEFAULT.getHost() + "/x.png", UriUtil.getFullString(99, "x.png"));
        assertEquals("https://wx.example/head/1", UriUtil.getFullString(UploadInfo.Type.AVATAR, "https://wx.example/head/1"));
        assertNull(UriUtil.getFullString(UploadInfo.Type.AVATAR.getValue(), null));

        // The override is undone with null in finally so it cannot leak into other tests.
        UriUtil.setHost("http://localhost:8080/files");
        try {
            assertEquals("http://localhost:8080/files/poo_poo/42/1.jpg",
                    UriUtil.getFullString(UploadInfo.Type.POO_POO.getValue(), "poo_poo/42/1.jpg"));
        } finally {
            UriUtil.setHost(null);
        }
    }
}
