/*
 * Builds the catalogue-driven service endpoints over the shared Store. The constructor first
 * writes generated firmware images and simple HTML pages (vaccines, knowledge articles, ratings)
 * into store.files, so the download and page URLs that the handlers later return under the files
 * prefix already resolve. addTo then registers each route on the Api as OPEN or USER, and each
 * handler reads store.seed and reads or changes the Store's lists and maps. subscribe is called
 * from outside the Api, and ReplacementServer calls it while holding the store's lock. Paged lists
 * start at page number times page size, so page numbers count from zero.
 */
package stubs.server;

import cn.belvatix.be.model.DeviceType;
import cn.belvatix.be.model.UploadInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static stubs.server.Api.Access.OPEN;
import static stubs.server.Api.Access.USER;
import static stubs.server.Store.num;
import static stubs.server.Store.str;
import static stubs.server.Store.text;

/**
 * Part of the replacement server (see ReplacementServer): the app's services besides accounts and
 * records (BusinessR2API of both packages, PointR2API, DeviceR2API, MessageApi): upload tokens, app
 * package and gray release, firmware, banners, articles, vaccine plans, WeChat followers, points, goods
 * and orders, feedback, device reports and the message center (a welcome message at registration, and
 * what ReplacementServer.message puts there), and the statistics the app sends unsigned (pingback,
 * pingback/path, and log: the upload token for a diagnostic log). Catalogues come from seed.json; links
 * to pages and pictures point at this server's files/.
 * <p>
 * Points: each event type has a rule (seed.json "earnRules"): a newbie reward is paid once, a daily
 * reward up to max times a day (the day in the account's register time zone); an order pays the goods'
 * points times their amounts out of the balance (400 when it falls short).
 * <p>
 * Firmware image (files/firmware/DEVICE-VERSION.bin): "BVFW", the DeviceType value (1 byte), the
 * version in ASCII padded with zeros to 16 bytes, the payload length (4 bytes, big-endian), the payload
 * (bytes from java.util.Random seeded with the version's hashCode), and the CRC32 of all the bytes before
 * it (4 bytes, big-endian).
 */
final class ServiceRoutes {

    private static final int FLAG_REPLACED = 2;

    private final Store store;
    private final String files;

    ServiceRoutes(Store store, String files) {
        this.store = store;
        this.files = files;
        for (JsonElement firmware : store.seed.getAsJsonArray("firmware")) {
            JsonObject f = firmware.getAsJsonObject();
            store.files.put(firmwareKey(f), firmwareImage(DeviceType.valueOf(str(f, "deviceType")).getValue(), str(f, "version"), num(f, "size")));
        }
        for (Map.Entry<String, JsonElement> country : store.seed.getAsJsonObject("vaccines").entrySet()) {
            for (JsonElement vaccine : country.getValue().getAsJsonArray()) {
                JsonObject v = vaccine.getAsJsonObject();
                for (int language : new int[]{1, 2}) {
                    page(vaccinePage(v, language), text(v.getAsJsonObject("name"), language), text(v.getAsJsonObject("subName"), language));
                }
            }
        }
        for (JsonElement article : store.seed.getAsJsonArray("knowledge")) {
            JsonObject a = article.getAsJsonObject();
            for (int language : new int[]{1, 2, 3}) {
                page("pages/knowledge-" + num(a, "id") + "-" + language + ".html",
                        text(a.getAsJsonObject("title"), language), text(a.getAsJsonObject("summary"), language));
            }
        }
        for (String rating : new String[]{"pages/rate-us.html", "pages/rate-gb.html"}) {
            page(rating, "Rate Smarthermo", "Tell other parents what you think.");
        }
    }

