package cn.belvatix.be.auth;

import cn.belvatix.be.exception.BelvatixException;

import com.google.common.collect.Multimap;
import com.google.common.io.BaseEncoding;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Signer {

    /**
     * Signs a request with a shared secret and returns the MAC in Base64. The string signed is,
     * joined by "\n": the method as given, then one "name:value" line per header in the multimap's
     * order, then the URI's raw path, followed by "?" and its raw query when it has one. The MAC
     * key is the secret's UTF-8 bytes.
     * <p>
     * HeadersAndQueryParamsInterceptor signs with the user's encrypted password as the secret and
     * the headers "date" (the value it also sends as the date header) then "content-type" with the
     * fixed value "application/json; charset=utf-8", whatever the body's real type. It passes the
     * request path without its first three characters, so "/v1/user/5" is signed as "/user/5", and
     * sends "Belvatix-V1:userId:signature" (or "Belvatix-V3:userId:signature:appKey") as the
     * authorization header. A verifier rebuilds the same inputs and compares.
     */
    public static String signToBase64(String method, URI uri, Multimap<String, String> headers, String secret,
                                      SignAlgorithm algorithm) throws BelvatixException {
        StringBuilder toSign = new StringBuilder(method).append('\n');
        for (Map.Entry<String, String> header : headers.entries()) {
            toSign.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        toSign.append(uri.getRawPath());
        if (uri.getRawQuery() != null) {
            toSign.append('?').append(uri.getRawQuery());
        }
        try {
            Mac mac = Mac.getInstance(algorithm.name());
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), algorithm.name()));
            byte[] signature = mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8));
            return BaseEncoding.base64().encode(signature);
        } catch (GeneralSecurityException e) {
            throw new BelvatixException("can't sign with " + algorithm, e);
        }
    }
}
