package stubs.server;

import cn.belvatix.be.auth.SignAlgorithm;
import cn.belvatix.be.auth.Signer;

import com.google.common.collect.LinkedListMultimap;

import java.net.URI;

/**
 * Part of the replacement server (see ReplacementServer): who sent a request, checked the way the app's
 * HeadersAndQueryParamsInterceptor credits it. Either the query parameter service_access_token holds a
 * token this server issued (GET oauth2/service_access_token) and the authorization header its type; or
 * the authorization header is "Belvatix-V1:userId:signature" (or "Belvatix-V3:userId:signature:appKey")
 * where the signature is the app's own Signer HMAC-SHA1 over the method, the path without its first three
 * characters ("/v1") and the date and content-type headers, keyed with the password hash the account
 * holds. A request that fails gets 403.
 */
final class Auth {

    private static final String CONTENT_TYPE = "application/json; charset=utf-8";

    private final Store store;

    Auth(Store store) {
        this.store = store;
    }

    /** The user a request comes from, or 0 when it carries no valid credentials. */
    int identify(Api.Req r) {
        String header = r.headers.getFirst("authorization");
        String token = r.query.get("service_access_token");
        if (token != null) {
            Integer user = store.serviceTokens.get(token);
            return user != null && AccountRoutes.TOKEN_TYPE.equals(header) ? user : 0;
        }
        String[] parts = header == null ? new String[0] : header.split(":");
        if (parts.length < 3 || !(parts[0].equals("Belvatix-V1") || parts[0].equals("Belvatix-V3"))) {
            return 0;
        }
        try {
            int user = Integer.parseInt(parts[1]);
            String key = store.users.containsKey(user) ? Store.str(store.users.get(user), "password") : null;
            LinkedListMultimap<String, String> signed = LinkedListMultimap.create();
            signed.put("date", r.headers.getFirst("date"));
            signed.put("content-type", CONTENT_TYPE);
            String expected = key == null ? null
                    : Signer.signToBase64(r.method, new URI(r.rawPath.substring(3)), signed, key, SignAlgorithm.HmacSHA1);
            return parts[2].equals(expected) ? user : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The user a request comes from; 403 when it carries no valid credentials. */
    int check(Api.Req r) {
        int user = identify(r);
        if (user == 0) {
            throw new Api.Fail(403, 403);
        }
        return user;
    }
}
