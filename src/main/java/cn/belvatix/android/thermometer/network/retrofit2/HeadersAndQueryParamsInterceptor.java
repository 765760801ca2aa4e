/*
 * An OkHttp interceptor that adds credentials to every outgoing request except log and pingback
 * calls. The four credential fields are set by the constructor and later replaced together by
 * update, which holds the instance lock. intercept reads them under that same lock, so one request
 * never mixes old and new values. If the token has a type, that type is sent as the authorization
 * header. Otherwise, if encrypt is non-empty, getHeader signs the request with HMAC-SHA1 and
 * supplies authorization and date headers. The chain proceeds outside the lock.
 */
package cn.belvatix.android.thermometer.network.retrofit2;

import android.text.TextUtils;

import cn.belvatix.be.auth.DateUtils;
import cn.belvatix.be.auth.SignAlgorithm;
import cn.belvatix.be.auth.Signer;
import cn.belvatix.be.exception.BelvatixException;
import cn.belvatix.be.model.ServiceAccessToken;

import com.google.common.collect.LinkedListMultimap;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadersAndQueryParamsInterceptor implements Interceptor {
    private ServiceAccessToken serviceAccessToken;

    private int userId;

    private String encrypt;

    private String appKey;

    public HeadersAndQueryParamsInterceptor(ServiceAccessToken serviceAccessToken, int userId, String encrypt, String appKey) {
        this.serviceAccessToken = serviceAccessToken;
        this.userId = userId;
        this.encrypt = encrypt;
        this.appKey = appKey;
    }

    public synchronized void update(ServiceAccessToken serviceAccessToken, int userId, String encrypt, String appKey) {
        this.serviceAccessToken = serviceAccessToken;
        this.userId = userId;
        this.encrypt = encrypt;
        this.appKey = appKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl originalHttpUrl = original.url();

        // Requests whose URL contains "/log?" or ends with "/pingback" or "/pingback/path" are
        // sent unchanged, with no token and no signature.
        if (!TextUtils.isEmpty(originalHttpUrl.toString())) {
            String url = originalHttpUrl.toString();
            //排除log url
            if (url.contains("/log?") || url.endsWith("/pingback") || url.endsWith("/pingback/path")) {
                Request.Builder requestBuilder = original.newBuilder();
                // If NoSuchElementException escapes here, it is only logged, and control falls
                // through to the decorated path below.
                try {
                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                } catch (NoSuchElementException e) {
                    Logger.e("HeadersAndQueryParamsInterceptor NoSuchElementException");
                }
            }
        }

        // Request customization: add request headers and query params
        Request request;
        // Locks on the same monitor as update, so the token, userId, encrypt and appKey read below
        // all come from a single update.
        synchronized (this) {
            HttpUrl url;
            HttpUrl.Builder urlBuilder = originalHttpUrl.newBuilder();

            // addQueryParameter appends a parameter, so a service_access_token already present in
            // the URL is kept alongside the new one.
            if (serviceAccessToken != null && serviceAccessToken.getToken() != null) {
                urlBuilder.addQueryParameter("service_access_token", serviceAccessToken.getToken());
            }

            url = urlBuilder.build();

            Request.Builder requestBuilder = original.newBuilder()
                    .url(url);
            // A token type takes precedence over signing. When the token has no type and encrypt
            // is empty, the request carries only the rebuilt URL and no authorization header.
            if (serviceAccessToken != null && serviceAccessToken.getType() != null) {
                requestBuilder.addHeader("authorization", serviceAccessToken.getType());
            } else if (!TextUtils.isEmpty(encrypt)) {
                // The signed path comes from url.url().getPath(), which leaves out the query
                // string, so the service_access_token parameter is not part of the signature.
                Map<String, String> headers = getHeader(original.method(), userId, url.url().getPath(), encrypt);

                if (headers != null) {
                    for (String key : headers.keySet()) {
                        requestBuilder.addHeader(key, headers.get(key));
                    }
                }
            }

            request = requestBuilder.build();
        }
        // The network call runs after the lock is released, so a slow request never blocks update.
        return chain.proceed(request);
    }

    private Map<String, String> getHeader(String method, int userId, String url, String encrypt) {
        Map<String, String> map = new HashMap<>();
        LinkedListMultimap<String, String> linkedListMultimap = LinkedListMultimap.create();
        // One date string is both signed and sent as the date header, so the two values match
        // exactly.
        String dateString = DateUtils.getGMTDatetime(new Date());
        linkedListMultimap.put("date", dateString);
        linkedListMultimap.put("content-type", "application/json; charset=utf-8");

        try {
            // Drops the first three characters of the path; for example, "/v1/users" becomes
            // "/users" before it is signed.
            String s = url.substring(3, url.length());
            String signature = Signer.signToBase64(method, new URI(s), linkedListMultimap, encrypt, SignAlgorithm.HmacSHA1);

            // With an appKey the header is "Belvatix-V3:<userId>:<signature>:<appKey>"; without
            // one it is "Belvatix-V1:<userId>:<signature>".
            if (!TextUtils.isEmpty(appKey)) {
                map.put("authorization", "Belvatix-V3:" + userId + ":" + signature + ":" + appKey);
            } else {
                map.put("authorization", "Belvatix-V1:" + userId + ":" + signature);
            }
            map.put("date", dateString);
        } catch (BelvatixException | URISyntaxException | NoSuchMethodError | NullPointerException e) {
            e.printStackTrace();
        }
        return map;
    }

}
