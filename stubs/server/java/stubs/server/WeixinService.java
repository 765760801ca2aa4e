package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the replacement server (see ReplacementServer): stands in for WeChat's sign-in service. A
 * WeChat user who agrees to sign in to the app gets a one-time code (authorize, what the WeChat app
 * hands back in SendAuth.Resp); the code is exchanged once for an access token and the user's open id
 * (GET sns/oauth2/access_token, and the app server's oauth2/access_token), and the token reads the
 * user's profile (GET sns/userinfo). Answers in WeChat's field names; errors as WeChat gives them, an
 * errcode and errmsg.
 */
final class WeixinService implements HttpHandler {

    private final Map<String, String> nicknames = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    /** A WeChat user agrees to sign in: returns the one-time code WeChat gives the app. */
    synchronized String authorize(String openId, String nickname) {
        nicknames.put(openId, nickname);
        String code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        codes.put(code, openId);
        System.out.println("[weixin] " + nickname + " (" + openId + ") authorized, code " + code);
        return code;
    }

    /** Exchanges a code once: {access_token, expires_in, refresh_token, openid, scope}, or null. */
    synchronized JsonObject exchange(String code) {
        String openId = code == null ? null : codes.remove(code);
        if (openId == null) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, openId);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("expires_in", 7200);
        answer.addProperty("refresh_token", UUID.randomUUID().toString());
        answer.addProperty("openid", openId);
        answer.addProperty("scope", "snsapi_userinfo");
        return answer;
    }

    /** The open id a WeChat access token was issued for, or null. */
    synchronized String openIdOf(String accessToken) {
        return accessToken == null ? null : tokens.get(accessToken);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = Api.parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = null;
        if (path.equals("/sns/oauth2/access_token") && "authorization_code".equals(query.get("grant_type"))) {
            answer = exchange(query.get("code"));
            if (answer == null) {
                answer = error(40029, "invalid code");
            }
        } else if (path.equals("/sns/userinfo")) {
            String openId = openIdOf(query.get("access_token"));
            if (openId == null || !openId.equals(query.get("openid"))) {
                answer = error(40001, "invalid credential, access_token is invalid or not latest");
            } else {
                answer = new JsonObject();
                answer.addProperty("openid", openId);
                answer.addProperty("nickname", nicknames.get(openId));
                answer.addProperty("sex", 0);
                answer.addProperty("headimgurl", "");
                answer.add("privilege", new JsonArray());
            }
        }
        if (answer == null) {
            answer = error(40066, "invalid url");
        }
        System.out.println("[weixin] GET " + path + " -> " + answer.has("errcode"));
        Api.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", code);
        answer.addProperty("errmsg", message);
        return answer;
    }
}
