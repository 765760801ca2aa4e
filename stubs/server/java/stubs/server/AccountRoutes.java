package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

import static stubs.server.Api.Access.OPEN;
import static stubs.server.Api.Access.USER;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * Part of the replacement server (see ReplacementServer): the accounts of UserR2API (existence checks,
 * SMS codes, registration, login, password changes and resets, the profile, the user app info, family
 * members, social links) and the app server's WeChat sign-in (oauth2/access_token, the service access
 * token). Error codes are the app's ErrorCode values: 10003 no such user, 10006 bad request, 10008 wrong
 * password, 10009 already registered, 10010 third-party sign-in failed, 10019 bad e-mail.
 */
final class AccountRoutes {

    /** The type the app sends back as its authorization header with a service access token. */
    static final String TOKEN_TYPE = "OAuth2";
    private static final String[] SOCIAL = {"weixinId", "weiboId", "qqId"};

    private final Store store;
    private final WeixinService weixin;

    AccountRoutes(Store store, WeixinService weixin) {
        this.store = store;
        this.weixin = weixin;
    }

    void addTo(Api api) {
        api.add("HEAD", "user/0", OPEN, this::exists);
        api.add("PUT", "user/0", OPEN, this::signedOut);
        api.add("GET", "sms_verify_code/{country_code}/{phone}", OPEN, r -> {
            store.sendCode(Store.smsKey(r.i("country_code"), Long.parseLong(r.s("phone"))), "+" + r.s("country_code") + " " + r.s("phone"));
            return null;
        });
        api.add("PUT", "sms_verify_code/{country_code}/{phone}", OPEN, r -> {
            store.checkCode(Store.smsKey(r.i("country_code"), Long.parseLong(r.s("phone"))), num(r.json(), "verifyCode"), false);
            return null;
        });
        api.add("POST", "user", OPEN, this::register);
        api.add("POST", "login", OPEN, this::login);
        api.add("PUT", "password/phone", OPEN, this::resetByPhone);
        api.add("PUT", "password", OPEN, r -> {
            String email = str(r.json(), "email");
            if (store.userWith("email", email) == null) {
                throw new Api.Fail(404, 10003);
            }
            store.sendCode("email:" + email.toLowerCase(), email);
            return null;
        });
        api.add("GET", "oauth2/check", OPEN, this::linkedToSocial);
        api.add("GET", "oauth2/access_token", OPEN, r -> {
            JsonObject token = weixin.exchange(r.q("code"));
            if (token == null || !"weixin".equalsIgnoreCase(r.q("provider"))) {
                throw new Api.Fail(400, 10010);
            }
            JsonObject info = new JsonObject();
            info.add("oauthAccessToken", token.get("access_token"));
            info.add("openId", token.get("openid"));
            return info;
        });
        api.add("GET", "oauth2/service_access_token", OPEN, this::serviceToken);
        api.add("GET", "user/{id}", USER, r -> Store.withoutPassword(store.users.get(r.own("id"))));
        api.add("PUT", "user/{id}", USER, r -> {
            update(store.users.get(r.own("id")), r.json());
            return null;
        });
        api.add("DELETE", "user/{id}", USER, this::unlinkSocial);
        api.add("GET", "user/{id}/detail", USER, this::detail);
        api.add("PUT", "user/{id}/password", USER, r -> {
            JsonObject user = store.users.get(r.own("id"));
            JsonObject body = r.json();
            if (!str(user, "password").equals(str(body, "oldPassword")) || str(body, "newPassword") == null) {
                throw new Api.Fail(400, 10008);
            }
            user.addProperty("password", str(body, "newPassword"));
            return null;
        });
        api.add("POST", "user/{id}/user_app_info", USER, this::saveAppInfo);
        api.add("PUT", "user/{id}/temporary/bind", USER, this::bindGuest);
        api.add("GET", "family_member/list/{id}", USER, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject member : store.members.values()) {
                if (num(member, "userId") == r.own("id")) {
                    list.add(member);
                }
            }
            return list;
        });
        api.add("POST", "{id}/family_member", USER, r -> {
            JsonObject member = r.json();
            member.addProperty("id", store.newId());
            member.addProperty("userId", r.own("id"));
            store.members.put(num(member, "id"), member);
            JsonObject result = new JsonObject();
            result.add("familyMemberId", member.get("id"));
            return result;
        });
        api.add("PUT", "family_member/{id}", USER, r -> {
            JsonObject member = store.member(r.user, r.i("id"));
            for (Map.Entry<String, JsonElement> field : r.json().entrySet()) {
                member.add(field.getKey(), field.getValue());
            }
            member.addProperty("id", r.i("id"));
            member.addProperty("userId", r.user);
            return null;
        });
    }

    /** HEAD user/0: 200 when an account has the phone, e-mail, social id or guest id asked, else 404. */
    private Object exists(Api.Req r) {
        if (find(r.qi("country_code"), r.ql("phone_no"), r.q("email"), r.q("temporary_id"),
                r.q("weixin_id"), r.q("weibo_id"), r.q("qq_id")) == null) {
            throw new Api.Fail(404, 10003);
        }
        return null;
    }

    private JsonObject find(long countryCode, long phone, String email, String temporaryId, String... social) {
        JsonObject user = phone > 0 ? store.userWithPhone(countryCode, phone) : null;
        user = user != null ? user : store.userWith("email", email);
        user = user != null ? user : store.userWith("temporaryId", temporaryId);
        for (int i = 0; i < social.length && user == null; i++) {
            user = store.userWith(SOCIAL[i], social[i]);
        }
        return user;
    }

    /** POST user: a phone account (with its SMS code), an e-mail account, or a guest; also its own member. */
    private Object register(Api.Req r) {
        JsonObject body = r.json();
        long phone = Store.lng(body, "phoneNo");
        int countryCode = num(body, "countryCode");
        String email = str(body, "email");
        String guest = str(body, "temporaryId");
        if (str(body, "password") == null || str(body, "password").isEmpty()) {
            throw new Api.Fail(400, 10006);
        }
        if (phone > 0) {
            store.checkCode(Store.smsKey(countryCode, phone), num(body, "verifyCode"), true);
        } else if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Api.Fail(400, 10019);
        } else if (email == null && guest == null) {
            throw new Api.Fail(400, 10006);
        }
        if (find(countryCode, phone, email, email == null ? guest : null) != null) {
            throw new Api.Fail(400, 10009);
        }
        JsonObject result = new JsonObject();
        result.addProperty("userId", create(body));
        return result;
    }

    /** Keeps a new account: the fields the app sent, the country of its phone code, its own member. */
    int create(JsonObject user) {
        int id = store.newId();
        user.addProperty("id", id);
        user.remove("verifyCode");
        JsonObject countries = store.seed.getAsJsonObject("countries");
        String code = String.valueOf(num(user, "countryCode"));
        user.addProperty("country", countries.has(code) ? countries.get(code).getAsString() : store.seed.get("defaultCountry").getAsString());
        user.addProperty("availablePoints", 0);
        if (!user.has("createTime")) {
            user.addProperty("createTime", Store.now());
        }
        JsonObject self = new JsonObject();
        self.addProperty("id", store.newId());
        self.addProperty("userId", id);
        self.add("nickname", user.get("nickname"));
        self.addProperty("role", 1);
        // every member carries a gender (the app reads it unboxed); registration asks none, so the first value
        self.addProperty("gender", "Female");
        self.addProperty("status", 1);
        self.add("timezone", user.get("registerTimezone"));
        store.members.put(num(self, "id"), self);
        user.addProperty("selfMemberId", num(self, "id"));
        JsonObject appInfo = new JsonObject();
        appInfo.addProperty("id", id);
        appInfo.addProperty("userId", id);
        appInfo.add("phoneId", user.get("phoneId"));
        store.appInfos.put(id, appInfo);
        store.users.put(id, user);
        JsonObject welcome = store.seed.getAsJsonObject("welcomeMessage");
        int language = str(user, "country").equals("CN") ? 1 : str(user, "country").equals("TR") ? 3 : 2;
        store.message(id, 1, Store.text(welcome.getAsJsonObject("title"), language), Store.text(welcome.getAsJsonObject("content"), language));
        System.out.println("[server] account " + id + " registered");
        return id;
    }

    /**
     * POST login: by phone, e-mail or guest id with the password hash (wrong: 10008), or by a social id
     * for a request carrying that account's service access token; the social answer holds the hash the
     * app then signs with.
     */
    private Object login(Api.Req r) {
        JsonObject body = r.json();
        for (String social : SOCIAL) {
            JsonObject user = store.userWith(social, str(body, social));
            if (user != null) {
                if (r.user != num(user, "id")) {
                    throw new Api.Fail(403, 10010);
                }
                return user;
            }
        }
        String email = str(body, "email");
        JsonObject user = email != null ? store.userWith("email", email)
                : Store.lng(body, "phoneNo") > 0 ? store.userWithPhone(num(body, "countryCode"), Store.lng(body, "phoneNo"))
                : store.userWith("temporaryId", str(body, "temporaryId"));
        if (user == null) {
            throw new Api.Fail(400, 10003);
        }
        if (!str(user, "password").equals(str(body, "password"))) {
            throw new Api.Fail(400, 10008);
        }
        return Store.withoutPassword(user);
    }

    /** PUT password/phone: a new password hash for the phone's account, with the SMS code sent to it. */
    private Object resetByPhone(Api.Req r) {
        JsonObject body = r.json();
        long phone = Store.lng(body, "phoneNo");
        JsonObject user = store.userWithPhone(num(body, "countryCode"), phone);
        if (user == null) {
            throw new Api.Fail(404, 10003);
        }
        store.checkCode(Store.smsKey(num(body, "countryCode"), phone), num(body, "verifyCode"), true);
        user.addProperty("password", str(body, "password"));
        return null;
    }

    /** PUT user/0?phone_no: after sign-out the phone no longer holds the session (its phone id is cleared). */
    private Object signedOut(Api.Req r) {
        JsonObject user = store.userWithPhone(0, r.ql("phone_no"));
        if (user == null) {
            throw new Api.Fail(404, 10003);
        }
        user.add("phoneId", r.json().get("phoneId"));
        store.appInfos.get(num(user, "id")).add("phoneId", r.json().get("phoneId"));
        return null;
    }

    /**
     * Copies the fields sent, except those only the server sets, and as the app merges its own copy
     * (UserStorage.updateUser), leaves out empty texts and zeros: they mean "not given".
     */
    private void update(JsonObject user, JsonObject body) {
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            String name = field.getKey();
            JsonElement value = field.getValue();
            boolean fixed = name.equals("id") || name.equals("password") || name.equals("availablePoints")
                    || name.equals("phoneNo") || name.equals("email") || name.equals("countryCode") || name.equals("country");
            boolean unset = value.isJsonNull() || value.isJsonPrimitive() && (value.getAsJsonPrimitive().isString()
                    ? value.getAsString().isEmpty() : value.getAsJsonPrimitive().isNumber() && value.getAsDouble() == 0);
            if (!fixed && !unset) {
                user.add(name, field.getValue());
            }
        }
    }

    private Object detail(Api.Req r) {
        int id = r.own("id");
        JsonObject detail = new JsonObject();
        detail.add("user", Store.withoutPassword(store.users.get(id)));
        detail.add("userAppInfo", store.appInfos.get(id));
        if (r.qb("check_device")) {
            JsonArray devices = new JsonArray();
            for (JsonObject device : store.devices) {
                if (num(device, "userId") == id) {
                    devices.add(device);
                }
            }
            detail.add("devices", devices);
        }
        return detail;
    }

    /** POST user_app_info: the phone's details, family role, chosen banner; a social id sent links it. */
    private Object saveAppInfo(Api.Req r) {
        int id = r.own("id");
        JsonObject body = r.json();
        JsonObject user = store.users.get(id);
        for (String social : SOCIAL) {
            String value = str(body, social);
            JsonObject owner = store.userWith(social, value);
            if (owner != null && owner != user) {
                throw new Api.Fail(400, 10009);
            }
            if (value != null && !value.isEmpty()) {
                user.addProperty(social, value);
            } else {
                body.add(social, user.get(social));
            }
        }
        body.addProperty("id", id);
        body.addProperty("userId", id);
        store.appInfos.put(id, body);
        user.add("phoneId", body.get("phoneId"));
        return null;
    }

    /** DELETE user/{id}?weixin&weibo&qq: unlinks the social accounts flagged true. */
    private Object unlinkSocial(Api.Req r) {
        int id = r.own("id");
        String[] flags = {"weixin", "weibo", "qq"};
        for (int i = 0; i < SOCIAL.length; i++) {
            if (r.qb(flags[i])) {
                store.users.get(id).remove(SOCIAL[i]);
                store.appInfos.get(id).remove(SOCIAL[i]);
            }
        }
        return null;
    }

    /** GET oauth2/check: whether the phone's or e-mail's account is linked to any social account asked. */
    private Object linkedToSocial(Api.Req r) {
        JsonObject user = find(r.qi("country_code"), r.ql("phone_no"), r.q("email"), null);
        String[] flags = {"weixin", "weibo", "qq"};
        boolean linked = false;
        for (int i = 0; i < SOCIAL.length && user != null; i++) {
            linked |= r.qb(flags[i]) && str(user, SOCIAL[i]) != null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("booleanResponse", linked);
        return answer;
    }

    /** PUT temporary/bind: the guest account takes a phone (with its SMS code) or an e-mail, and a password. */
    private Object bindGuest(Api.Req r) {
        JsonObject user = store.users.get(r.own("id"));
        JsonObject body = r.json();
        long phone = Store.lng(body, "phoneNo");
        String email = str(body, "email");
        if (find(num(body, "countryCode"), phone, email, null) != null) {
            throw new Api.Fail(400, 10009);
        }
        if (phone > 0) {
            store.checkCode(Store.smsKey(num(body, "countryCode"), phone), num(body, "verifyCode"), true);
            user.addProperty("phoneNo", phone);
            user.addProperty("countryCode", num(body, "countryCode"));
        } else if (email != null) {
            user.addProperty("email", email);
        } else {
            throw new Api.Fail(400, 10006);
        }
        user.add("password", body.get("password"));
        return null;
    }

    /** GET oauth2/service_access_token: for a WeChat access token of the linked account's open id. */
    private Object serviceToken(Api.Req r) {
        String openId = r.q("open_id");
        if (!"weixin".equalsIgnoreCase(r.q("provider")) || openId == null || !openId.equals(weixin.openIdOf(r.q("access_token")))) {
            throw new Api.Fail(400, 10011);
        }
        JsonObject user = store.userWith("weixinId", openId);
        if (user == null) {
            throw new Api.Fail(404, 10003);
        }
        String token = UUID.randomUUID().toString();
        store.serviceTokens.put(token, num(user, "id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("expire", Store.now() + 30L * 24 * 3600);
        answer.addProperty("type", TOKEN_TYPE);
        return answer;
    }
}
