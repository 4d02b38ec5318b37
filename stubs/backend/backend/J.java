// Stand-in for the app's backend (stubs/backend): small JSON and number helpers shared by the routes.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Static helpers over Gson's JsonObject, so the routes stay short. */
final class J {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private J() {
    }

    /** Builds an object from key/value pairs: obj("a", 1, "b", "x"). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            set(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Sets one member from any Java value (null, String, Number, Boolean, JsonElement, List, Map). */
    static JsonObject set(JsonObject o, String k, Object v) {
        o.add(k, tree(v));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(List<? extends Object> items) {
        JsonArray a = new JsonArray();
        for (Object it : items) a.add(tree(it));
        return a;
    }

    /** String value of a member: numbers as text, absent or null as "". */
    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    static int i(JsonObject o, String k) {
        return (int) Math.round(num(s(o, k)));
    }

    static long l(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return (long) num(v);
        }
    }

    /** Parses money or number text the app sends ("¥1,200.50", "1.0E7", ""), 0 when none. */
    static double num(String v) {
        if (v == null) return 0;
        String t = v.replaceAll("[^0-9.Ee+\\-]", "");
        if (t.isEmpty()) return 0;
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** A copy without the server-only members (those whose name starts with "_"). */
    static JsonObject pub(JsonObject o) {
        if (o == null) return null;
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) c.add(e.getKey(), e.getValue().deepCopy());
        }
        return c;
    }

    static List<JsonObject> pubAll(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(pub(o));
        return out;
    }

    /** Copies the listed members of from into to (only those present in from). */
    static void take(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) {
            if (from.has(k)) to.add(k, from.get(k).deepCopy());
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" of a server-clock instant. */
    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    /** Parses "yyyy-MM-dd[ HH:mm[:ss]]", -1 when unparsable. */
    static long parseTime(String v) {
        if (empty(v)) return -1;
        String[] fmts = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String f : fmts) {
            try {
                SimpleDateFormat p = new SimpleDateFormat(f);
                p.setLenient(false);
                return p.parse(v.trim()).getTime();
            } catch (Exception ignored) {
                // try the next pattern
            }
        }
        return -1;
    }

    /** Splits "a,b,c," into its non-empty parts. */
    static List<String> csv(String v) {
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        for (String p : v.split(",")) {
            if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return out;
    }
}