    void addTo(Api api) {
        api.add("GET", "user/{id}/upload_info", USER, r -> {
            UploadInfo.Type type = UploadInfo.Type.fromValue(r.qi("type"));
            String name = type.getPathPrefix() + r.own("id") + "-" + UUID.randomUUID().toString().substring(0, 8) + type.getSuffix();
            JsonObject info = new JsonObject();
            info.addProperty("uploadToken", QiniuUpload.token(type.getBucketName(), name, type.isMultiUpload()));
            info.addProperty("bucketName", type.getBucketName());
            info.addProperty("fileName", name);
            return info;
        });
        api.add("GET", "app_package/{type}", OPEN, this::appPackage);
        api.add("GET", "user/{id}/gray", USER, r -> {
            JsonObject gray = store.seed.getAsJsonObject("gray");
            JsonObject answer = new JsonObject();
            answer.addProperty("userId", r.own("id"));
            answer.addProperty("appFlag", 1);
            answer.addProperty("platformType", r.qi("platform_type"));
            answer.addProperty("deviceType", r.qi("device_type"));
            answer.addProperty("appUpgrade", r.user % 100 < num(gray, "appUpgradePercent"));
            answer.addProperty("firmwareUpgrade", r.user % 100 < num(gray, "firmwareUpgradePercent"));
            return answer;
        });
        api.add("GET", "firmware/{device_type}", OPEN, this::firmware);
        api.add("GET", "site_rating", OPEN, r -> {
            JsonObject ratings = store.seed.getAsJsonObject("siteRating");
            JsonObject answer = new JsonObject();
            answer.addProperty("url", files + ratings.get(ratings.has(String.valueOf(r.q("country"))) ? r.q("country") : "US").getAsString());
            return answer;
        });
        api.add("GET", "user/{id}/banner", USER, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject banner : store.banners) {
                if (num(banner, "type") == 1 || num(banner, "userId") == r.own("id")) {
                    list.add(banner);
                }
            }
            return list;
        });
        api.add("PUT", "user/{id}/banner", USER, this::customBanner);
        api.add("GET", "w/category", OPEN, r -> {
            JsonArray list = new JsonArray();
            String language = cn.belvatix.be.model.Language.fromValue(r.qi("language")).name();
            for (JsonElement category : store.seed.getAsJsonArray("categories")) {
                JsonObject c = new JsonObject();
                c.add("id", category.getAsJsonObject().get("id"));
                c.addProperty("language", language);
                list.add(c);
            }
            return list;
        });
        api.add("GET", "w/knowledge", OPEN, this::knowledge);
        api.add("GET", "vaccine/{id}", USER, this::vaccines);
        api.add("POST", "vaccine/{id}/{member}", USER, this::vaccinePlan);
        api.add("GET", "vaccine/{id}/{member}", USER, r -> {
            store.member(r.own("id"), r.i("member"));
            return Store.array(rows(r.i("member")));
        });
        api.add("PUT", "vaccine/{id}/{member}", USER, this::updateVaccinations);
        addSubscriptions(api);
        addPoints(api);
        api.add("GET", "web_access_token", USER, r -> {
            String token = UUID.randomUUID().toString();
            store.webTokens.put(token, r.user);
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            return answer;
        });
        api.add("POST", "feedback", USER, r -> {
            JsonObject feedback = r.json();
            feedback.addProperty("userId", r.user);
            store.feedback.add(feedback);
            System.out.println("[feedback] from " + r.user + ": " + str(feedback, "content"));
            return null;
        });
        for (String pingback : new String[]{"pingback", "pingback/path"}) {
            api.add("POST", pingback, OPEN, r -> {
                System.out.println("[statistics] " + r.array().size() + " entries of " + r.path);
                return null;
            });
        }
        api.add("GET", "log", OPEN, r -> {
            if (!store.users.containsKey(r.qi("user_id"))) {
                throw new Api.Fail(404, 10003);
            }
            String name = "logs/" + r.qi("user_id") + "-" + Store.now() + ".log";
            JsonObject info = new JsonObject();
            info.addProperty("fileName", name);
            info.addProperty("uploadToken", QiniuUpload.token("belvatix-logs", name, false));
            return info;
        });
        api.add("GET", "message_center/messages", USER, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : store.messages) {
                if (num(m, "userId") == r.own("user_id") && (r.qi("type") <= 0 || num(m, "type") == r.qi("type"))) {
                    mine.add(0, m);
                }
            }
            return page(mine, r.qi("page_no"), r.qi("page_size"));
        });
        api.add("POST", "message_center/read", USER, r -> {
            message(r).addProperty("read", true);
            return null;
        });
        api.add("POST", "message_center/delete", USER, r -> {
            store.messages.remove(message(r));
            return null;
        });
        api.add("PUT", "device", USER, r -> {
            JsonObject device = r.json();
            device.addProperty("userId", r.user);
            store.devices.removeIf(old -> String.valueOf(old.get("deviceId")).equals(String.valueOf(device.get("deviceId"))));
            store.devices.add(device);
            return null;
        });
        api.add("PUT", "device/{address}/debug", USER, r -> {
            JsonObject debug = r.json();
            debug.addProperty("deviceId", r.s("address"));
            for (JsonObject device : store.devices) {
                if (r.s("address").equals(str(device, "deviceId"))) {
                    device.add("debug", debug);
                }
            }
            return null;
        });
    }

    /** The user's message named by msg_id, or 404. */
    private JsonObject message(Api.Req r) {
        for (JsonObject m : store.messages) {
            if (num(m, "userId") == r.own("user_id") && num(m, "id") == r.qi("msg_id")) {
                return m;
            }
        }
        throw new Api.Fail(404, 10006);
    }

    private void page(String key, String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + body + "</p></body></html>";
        store.files.put(key, html.getBytes(StandardCharsets.UTF_8));
    }

    private static String firmwareKey(JsonObject firmware) {
        return "firmware/" + str(firmware, "deviceType") + "-" + str(firmware, "version") + ".bin";
    }

    static byte[] firmwareImage(int deviceType, String version, int size) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.write("BVFW".getBytes(StandardCharsets.US_ASCII));
            out.writeByte(deviceType);
            byte[] name = new byte[16];
            byte[] ascii = version.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(ascii, 0, name, 0, Math.min(ascii.length, 16));
            out.write(name);
            out.writeInt(size);
            byte[] payload = new byte[size];
            new Random(version.hashCode()).nextBytes(payload);
            out.write(payload);
            out.writeInt((int) QiniuUpload.crc32(bytes.toByteArray()));
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object appPackage(Api.Req r) {
        for (JsonElement p : store.seed.getAsJsonArray("appPackages")) {
            JsonObject pkg = p.getAsJsonObject();
            if (num(pkg, "platformType") == r.i("type") && num(pkg, "packageType") == r.qi("package_type")
                    && num(pkg, "deviceType") == r.qi("device_type")) {
                JsonObject answer = new JsonObject();
                answer.add("version", pkg.get("version"));
                answer.add("buildNo", pkg.get("buildNo"));
                answer.addProperty("downloadAddress", files + str(pkg, "downloadAddress"));
                answer.addProperty("changeLog", text(pkg.getAsJsonObject("changeLog"), r.qi("language")));
                answer.add("forceUpdate", pkg.get("forceUpdate"));
                return answer;
            }
        }
        throw new Api.Fail(404, 10013);
    }

    private Object firmware(Api.Req r) {
        for (JsonElement f : store.seed.getAsJsonArray("firmware")) {
            JsonObject firmware = f.getAsJsonObject();
            String type = r.qi("firmware_type") == 1 ? "DEBUG" : "RELEASE";
            if (DeviceType.valueOf(str(firmware, "deviceType")).getValue() == r.i("device_type") && type.equals(str(firmware, "type"))) {
                JsonObject answer = new JsonObject();
                answer.add("deviceType", firmware.get("deviceType"));
                answer.add("type", firmware.get("type"));
                answer.add("version", firmware.get("version"));
                answer.add("forceUpdate", firmware.get("forceUpdate"));
                answer.addProperty("language", cn.belvatix.be.model.Language.fromValue(r.qi("language")).name());
                answer.addProperty("changeLog", text(firmware.getAsJsonObject("changeLog"), r.qi("language")));
                answer.addProperty("downloadAddress", files + firmwareKey(firmware));
                return answer;
            }
        }
        throw new Api.Fail(404, 10012);
    }

    /** PUT banner: the user's one custom cover picture, replaced by each new one (system covers stay). */
    private Object customBanner(Api.Req r) {
        JsonObject banner = r.json();
        JsonObject old = null;
        for (JsonObject b : store.banners) {
            old = num(b, "userId") == r.own("id") && num(b, "type") == 2 ? b : old;
        }
        banner.addProperty("id", old != null ? num(old, "id") : store.newId());
        banner.addProperty("userId", r.user);
        banner.addProperty("type", 2);
        store.banners.remove(old);
        store.banners.add(banner);
        return banner;
    }

    private Object knowledge(Api.Req r) {
        List<JsonObject> found = new ArrayList<>();
        int language = r.qi("language");
        for (JsonElement article : store.seed.getAsJsonArray("knowledge")) {
            JsonObject a = article.getAsJsonObject();
            if (r.qi("category_id") <= 0 || num(a, "categoryId") == r.qi("category_id")) {
                JsonObject info = new JsonObject();
                info.add("id", a.get("id"));
                info.addProperty("title", text(a.getAsJsonObject("title"), language));
                info.addProperty("summary", text(a.getAsJsonObject("summary"), language));
                info.addProperty("click", 0);
                info.addProperty("thumbSrc", files + "knowledge/thumb.png");
                info.addProperty("banner", files + "knowledge/thumb.png");
                info.addProperty("contentSrc", files + "pages/knowledge-" + num(a, "id") + "-" + (language == 1 || language == 3 ? language : 2) + ".html");
                found.add(info);
            }
        }
        if (r.qb("random")) {
            Collections.shuffle(found);
        }
        return page(found, r.qi("pageNo"), r.q("pageSize") == null ? found.size() : r.qi("pageSize"));
    }

    private static JsonArray page(List<JsonObject> list, int pageNo, int pageSize) {
        int from = Math.min(list.size(), pageNo * pageSize);
        return Store.array(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    private JsonArray catalogue(String country) {
        JsonObject all = store.seed.getAsJsonObject("vaccines");
        return all.getAsJsonArray(country != null && all.has(country) ? country : "default");
    }

    private static String vaccinePage(JsonObject vaccine, int language) {
        return "pages/vaccine-" + num(vaccine, "id") + "-" + (language == 1 ? 1 : 2) + ".html";
    }

    /** GET vaccine/{id}: the country's catalogue (seed.json "vaccines"), by cost and package when asked. */
    private Object vaccines(Api.Req r) {
        r.own("id");
        int countryCode = 0;
        for (Map.Entry<String, JsonElement> c : store.seed.getAsJsonObject("countries").entrySet()) {
            countryCode = c.getValue().getAsString().equals(r.q("country")) ? Integer.parseInt(c.getKey()) : countryCode;
        }
        JsonArray list = new JsonArray();
        int language = r.qi("language");
        for (JsonElement v : catalogue(r.q("country"))) {
            JsonObject vaccine = v.getAsJsonObject();
            if ((r.qi("cost_type") == 0 || r.qi("cost_type") == num(vaccine, "costType"))
                    && (r.qi("package_type") == 0 || num(vaccine, "packageType") <= r.qi("package_type"))) {
                JsonObject answer = new JsonObject();
                answer.add("id", vaccine.get("id"));
                answer.addProperty("countryCode", countryCode);
                answer.addProperty("language", language);
                answer.addProperty("name", text(vaccine.getAsJsonObject("name"), language));
                answer.addProperty("subName", text(vaccine.getAsJsonObject("subName"), language));
                answer.addProperty("desc", files + vaccinePage(vaccine, language));
                answer.add("vaccinationTime", vaccine.get("months"));
                answer.add("costType", vaccine.get("costType"));
                answer.add("packageType", vaccine.get("packageType"));
                answer.add("replacement", vaccine.has("replacement") ? vaccine.get("replacement") : new JsonArray());
                list.add(answer);
            }
        }
        return list;
    }

    private List<JsonObject> rows(int member) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.vaccinations) {
            if (num(row, "familyMemberId") == member) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * POST vaccine plan: the basic plan (package_type 1) holds the package-1 vaccines, the advanced one
     * (2) all of them, where each vaccine that replaces others marks those replaced. Replaces any plan.
     */
    private Object vaccinePlan(Api.Req r) {
        int member = num(store.member(r.own("id"), r.i("member")), "id");
        store.vaccinations.removeIf(row -> num(row, "familyMemberId") == member);
        List<Integer> replaced = new ArrayList<>();
        for (JsonElement v : catalogue(r.q("country"))) {
            JsonObject vaccine = v.getAsJsonObject();
            if (num(vaccine, "packageType") <= r.qi("package_type") && vaccine.has("replacement")) {
                vaccine.getAsJsonArray("replacement").forEach(id -> replaced.add(id.getAsInt()));
            }
        }
        for (JsonElement v : catalogue(r.q("country"))) {
            JsonObject vaccine = v.getAsJsonObject();
            if (num(vaccine, "packageType") <= r.qi("package_type")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", store.newId());
                row.addProperty("userId", r.user);
                row.addProperty("familyMemberId", member);
                row.add("vaccineId", vaccine.get("id"));
                row.addProperty("timestamp", 0);
                row.addProperty("flag", replaced.contains(num(vaccine, "id")) ? FLAG_REPLACED : 0);
                store.vaccinations.add(row);
            }
        }
        return null;
    }

    /** PUT vaccinations: each sent row updates the plan's row (by id, else by vaccine) or joins the plan. */
    private Object updateVaccinations(Api.Req r) {
        int member = num(store.member(r.own("id"), r.i("member")), "id");
        for (JsonElement element : r.array()) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject row = null;
            for (JsonObject old : rows(member)) {
                boolean same = num(sent, "id") > 0 ? num(old, "id") == num(sent, "id") : num(old, "vaccineId") == num(sent, "vaccineId");
                row = same ? old : row;
            }
            if (row == null) {
                if (num(sent, "id") > 0) {
                    throw new Api.Fail(400, 10006);
                }
                row = new JsonObject();
                row.addProperty("id", store.newId());
                row.addProperty("userId", r.user);
                row.addProperty("familyMemberId", member);
                row.add("vaccineId", sent.get("vaccineId"));
                store.vaccinations.add(row);
            }
            row.addProperty("timestamp", num(sent, "timestamp"));
            row.addProperty("flag", num(sent, "flag"));
        }
        return null;
    }

    private void addSubscriptions(Api api) {
        api.add("GET", "subscribe/qr", USER, r -> {
            String ticket = UUID.randomUUID().toString().replace("-", "");
            store.tickets.put(ticket, r.own("user_id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("ticket", ticket);
            return answer;
        });
        api.add("GET", "subscribe", USER, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject s : store.subscribers) {
                if (num(s, "userId") == r.own("user_id") && num(s, "subscribeTime") >= r.qi("timestamp")) {
                    JsonObject follower = s.deepCopy();
                    follower.remove("userId");
                    follower.remove("subscribeTime");
                    list.add(follower);
                }
            }
            return list;
        });
        api.add("DELETE", "subscribe", USER, r -> {
            int user = r.own("user_id");
            if (!store.subscribers.removeIf(s -> num(s, "userId") == user && String.valueOf(r.q("open_id")).equals(str(s, "openId")))) {
                throw new Api.Fail(404, 10006);
            }
            return null;
        });
        api.add("POST", "subscribe/send", USER, r -> {
            int user = r.own("user_id");
            JsonObject message = r.json();
            boolean follower = false;
            for (JsonObject s : store.subscribers) {
                follower |= num(s, "userId") == user && String.valueOf(str(message, "toUser")).equals(str(s, "openId"));
            }
            if (!follower) {
                throw new Api.Fail(400, 10006);
            }
            store.sentToSubscribers.add(message);
            System.out.println("[weixin] message to follower " + str(message, "toUser") + ": " + message);
            return null;
        });
    }

    /** A WeChat user scans an invitation (its ticket) and follows the inviting account. */
    boolean subscribe(String ticket, String openId, String nickname) {
        Integer user = store.tickets.get(ticket);
        if (user == null) {
            return false;
        }
        store.subscribers.removeIf(s -> num(s, "userId") == user && openId.equals(str(s, "openId")));
        JsonObject follower = new JsonObject();
        follower.addProperty("userId", user);
        follower.addProperty("openId", openId);
        follower.addProperty("nickname", nickname);
        follower.addProperty("avatar", "");
        follower.addProperty("subscribeTime", Store.now());
        store.subscribers.add(follower);
        return true;
    }

    private void addPoints(Api api) {
        api.add("GET", "point/earn_list", OPEN, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement rule : store.seed.getAsJsonArray("earnRules")) {
                list.add(earnInfo(rule.getAsJsonObject(), r.qi("language"), 0));
            }
            return list;
        });
        api.add("GET", "point/transaction/{id}", USER, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : store.transactions) {
                if (num(t, "userId") == r.own("id")) {
                    mine.add(0, t);
                }
            }
            return page(mine, r.qi("pageNo"), r.qi("pageSize"));
        });
        api.add("POST", "point/transaction", USER, this::earn);
        api.add("GET", "goods_info", OPEN, r -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement g : store.seed.getAsJsonArray("goods")) {
                if (r.qi("type") == 0 || num(g.getAsJsonObject(), "type") == r.qi("type")) {
                    goods.add(goods(g.getAsJsonObject(), r.qi("language")));
                }
            }
            return page(goods, r.qi("pageNo"), r.qi("pageSize"));
        });
        api.add("GET", "express_address/{id}", USER, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : store.orders) {
                String address = str(order.getAsJsonObject("orderInfo"), "expressAddress");
                JsonElement parsed = address == null ? null : JsonParser.parseString(address);
                if (num(order.getAsJsonObject("orderInfo"), "userId") == r.own("id") && parsed != null && !list.contains(parsed)) {
                    list.add(parsed);
                }
            }
            return list;
        });
        api.add("POST", "order_info/order", USER, this::order);
    }

    private JsonObject earnInfo(JsonObject rule, int language, int flag) {
        JsonObject info = new JsonObject();
        info.add("type", rule.get("type"));
        info.addProperty("title", text(rule.getAsJsonObject("title"), language));
        info.add("points", rule.get("points"));
        info.add("category", rule.get("category"));
        info.add("maxRewardTimesPerDay", rule.get("max"));
        info.addProperty("flag", flag);
        return info;
    }

    private JsonObject goods(JsonObject g, int language) {
        JsonObject goods = new JsonObject();
        goods.add("id", g.get("id"));
        goods.addProperty("title", text(g.getAsJsonObject("title"), language));
        goods.add("points", g.get("points"));
        goods.add("originalPrice", g.get("originalPrice"));
        goods.add("priceUnit", g.get("priceUnit"));
        JsonArray images = new JsonArray();
        g.getAsJsonArray("images").forEach(image -> images.add(files + image.getAsString()));
        goods.add("imageUrls", images);
        return goods;
    }

    /** POST point/transaction?count: pays the event's points by its rule; flag SUCCESS (1) when paid, else 0. */
    private Object earn(Api.Req r) {
        JsonObject sent = r.json();
        JsonObject rule = null;
        for (JsonElement e : store.seed.getAsJsonArray("earnRules")) {
            rule = num(e.getAsJsonObject(), "type") == num(sent, "type") ? e.getAsJsonObject() : rule;
        }
        if (rule == null || num(sent, "userId") != r.user) {
            throw new Api.Fail(400, 10006);
        }
        JsonObject user = store.users.get(r.user);
        ZoneId zone;
        try {
            zone = ZoneId.of(String.valueOf(str(user, "registerTimezone")));
        } catch (RuntimeException e) {
            zone = ZoneId.of("UTC");
        }
        int time = num(sent, "timestamp") > 0 ? num(sent, "timestamp") : Store.now();
        int earned = 0;
        for (JsonObject t : store.transactions) {
            boolean sameDay = Instant.ofEpochSecond(num(t, "timestamp")).atZone(zone).toLocalDate()
                    .equals(Instant.ofEpochSecond(time).atZone(zone).toLocalDate());
            earned += num(t, "userId") == r.user && num(t, "type") == num(rule, "type") && (num(rule, "category") == 1 || sameDay) ? 1 : 0;
        }
        int times = Math.max(0, Math.min(Math.max(1, r.qi("count")), num(rule, "max") - earned));
        int language = num(sent, "language");
        for (int i = 0; i < times; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("userId", r.user);
            t.add("type", rule.get("type"));
            t.addProperty("language", language);
            t.addProperty("timestamp", time);
            t.add("points", rule.get("points"));
            t.addProperty("title", text(rule.getAsJsonObject("title"), language));
            t.add("extendInfo", sent.get("extendInfo"));
            store.transactions.add(t);
            user.addProperty("availablePoints", num(user, "availablePoints") + num(rule, "points"));
        }
        JsonObject answer = earnInfo(rule, language, times > 0 ? 1 : 0);
        answer.addProperty("points", num(rule, "points") * Math.max(times, 1));
        return answer;
    }

    /** POST order: takes the goods' points out of the balance and keeps the order with its address. */
    private Object order(Api.Req r) {
        JsonObject order = r.json();
        JsonObject info = order.getAsJsonObject("orderInfo");
        if (info == null || num(info, "userId") != r.user || order.getAsJsonArray("orderGoodsInfos") == null) {
            throw new Api.Fail(400, 10006);
        }
        int total = 0;
        List<String> titles = new ArrayList<>();
        for (JsonElement item : order.getAsJsonArray("orderGoodsInfos")) {
            JsonObject goods = null;
            for (JsonElement g : store.seed.getAsJsonArray("goods")) {
                goods = num(g.getAsJsonObject(), "id") == num(item.getAsJsonObject(), "goodsInfoId") ? g.getAsJsonObject() : goods;
            }
            if (goods == null || num(item.getAsJsonObject(), "amount") <= 0) {
                throw new Api.Fail(400, 10006);
            }
            total += num(goods, "points") * num(item.getAsJsonObject(), "amount");
            titles.add(text(goods.getAsJsonObject("title"), num(info, "language")));
        }
        JsonObject user = store.users.get(r.user);
        if (num(user, "availablePoints") < total) {
            throw new Api.Fail(400, 10006);
        }
        user.addProperty("availablePoints", num(user, "availablePoints") - total);
        JsonObject t = new JsonObject();
        t.addProperty("userId", r.user);
        t.addProperty("type", 0);
        t.add("language", info.get("language"));
        t.addProperty("timestamp", Store.now());
        t.addProperty("points", -total);
        t.addProperty("title", text(store.seed.getAsJsonObject("redeemTitle"), num(info, "language")) + String.join(", ", titles));
        store.transactions.add(t);
        store.orders.add(order);
        System.out.println("[order] " + r.user + " redeemed " + titles + " for " + total + " points");
        return null;
    }
}
