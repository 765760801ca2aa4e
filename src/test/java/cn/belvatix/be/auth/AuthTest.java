/*
 * Pins PasswordUtils.encryptPassword to a fixed hex output and checks that it refuses empty and
 * null input with BelvatixException. It then builds a request signature by hand with javax.crypto
 * HmacSHA1 and compares it with Signer.signToBase64. The string to sign is the method, each header
 * as name:value in insertion order, and the path, joined by newlines, keyed with the password
 * hash. Changing only the path must change the signature.
 */
package cn.belvatix.be.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import cn.belvatix.be.exception.BelvatixException;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.io.BaseEncoding;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * The password form the app and the server share, and the signed authorization header built from it.
 */
public class AuthTest {

    @Test
    public void passwordIsHashedTheSameWayEveryTime() throws Exception {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                PasswordUtils.encryptPassword("abc"));
        assertNotEquals(PasswordUtils.encryptPassword("abc123"), PasswordUtils.encryptPassword("abc124"));
        // Empty and null are both refused. fail runs only if no exception was thrown.
        for (String refused : new String[]{"", null}) {
            try {
                PasswordUtils.encryptPassword(refused);
                fail("accepted " + refused);
            } catch (BelvatixException expected) {
            }
        }
    }

    @Test
    public void signsMethodHeadersAndPathWithTheSecret() throws Exception {
        // 86,400,000 ms is exactly one day after the epoch, so the GMT date is 2 January 1970, a
        // Friday.
        String date = DateUtils.getGMTDatetime(new Date(86_400_000L));
        assertEquals("Fri, 02 Jan 1970 00:00:00 GMT", date);
        // LinkedListMultimap keeps insertion order, and that order matches the header lines in the
        // hand-built string below.
        LinkedListMultimap<String, String> headers = LinkedListMultimap.create();
        headers.put("date", date);
        headers.put("content-type", "application/json; charset=utf-8");
        String secret = PasswordUtils.encryptPassword("abc123");

        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String signed = "PUT\ndate:" + date + "\ncontent-type:application/json; charset=utf-8\n/user/5/password";
        String expected = BaseEncoding.base64().encode(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));

        assertEquals(expected, Signer.signToBase64("PUT", new URI("/user/5/password"), headers, secret, SignAlgorithm.HmacSHA1));
        assertNotEquals(expected, Signer.signToBase64("PUT", new URI("/user/6/password"), headers, secret, SignAlgorithm.HmacSHA1));
    }
}
