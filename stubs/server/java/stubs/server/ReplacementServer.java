package stubs.server;

import cn.belvatix.be.auth.PasswordUtils;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * A small working replacement for the app's REST server, which cannot be had, on this machine: every
 * endpoint of the *R2API interfaces that the app's jobs call, at base URL http://127.0.0.1:PORT/v1/
 * (AccountRoutes, RecordRoutes, ServiceRoutes; requests checked by Auth), keeping its data in memory
 * (Store, seed catalogues in seed.json). Beside it, on the same port, stand-ins for the two outside
 * services the app's server works with: WeChat's sign-in service at /sns/ (WeixinService, the host of
 * WeixinApi) and Qiniu's upload host at / (QiniuUpload, uploads then served at /files/).
 * <p>
 * Standalone: {@code mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.ReplacementServer
 * -Dexec.args=8080}. In a test: {@code new ReplacementServer().start(0)} gives the base URL on a free port.
 * The SMS and e-mail codes it sends are printed on the console and read with smsCode / emailCode.
 */
public final class ReplacementServer {

    private final Store store = new Store();
    private final WeixinService weixin = new WeixinService();
    private HttpServer http;
    private ServiceRoutes services;

    public static void main(String[] args) throws IOException {
        ReplacementServer server = new ReplacementServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server: -Dsmarthermo.host=" + server.host() + " -Dsmarthermo.upload.host=" + server.uploadHost()
                + " (WeChat at " + server.weixinUrl() + ", files at " + server.filesUrl() + ")");
    }

    /** Starts on the port (0: a free one) of 127.0.0.1 and returns the base URL, ending in "/v1/". */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Auth auth = new Auth(store);
        Api api = new Api(auth, store);
        new AccountRoutes(store, weixin).addTo(api);
        new RecordRoutes(store).addTo(api);
        services = new ServiceRoutes(store, root + "files/");
        services.addTo(api);
        http.createContext("/v1/", api);
        http.createContext("/sns/", weixin);
        http.createContext("/", new QiniuUpload(store, root.substring(0, root.length() - 1)));
        http.start();
        return baseUrl();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** The app's REST base URL (RestServerAPI.HOST with the trailing "/"). */
    public String baseUrl() {
        return host() + "/";
    }

    /** The value of RestServerAPI.HOST (the system property smarthermo.host): the base URL without its "/". */
    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v1";
    }

    /** The upload host for the Qiniu SDK's FixedZone (the system property smarthermo.upload.host): "127.0.0.1:PORT". */
    public String uploadHost() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /** The base URL of the WeChat stand-in (what WeixinApi.HOST stands for). */
    public String weixinUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Where uploaded files, pictures and pages are served: files URL + key. */
    public String filesUrl() {
        return weixinUrl() + "files/";
    }

    /** The code last sent by SMS to the number and still unused, or 0. */
    public int smsCode(int countryCode, long phone) {
        synchronized (store) {
            Store.Code code = store.codes.get(Store.smsKey(countryCode, phone));
            return code == null ? 0 : code.value;
        }
    }

    /** The password-reset code last mailed to the address, or 0. */
    public int emailCode(String email) {
        synchronized (store) {
            Store.Code code = store.codes.get("email:" + email.toLowerCase());
            return code == null ? 0 : code.value;
        }
    }

    /** A WeChat user agrees to sign in to the app: the one-time code WeChat hands the app (SendAuth.Resp.code). */
    public String weixinAuthorize(String openId, String nickname) {
        return weixin.authorize(openId, nickname);
    }

    /** A WeChat user opens the app's invitation (its ticket) and follows the account; false for an unknown ticket. */
    public boolean weixinFollow(String ticket, String openId, String nickname) {
        synchronized (store) {
            return services.subscribe(ticket, openId, nickname);
        }
    }

    /**
     * Seeds an account as registration makes it (with its own family member): by phone when phone > 0,
     * else by e-mail; the password is hashed with the app's PasswordUtils. Returns the user id.
     */
    public int addAccount(int countryCode, long phone, String email, String password, String nickname) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("countryCode", countryCode);
        user.addProperty("phoneNo", phone);
        user.addProperty("email", email);
        user.addProperty("password", PasswordUtils.encryptPassword(password));
        user.addProperty("nickname", nickname);
        user.addProperty("registerTimezone", java.util.TimeZone.getDefault().getID());
        synchronized (store) {
            return new AccountRoutes(store, weixin).create(user);
        }
    }

    /**
     * Keeps a temperature of the account's own member (a reading not yet given to a baby), as the app
     * uploaded it from another phone: hundredths of a degree Celsius, taken at timestamp (seconds).
     */
    public void addTemperature(int userId, int timestamp, int hundredthsCelsius) {
        synchronized (store) {
            JsonObject temperature = new JsonObject();
            temperature.addProperty("userId", userId);
            temperature.addProperty("familyMemberId", Store.num(store.users.get(userId), "selfMemberId"));
            temperature.addProperty("timestamp", timestamp);
            temperature.addProperty("createTime", timestamp);
            temperature.addProperty("accurateResult", hundredthsCelsius);
            temperature.addProperty("realResult", hundredthsCelsius);
            store.temperatures.add(temperature);
        }
    }

    /** Puts a message (type 1: a notice) in the user's message center, as the server's push would. */
    public void message(int userId, int type, String title, String content) {
        synchronized (store) {
            store.message(userId, type, title, content);
        }
    }

    /** The catalogues of seed.json as the server answers from them; change them to seed other answers. */
    public JsonObject seed() {
        return store.seed;
    }

    /** The family members the server holds for the user (its own member among them), as copies. */
    public List<JsonObject> members(int userId) {
        synchronized (store) {
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject member : store.members.values()) {
                if (Store.num(member, "userId") == userId) {
                    members.add(member.deepCopy());
                }
            }
            return members;
        }
    }

    /** The vaccinations of the member's plan the server holds (vaccineId, timestamp, flag...), as copies. */
    public List<JsonObject> vaccinations(int member) {
        synchronized (store) {
            List<JsonObject> plan = new ArrayList<>();
            for (JsonObject row : store.vaccinations) {
                if (Store.num(row, "familyMemberId") == member) {
                    plan.add(row.deepCopy());
                }
            }
            return plan;
        }
    }

    /** Links a social account (field weixinId, weiboId or qqId) to the account, as a link made on another phone. */
    public void link(int userId, String field, String id) {
        synchronized (store) {
            store.users.get(userId).addProperty(field, id);
            store.appInfos.get(userId).addProperty(field, id);
        }
    }

    /** The account as the server holds it (its password hash among its fields), as a copy; null when unknown. */
    public JsonObject user(int userId) {
        synchronized (store) {
            JsonObject user = store.users.get(userId);
            return user == null ? null : user.deepCopy();
        }
    }

    /** The user app info the server holds for the account (social ids, family role...), as a copy. */
    public JsonObject appInfo(int userId) {
        synchronized (store) {
            return store.appInfos.get(userId).deepCopy();
        }
    }

    /** The WeChat followers the server holds for the user (openId, nickname...), as copies. */
    public List<JsonObject> followers(int userId) {
        List<JsonObject> followers = new ArrayList<>();
        synchronized (store) {
            for (JsonObject follower : store.subscribers) {
                if (Store.num(follower, "userId") == userId) {
                    followers.add(follower.deepCopy());
                }
            }
        }
        return followers;
    }

    /** The points orders the user placed (orderInfo with its address as JSON, orderGoodsInfos), as copies. */
    public List<JsonObject> orders(int userId) {
        List<JsonObject> orders = new ArrayList<>();
        synchronized (store) {
            for (JsonObject order : store.orders) {
                if (Store.num(order.getAsJsonObject("orderInfo"), "userId") == userId) {
                    orders.add(order.deepCopy());
                }
            }
        }
        return orders;
    }

    /** The user the web access token was issued to, or null for a token the server never issued. */
    public Integer webAccessUser(String token) {
        synchronized (store) {
            return store.webTokens.get(token);
        }
    }

    /** The messages in the user's message center, as copies. */
    public List<JsonObject> messages(int userId) {
        synchronized (store) {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject message : store.messages) {
                if (Store.num(message, "userId") == userId) {
                    messages.add(message.deepCopy());
                }
            }
            return messages;
        }
    }

    /** The keys of the files kept under the prefix (for example "logs/"), in no order. */
    public List<String> files(String prefix) {
        synchronized (store) {
            List<String> keys = new ArrayList<>();
            for (String key : store.files.keySet()) {
                if (key.startsWith(prefix)) {
                    keys.add(key);
                }
            }
            return keys;
        }
    }

    /** The bytes of the file uploaded under the key, or null. */
    public byte[] file(String key) {
        synchronized (store) {
            return store.files.get(key);
        }
    }

    /** Every request received so far, "METHOD path body" (path relative to the base URL). */
    public List<String> received() {
        synchronized (store) {
            return new ArrayList<>(store.received);
        }
    }
}
