// Stand-in for the app's backend (stubs/backend): the in-memory store, the seed data and the shared bookkeeping.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Everything the backend knows: tables of JsonObjects keyed by id (users, addresses, orders, bills,
 * messages ...), sessions, uploaded files and the operator's seed data. Members whose name starts
 * with "_" are server-only and never leave the server (see J.pub).
 */
final class Store {
    static final long MIN = 60_000L;
    static final long HOUR = 60 * MIN;
    static final long DAY = 24 * HOUR;

    final JsonObject seed;
    final SecureRandom random = new SecureRandom();
    /** Shift of the server clock, moved forward by /stub/clock so time windows can run out. */
    long offset;
    private long seq = 10000;
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    /** token → user id; one token per user, a new login replaces the old one. */
    final Map<String, String> sessions = new HashMap<>();
    /** Uploaded and generated files by key, served under /oss/. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    /** Work run before every request: time windows that end (pay, accept, auto-sign ...). */
    final List<Runnable> tickers = new ArrayList<>();

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json is missing or broken", e);
        }
        reset();
    }

    /** Forgets everything the app and the stubs did and loads the seed again (uploaded files stay). */
    void reset() {
        tables.clear();
        sessions.clear();
        offset = 0;
        for (String table : new String[]{"company", "driver", "vehicle", "route", "evaluation"}) {
            for (JsonElement e : seed.getAsJsonArray(table)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                t(table).put(J.s(o, "id"), o);
            }
        }
        // Route dates are kept relative to today so the seed never goes stale.
        for (JsonObject r : t("route").values()) {
            long load = now() + J.l(r, "_loadInDays") * DAY;
            r.addProperty("loadTime", J.date(load));
            r.addProperty("unloadTime", J.date(load + J.l(r, "_transitDays") * DAY));
            r.addProperty("createTime", J.time(now() - 3 * DAY));
        }
    }

    long now() {
        return System.currentTimeMillis() + offset;
    }

    void tick() {
        for (Runnable r : tickers) r.run();
    }

    Map<String, JsonObject> t(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    JsonObject get(String table, String id) {
        return id == null ? null : t(table).get(id);
    }

    /** The rows of a table that match, newest first. */
    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table).values()) {
            if (p.test(o)) out.add(o);
        }
        Collections.reverse(out);
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject o : t(table).values()) {
            if (p.test(o)) return o;
        }
        return null;
    }

    /** Adds a row under a new id and returns it. */
    JsonObject insert(String table, JsonObject o) {
        String id = id();
        o.addProperty("id", id);
        t(table).put(id, o);
        return o;
    }

    /** The app versions the operator published (/stub/version, newest first), then the seed's. */
    List<JsonObject> appVersions() {
        List<JsonObject> out = where("appVersion", v -> true);
        for (JsonElement e : seed.getAsJsonArray("appVersion")) out.add(e.getAsJsonObject());
        return out;
    }

    String id() {
        return String.valueOf(++seq);
    }

    /** A business number such as FB202401011234510001. */
    String no(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + (++seq);
    }

    String secret(int len) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) sb.append(abc.charAt(random.nextInt(abc.length())));
        return sb.toString();
    }

    // ---- users and sessions ----

    JsonObject userByToken(String token) {
        if (J.empty(token)) return null;
        String uid = sessions.get(token);
        return uid == null ? null : get("user", uid);
    }

    JsonObject userByMobile(String mobile) {
        if (J.empty(mobile)) return null;
        String m = mobile.replace(" ", "");
        return first("user", u -> m.equals(J.s(u, "userMobile")));
    }

    /** Like userByMobile, refusing when there is no such account. */
    JsonObject needUser(String mobile) {
        JsonObject u = userByMobile(mobile);
        if (u == null) throw BackendServer.no("0001", "该手机号尚未注册");
        return u;
    }

    /** Opens a new session for the user, ending any earlier one. */
    String login(JsonObject user) {
        String uid = J.s(user, "id");
        sessions.values().removeIf(uid::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, uid);
        return token;
    }

    /** The platform company whose rates and payee apply to the user. */
    JsonObject company(JsonObject user) {
        JsonObject c = get("company", J.s(user, "_companyId"));
        return c != null ? c : t("company").values().iterator().next();
    }

    /** Adds delta to one of the user's money fields (balance, marginBalance, orderBalance, cashCouponBalance). */
    void money(JsonObject user, String field, double delta) {
        user.addProperty(field, J.round2(J.d(user, field) + delta));
    }

    /** Checks the trade password hash the app sends against the stored one. */
    void checkTradePassword(JsonObject user, String hash) {
        if (!"1".equals(J.s(user, "passwordStatus"))) throw BackendServer.no("0001", "尚未设置交易密码");
        if (J.empty(hash) || !hash.equalsIgnoreCase(J.s(user, "_tradePassword"))) {
            throw BackendServer.no("0001", "交易密码错误");
        }
        user.addProperty("_tradePasswordOkAt", now());
    }

    /** Requires a passed trade-password check (transactionPasswordLogin) in the last ten minutes, as the app does before paying. */
    void needTradePasswordChecked(JsonObject user) {
        if (now() - J.l(user, "_tradePasswordOkAt") > 10 * MIN) throw BackendServer.no("0001", "请先验证交易密码");
    }

    // ---- bills and messages ----

    /**
     * Records a wallet bill (BillEntity). amount is signed: money in is positive, money out
     * negative. status: 1 done, 2 processing, 3 failed.
     */
    JsonObject bill(JsonObject user, int tradeType, double amount, int status, String tradeModel) {
        JsonObject b = J.obj("tradeNo", no("T"), "tradeType", tradeType, "amount", J.round2(amount),
                "createTime", J.time(now()), "status", status, "bankCard", "", "denialReason", "",
                "tradeModel", tradeModel, "orderCount", 0, "_userId", J.s(user, "id"));
        insert("bill", b);
        return b;
    }

    JsonObject billByNo(String tradeNo) {
        return first("bill", b -> J.s(b, "tradeNo").equals(tradeNo));
    }

    /**
     * Sends the user a message of type 1 (order), 2 (wallet) or 3 (system). labels are
     * name/content pairs shown as the message body lines.
     */
    void message(String userId, int type, String title, String content, String linkId, String linkModel,
                 String... labels) {
        JsonArray lines = new JsonArray();
        for (int i = 0; i + 1 < labels.length; i += 2) {
            lines.add(J.obj("labelName", labels[i], "labelContent", labels[i + 1], "model", ""));
        }
        insert("message", J.obj("userId", userId, "messageType", type, "title", title, "messageContent", content,
                "messageContentList", lines, "linkId", linkId, "linkModel", linkModel, "linkName", title,
                "readFlag", 0, "createTime", now(), "label", null, "messageTo", null));
    }

    // ---- helpers over the seed ----

    /** A page of rows: {pageNum, pages, isLastPage, total, list}. */
    static JsonObject page(List<JsonObject> all, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        int num = Math.max(1, pageNum);
        int from = Math.min(all.size(), (num - 1) * size);
        int to = Math.min(all.size(), from + size);
        int pages = (all.size() + size - 1) / size;
        return J.obj("pageNum", num, "pages", pages, "isLastPage", to >= all.size(), "total", String.valueOf(all.size()),
                "list", J.arr(J.pubAll(all.subList(from, to))));
    }

    /** The region name of a province, city or area code from the seed's tree, "" when unknown. */
    String regionName(String code) {
        for (JsonElement p : seed.getAsJsonArray("regions")) {
            JsonObject po = p.getAsJsonObject();
            if (J.s(po, "code").equals(code)) return J.s(po, "name");
            for (JsonElement c : po.getAsJsonArray("city")) {
                JsonObject co = c.getAsJsonObject();
                if (J.s(co, "code").equals(code)) return J.s(co, "name");
                for (JsonElement a : co.getAsJsonArray("area")) {
                    if (J.s(a.getAsJsonObject(), "code").equals(code)) return J.s(a.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    /** The bank of a card number from the seed's card-prefix table. */
    String bankName(String cardNo) {
        for (JsonElement e : seed.getAsJsonArray("cardBins")) {
            JsonObject b = e.getAsJsonObject();
            if (cardNo.startsWith(J.s(b, "bin"))) return J.s(b, "bank");
        }
        return "银联借记卡";
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180;
        double a = Math.sin((lat2 - lat1) * r / 2);
        double b = Math.sin((lng2 - lng1) * r / 2);
        double h = a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b;
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
