package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import static stubs.server.Api.Access.USER;
import static stubs.server.Store.dbl;
import static stubs.server.Store.num;
import static stubs.server.Store.str;

/**
 * Part of the replacement server (see ReplacementServer): a family's records (TemperatureR2API,
 * BodystatusR2API), the advice computed from them, the predicted height and the baby diary. A report
 * "{timestamp}/{interval}" holds the records from timestamp - interval to timestamp, as the app asks
 * for them (its sync sends now and now minus its earliest date).
 * <p>
 * Rules of the advice (the texts, in zh, en and tr, are in seed.json "advice"):
 * <ul>
 * <li>Fever, from the member's latest temperature in °C: 37.5 to 38.4 low fever, 38.5 to 39.4 fever,
 * 39.5 or more high fever; 38.0 or more under three months of age: see a doctor now; and when the
 * readings have stayed at 37.5 or more for over 72 hours: fever for more than three days.</li>
 * <li>Growth, from the latest growth record and the one before it (or the birth values) at least 14 days
 * earlier: the monthly gain of height, weight and head size against the band of seed.json "growthBands"
 * for the age halfway between the two: below it "slow", above it "fast".</li>
 * <li>Stool, from the latest record: watery or runny, hard; red, black (after the first week) or white.</li>
 * <li>Predicted adult height (mid-parental height): (father + mother + 13) / 2 cm for a boy,
 * (father + mother - 13) / 2 cm for a girl.</li>
 * </ul>
 */
final class RecordRoutes {

    private static final int DAY = 24 * 3600;
    private static final int FLAG_DELETED = 16;
    private static final double INCH = 2.54;

    private final Store store;

    RecordRoutes(Store store) {
        this.store = store;
    }

    void addTo(Api api) {
        api.add("POST", "temperature/{user_id}/{member}/{timestamp}", USER, r -> {
            JsonObject temperature = r.json();
            temperature.addProperty("familyMemberId", store.member(r.own("user_id"), r.i("member")).get("id").getAsInt());
            temperature.addProperty("timestamp", r.i("timestamp"));
            keep(store.temperatures, temperature, r.user, "familyMemberId", "timestamp");
            return null;
        });
        api.add("PUT", "temperature/{user_id}/{member}/family_member", USER, r -> move(r, store.temperatures, "familyMemberId", "timestamp"));
        api.add("GET", "temperature/{user_id}/all_members/{timestamp}/report/{interval}", USER, r -> report(r, 0));
        api.add("GET", "temperature/{user_id}/{member}/{timestamp}/report/{interval}", USER, r -> report(r, r.i("member")));
        api.add("GET", "temperature/{user_id}/{member}/fever_alert", USER, r -> feverAlerts(store.member(r.own("user_id"), r.i("member"))));
        api.add("PUT", "body_status/{user_id}/{member}", USER, r -> {
            keepStatus(r, r.json());
            return null;
        });
        api.add("PUT", "body_status/{user_id}/{member}/report", USER, r -> {
            for (JsonElement status : r.array()) {
                keepStatus(r, status.getAsJsonObject());
            }
            return null;
        });
        api.add("PUT", "body_status/{user_id}/{member}/family_member", USER, r -> move(r, store.bodyStatuses, "familyMemberId", "timestamp", "type"));
        api.add("GET", "body_status/{user_id}/all_members/report/{timestamp}/{interval}", USER, r -> statuses(r, 0));
        api.add("GET", "body_status/{user_id}/{member}/report/{timestamp}/{interval}", USER, r -> statuses(r, r.i("member")));
        api.add("GET", "baby_alert/{user_id}/{member}/growth", USER, r -> growthAlerts(store.member(r.own("user_id"), r.i("member"))));
        api.add("GET", "baby_alert/{user_id}/{member}/poopoo", USER, r -> pooAlerts(store.member(r.own("user_id"), r.i("member"))));
        api.add("GET", "baby_alert/{user_id}/{member}/predicted_height", USER, this::predictedHeight);
        api.add("POST", "baby_diary", USER, r -> {
            JsonObject photo = r.json();
            store.member(r.user, num(photo, "familyMemberId"));
            photo.addProperty("userId", r.user);
            keep(store.diaryImages, photo, r.user, "familyMemberId", "timestamp");
            return null;
        });
        api.add("GET", "baby_diary/{user_id}/{member}/{timestamp}/report/{interval}", USER, this::diary);
    }

