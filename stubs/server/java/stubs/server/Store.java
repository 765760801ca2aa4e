package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement server (see ReplacementServer): everything it keeps, in memory, as the JSON
 * of the app's cn.belvatix.be models (same field names as those classes, so the app's Gson reads them
 * back): accounts with the password hash the app sent, family members, temperatures, body statuses,
 * vaccinations, diary photos, banners, points, orders, WeChat followers, uploaded files; the SMS and
 * e-mail codes it sent; and the seed catalogues of seed.json. One lock (this object) guards it all.
 */
final class Store {

    static final Gson GSON = new Gson();
    static final int CODE_LIFETIME = 10 * 60;
    static final int CODES_PER_HOUR = 10;

    /** The catalogues of seed.json; tests may change them (for example a newer app package). */
    final JsonObject seed;

    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> appInfos = new HashMap<>();
    final Map<Integer, JsonObject> members = new LinkedHashMap<>();
    final List<JsonObject> temperatures = new ArrayList<>();
    final List<JsonObject> bodyStatuses = new ArrayList<>();
    final List<JsonObject> vaccinations = new ArrayList<>();
    final List<JsonObject> diaryImages = new ArrayList<>();
    final List<JsonObject> banners = new ArrayList<>();
    final List<JsonObject> transactions = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> subscribers = new ArrayList<>();
    final List<JsonObject> sentToSubscribers = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> devices = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, Integer> tickets = new HashMap<>();
    final Map<String, Integer> serviceTokens = new HashMap<>();
    final Map<String, Integer> webTokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** The last code sent to each phone ("sms:86:13800000000") or address ("email:a@b.c"). */
    final Map<String, Code> codes = new HashMap<>();
    /** Each request received, "METHOD path body", for tests that check what the app sent. */
    final List<String> received = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    /** A verification code as sent: its value, when it lapses, and the sends in the current hour. */
    static final class Code {
        int value;
        long expires;
        long hourStart;
        int sentThisHour;
    }

    Store() {
        seed = JsonParser.parseString(new String(resource("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement name : seed.getAsJsonArray("files")) {
            files.put(name.getAsString(), resource("files/" + name.getAsString()));
        }
        for (JsonElement banner : seed.getAsJsonArray("banners")) {
            JsonObject b = banner.getAsJsonObject().deepCopy();
            b.addProperty("type", 1);
            banners.add(b);
        }
    }

    static byte[] resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            return Api.readAll(in);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("missing server resource " + name, e);
        }
    }

    int newId() {
        return ++nextId;
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** Generates a 6-digit code for key, keeps it and prints it (the stand-in for the SMS or mail gateway). */
    int sendCode(String key, String to) {
        Code code = codes.get(key);
        long now = now();
        if (code == null) {
            code = new Code();
            codes.put(key, code);
        }
        if (now - code.hourStart >= 3600) {
            code.hourStart = now;
            code.sentThisHour = 0;
        }
        if (code.sentThisHour >= CODES_PER_HOUR) {
            throw new Api.Fail(400, 10024);
        }
        code.sentThisHour++;
        code.value = 100000 + random.nextInt(900000);
        code.expires = now + CODE_LIFETIME;
        System.out.println("[code] to " + to + ": " + code.value);
        return code.value;
    }

    /** Checks a code sent to key: 10020 when wrong, 10023 when it has lapsed; used up when consume. */
    void checkCode(String key, int value, boolean consume) {
        Code code = codes.get(key);
        if (code == null || code.value == 0 || code.value != value) {
            throw new Api.Fail(400, 10020);
        }
        if (code.expires < now()) {
            throw new Api.Fail(400, 10023);
        }
        if (consume) {
            code.value = 0;
        }
    }

    static String smsKey(long countryCode, long phone) {
        return "sms:" + countryCode + ":" + phone;
    }

    /** The text of a seed entry in a language (the app's Language values: 1 zh, 2 en, 3 tr), else en. */
    static String text(JsonObject texts, int language) {
        String code = language == 1 ? "zh" : language == 3 ? "tr" : "en";
        JsonElement text = texts.has(code) ? texts.get(code) : texts.get("en");
        return text.getAsString();
    }

    /** The three texts the app's alerts carry, in the order it reads them: zh, en, tr. */
    JsonObject alert(String adviceKey) {
        JsonObject texts = seed.getAsJsonObject("advice").getAsJsonObject(adviceKey);
        JsonArray messages = new JsonArray();
        for (int language : new int[]{1, 2, 3}) {
            messages.add(text(texts, language));
        }
        JsonObject alert = new JsonObject();
        alert.add("messages", messages);
        return alert;
    }

    /** Puts a message in the user's message center (MessageApi): id, pushId, type, title, content, timestamp, read. */
    void message(int userId, int type, String title, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("id", newId());
        message.addProperty("userId", userId);
        message.addProperty("pushId", "push-" + message.get("id").getAsInt());
        message.addProperty("type", type);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("timestamp", now());
        message.addProperty("read", false);
        messages.add(message);
    }

    JsonObject userWith(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject user : users.values()) {
            if (value.equalsIgnoreCase(str(user, field))) {
                return user;
            }
        }
        return null;
    }

    JsonObject userWithPhone(long countryCode, long phone) {
        for (JsonObject user : users.values()) {
            if (phone != 0 && lng(user, "phoneNo") == phone
                    && (countryCode == 0 || lng(user, "countryCode") == countryCode)) {
                return user;
            }
        }
        return null;
    }

    /**
     * A family member of the user, or 403 for anyone else's. Member 0 is taken as sent (the app sends 0
     * for records not yet given to a member when it knows no id of the account's own member).
     */
    JsonObject member(int userId, int memberId) {
        if (memberId == 0) {
            JsonObject none = new JsonObject();
            none.addProperty("id", 0);
            none.addProperty("userId", userId);
            return none;
        }
        JsonObject member = members.get(memberId);
        if (member == null || member.get("userId").getAsInt() != userId) {
            throw new Api.Fail(403, 10004);
        }
        return member;
    }

    /** A user as the app reads it: everything but the password hash. */
    static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static long lng(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double dbl(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** Records between start and end (seconds, both included) of one user, optionally one member. */
    static List<JsonObject> between(List<JsonObject> records, int userId, int memberId, long start, long end) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            long time = num(record, "timestamp");
            if (num(record, "userId") == userId && (memberId == 0 || num(record, "familyMemberId") == memberId)
                    && time >= start && time <= end) {
                found.add(record);
            }
        }
        found.sort((a, b) -> Integer.compare(num(a, "timestamp"), num(b, "timestamp")));
        return found;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }
}