    /** Adds a record, or replaces the user's record with the same values of the key fields. */
    private static void keep(List<JsonObject> records, JsonObject record, int userId, String... key) {
        record.addProperty("userId", userId);
        records.removeIf(old -> sameKey(old, record, userId, key));
        records.add(record);
    }

    private static boolean sameKey(JsonObject a, JsonObject b, int userId, String... key) {
        if (num(a, "userId") != userId) {
            return false;
        }
        for (String field : key) {
            if (!String.valueOf(a.get(field)).equals(String.valueOf(b.get(field)))) {
                return false;
            }
        }
        return true;
    }

    private void keepStatus(Api.Req r, JsonObject status) {
        int member = num(status, "familyMemberId") > 0 ? num(status, "familyMemberId") : r.i("member");
        status.addProperty("familyMemberId", store.member(r.own("user_id"), member).get("id").getAsInt());
        keep(store.bodyStatuses, status, r.user, "familyMemberId", "timestamp", "type");
    }

    /** PUT .../{member}/family_member: each record sent, found at the source member, moves to its new member. */
    private Object move(Api.Req r, List<JsonObject> records, String... key) {
        int from = store.member(r.own("user_id"), r.i("member")).get("id").getAsInt();
        for (JsonElement element : r.array()) {
            JsonObject record = element.getAsJsonObject();
            store.member(r.user, num(record, "familyMemberId"));
            JsonObject at = record.deepCopy();
            at.addProperty("familyMemberId", from);
            records.removeIf(old -> sameKey(old, at, r.user, key));
            keep(records, record, r.user, key);
        }
        return null;
    }

    private Object report(Api.Req r, int member) {
        if (member != 0) {
            store.member(r.own("user_id"), member);
        }
        JsonObject report = new JsonObject();
        report.add("reportData", Store.array(Store.between(store.temperatures, r.own("user_id"), member,
                (long) r.i("timestamp") - r.i("interval"), r.i("timestamp"))));
        return report;
    }

    private Object statuses(Api.Req r, int member) {
        if (member != 0) {
            store.member(r.own("user_id"), member);
        }
        return Store.array(Store.between(store.bodyStatuses, r.own("user_id"), member,
                (long) r.i("timestamp") - r.i("interval"), r.i("timestamp")));
    }

    /** A reading in °C: the real result when set, else the accurate one, in hundredths of its unit. */
    static double celsius(JsonObject temperature) {
        double value = (num(temperature, "realResult") > 0 ? num(temperature, "realResult") : num(temperature, "accurateResult")) / 100.0;
        return num(temperature, "unit") == 1 ? (value - 32) * 5 / 9 : value;
    }

    private List<JsonObject> readings(JsonObject member) {
        List<JsonObject> readings = new ArrayList<>();
        for (JsonObject t : Store.between(store.temperatures, num(member, "userId"), num(member, "id"), 0, Long.MAX_VALUE)) {
            if ((num(t, "flag") & FLAG_DELETED) == 0 && celsius(t) > 0) {
                readings.add(t);
            }
        }
        return readings;
    }

    private JsonArray feverAlerts(JsonObject member) {
        JsonArray alerts = new JsonArray();
        List<JsonObject> readings = readings(member);
        if (readings.isEmpty()) {
            return alerts;
        }
        JsonObject last = readings.get(readings.size() - 1);
        double c = celsius(last);
        boolean infant = num(member, "birthday") > 0 && num(last, "timestamp") - num(member, "birthday") < 91 * DAY;
        if (infant && c >= 38.0) {
            alerts.add(store.alert("fever_infant"));
        }
        if (c >= 39.5) {
            alerts.add(store.alert("fever_high"));
        } else if (c >= 38.5) {
            alerts.add(store.alert("fever"));
        } else if (c >= 37.5) {
            alerts.add(store.alert("fever_low"));
        }
        int start = num(last, "timestamp");
        for (int i = readings.size() - 1; i >= 0 && celsius(readings.get(i)) >= 37.5; i--) {
            start = num(readings.get(i), "timestamp");
        }
        if (c >= 37.5 && num(last, "timestamp") - start > 3 * DAY) {
            alerts.add(store.alert("fever_long"));
        }
        return alerts;
    }

    /** The member's records of one type with a detail, oldest first, as parsed detail objects with their timestamp. */
    private List<JsonObject> details(JsonObject member, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject status : Store.between(store.bodyStatuses, num(member, "userId"), num(member, "id"), 0, Long.MAX_VALUE)) {
            String detail = str(status, "detail");
            if (type.equals(str(status, "type")) && detail != null && !detail.isEmpty()) {
                JsonObject parsed = JsonParser.parseString(detail).getAsJsonObject();
                parsed.add("timestamp", status.get("timestamp"));
                found.add(parsed);
            }
        }
        return found;
    }

    private JsonArray growthAlerts(JsonObject member) {
        JsonArray alerts = new JsonArray();
        List<JsonObject> records = details(member, "GROWTH");
        JsonObject birth = new JsonObject();
        birth.addProperty("timestamp", num(member, "birthday"));
        birth.addProperty("height", cm(num(member, "height") / 100.0, num(member, "heightUnit")));
        birth.addProperty("weight", kg(num(member, "weight") / 100.0, num(member, "weightUnit")));
        birth.addProperty("headCircumference", cm(num(member, "headCircumference") / 100.0, num(member, "heightUnit")));
        records.add(0, birth);
        if (records.size() < 2) {
            return alerts;
        }
        JsonObject last = records.get(records.size() - 1);
        String[][] measures = {{"height", "height"}, {"weight", "weight"}, {"headCircumference", "head"}};
        for (int m = 0; m < measures.length; m++) {
            String field = measures[m][0];
            double now = value(last, field);
            for (int i = records.size() - 2; i >= 0 && now > 0; i--) {
                JsonObject earlier = records.get(i);
                double before = i == 0 ? dbl(earlier, field) : value(earlier, field);
                int days = (num(last, "timestamp") - num(earlier, "timestamp")) / DAY;
                JsonObject band = band(((long) num(last, "timestamp") + num(earlier, "timestamp")) / 2 - num(member, "birthday"));
                if (before > 0 && days >= 14 && band != null) {
                    double gain = (now - before) * (field.equals("weight") ? 1000 : 1) / (days / 30.44);
                    JsonArray limits = band.getAsJsonArray(measures[m][1]);
                    if (gain < limits.get(0).getAsDouble()) {
                        alerts.add(store.alert(measures[m][1] + "_slow"));
                    } else if (gain > limits.get(1).getAsDouble()) {
                        alerts.add(store.alert(measures[m][1] + "_fast"));
                    }
                    break;
                }
            }
        }
        return alerts;
    }

    /** The band of seed.json "growthBands" for an age in seconds. */
    private JsonObject band(long age) {
        double months = age / (30.44 * DAY);
        JsonObject band = null;
        for (JsonElement b : store.seed.getAsJsonArray("growthBands")) {
            if (months >= dbl(b.getAsJsonObject(), "fromMonth") && months < dbl(b.getAsJsonObject(), "toMonth")) {
                band = b.getAsJsonObject();
            }
        }
        return band;
    }

    /** A growth record's measure in cm or kg (Growth keeps lengthUnit 2 for inches, weightUnit 2 for pounds). */
    private static double value(JsonObject growth, String field) {
        return field.equals("weight") ? kg(dbl(growth, field), num(growth, "weightUnit"))
                : cm(dbl(growth, field), num(growth, "lengthUnit"));
    }

    private static double cm(double value, int unit) {
        return unit == 2 ? value * INCH : value;
    }

    private static double kg(double value, int unit) {
        return unit == 2 ? value * 0.45359237 : unit == 3 ? value / 2 : value;
    }

    private JsonArray pooAlerts(JsonObject member) {
        JsonArray alerts = new JsonArray();
        List<JsonObject> records = details(member, "POO_POO");
        if (records.isEmpty()) {
            return alerts;
        }
        JsonObject last = records.get(records.size() - 1);
        int texture = num(last, "texture");
        int color = num(last, "color");
        if (texture == 1 || texture == 2) {
            alerts.add(store.alert("poo_loose"));
        } else if (texture == 6) {
            alerts.add(store.alert("poo_hard"));
        }
        boolean firstWeek = num(last, "timestamp") - num(member, "birthday") < 7 * DAY;
        if (color == 6) {
            alerts.add(store.alert("poo_blood"));
        } else if (color == 8 && !firstWeek) {
            alerts.add(store.alert("poo_black"));
        } else if (color == 7) {
            alerts.add(store.alert("poo_pale"));
        }
        return alerts;
    }

    private Object predictedHeight(Api.Req r) {
        JsonObject member = store.member(r.own("user_id"), r.i("member"));
        double father = r.qd("father_height");
        double mother = r.qd("mother_height");
        if (father <= 0 || mother <= 0) {
            throw new Api.Fail(400, 10006);
        }
        double height = (cm(father, r.qi("unit")) + cm(mother, r.qi("unit")) + ("Female".equals(str(member, "gender")) ? -13 : 13)) / 2;
        JsonObject answer = new JsonObject();
        answer.addProperty("height", height);
        return answer;
    }

    /**
     * GET baby_diary report: one card per day (the day of timestamp, which the app sends as the last
     * second of its today, and each earlier day with a record or a photo), with the day's photo and a
     * summary of its records in the language and temperature unit asked.
     */
    private Object diary(Api.Req r) {
        JsonObject member = store.member(r.own("user_id"), r.i("member"));
        int end = r.i("timestamp");
        int id = num(member, "id");
        TreeSet<Integer> days = new TreeSet<>(Collections.reverseOrder());
        days.add(end + 1 - DAY);
        for (List<JsonObject> records : Arrays.asList(store.temperatures, store.bodyStatuses, store.diaryImages)) {
            for (JsonObject record : Store.between(records, r.user, id, (long) end - r.i("interval"), end)) {
                days.add(end + 1 - DAY - (end - num(record, "timestamp")) / DAY * DAY);
            }
        }
        JsonArray cards = new JsonArray();
        for (int dayStart : days) {
            int dayEnd = dayStart + DAY - 1;
            List<JsonObject> temperatures = Store.between(store.temperatures, r.user, id, dayStart, dayEnd);
            List<JsonObject> statuses = Store.between(store.bodyStatuses, r.user, id, dayStart, dayEnd);
            List<JsonObject> photos = Store.between(store.diaryImages, r.user, id, dayStart, dayEnd);
            JsonObject card = new JsonObject();
            card.addProperty("familyMemberId", num(member, "id"));
            card.addProperty("timestamp", dayStart);
            card.addProperty("url", photos.isEmpty() ? "" : str(photos.get(photos.size() - 1), "url"));
            card.addProperty("content", summary(temperatures, statuses, r.qi("language"), r.qi("temperature_unit")));
            cards.add(card);
        }
        if (r.qb("ascending")) {
            JsonArray ascending = new JsonArray();
            for (int i = cards.size() - 1; i >= 0; i--) {
                ascending.add(cards.get(i));
            }
            return ascending;
        }
        return cards;
    }

    private String summary(List<JsonObject> temperatures, List<JsonObject> statuses, int language, int unit) {
        JsonObject labels = store.seed.getAsJsonObject("diary");
        List<String> lines = new ArrayList<>();
        double highest = 0;
        for (JsonObject t : temperatures) {
            highest = (num(t, "flag") & FLAG_DELETED) == 0 ? Math.max(highest, celsius(t)) : highest;
        }
        if (highest > 0) {
            lines.add(Store.text(labels.getAsJsonObject("temperature"), language) + ": "
                    + (unit == 1 ? String.format(Locale.US, "%.1f°F", highest * 9 / 5 + 32) : String.format(Locale.US, "%.1f°C", highest)));
        }
        int feedings = 0;
        int poos = 0;
        int symptoms = 0;
        int medicines = 0;
        double sleep = 0;
        String growth = null;
        for (JsonObject status : statuses) {
            String detail = str(status, "detail");
            if (detail == null || detail.isEmpty()) {
                continue;
            }
            JsonObject d = JsonParser.parseString(detail).getAsJsonObject();
            switch (String.valueOf(str(status, "type"))) {
                case "FOOD": feedings++; break;
                case "POO_POO": poos++; break;
                case "GENERAL_SYMPTOMS": symptoms++; break;
                case "DAILY_NOTES": medicines++; break;
                case "SLEEP": sleep += dbl(d, "sleepHours"); break;
                case "GROWTH": growth = String.format(Locale.US, "%.1f cm / %.2f kg", value(d, "height"), value(d, "weight")); break;
                default: break;
            }
        }
        addCount(lines, labels, "feeding", feedings, language);
        addCount(lines, labels, "poo", poos, language);
        addCount(lines, labels, "symptoms", symptoms, language);
        addCount(lines, labels, "medicine", medicines, language);
        if (sleep > 0) {
            lines.add(Store.text(labels.getAsJsonObject("sleep"), language) + ": " + String.format(Locale.US, "%.1f", sleep));
        }
        if (growth != null) {
            lines.add(Store.text(labels.getAsJsonObject("growth"), language) + ": " + growth);
        }
        return lines.isEmpty() ? Store.text(labels.getAsJsonObject("empty"), language) : String.join("\n", lines);
    }

    private static void addCount(List<String> lines, JsonObject labels, String key, int count, int language) {
        if (count > 0) {
            lines.add(Store.text(labels.getAsJsonObject(key), language) + ": " + count);
        }
    }
}
