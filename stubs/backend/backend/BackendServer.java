// Stand-in for the app's backend (stubs/backend): the HTTP server, router, request object and session check.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replaces the goods-owner app's backend on this machine: every endpoint of the app's Retrofit
 * interfaces, working in memory on what the app sends, plus the /stub/... endpoints through which
 * tests and runs act as the other parties (drivers, operators, payment channels).
 */
public final class BackendServer {

    /** One endpoint. */
    interface Handler {
        Resp handle(Req r) throws Exception;
    }

    /** A refusal that becomes the envelope {code, msg, data:null}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An HTTP answer. */
    static final class Resp {
        int status = 200;
        String type = "application/json;charset=UTF-8";
        byte[] body = new byte[0];
        String code = "";

        static Resp json(JsonElement e) {
            Resp r = new Resp();
            r.body = J.GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp bytes(int status, String type, byte[] body) {
            Resp r = new Resp();
            r.status = status;
            r.type = type;
            r.body = body;
            return r;
        }
    }

    /** The BaseResult envelope with code "0000". */
    static Resp ok(Object data) {
        return ok(data, "操作成功");
    }

    static Resp ok(Object data, String msg) {
        Resp r = Resp.json(J.obj("code", "0000", "msg", msg, "data", data));
        r.code = "0000";
        return r;
    }

    static Resp fail(String code, String msg) {
        Resp r = Resp.json(J.obj("code", code, "msg", msg, "data", null));
        r.code = code;
        return r;
    }

    /** A refusal thrown from anywhere inside a handler. */
    static Fail no(String code, String msg) {
        return new Fail(code, msg);
    }

    /** One multipart part. */
    static final class Part {
        String name;
        String filename;
        String type;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** What the app sent: query, form fields, JSON body, multipart parts and the session headers. */
    static final class Req {
        String method;
        String path;
        String host;
        Headers headers;
        byte[] raw = new byte[0];
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        JsonObject body = new JsonObject();
        JsonObject user;

        /** A parameter from the query, the form, a multipart text part or the JSON body; null when absent. */
        String p(String k) {
            if (query.containsKey(k)) return query.get(k).get(0);
            if (form.containsKey(k)) return form.get(k).get(0);
            Part part = parts.get(k);
            if (part != null && part.filename == null) return part.text();
            if (body.has(k) && !body.get(k).isJsonNull()) return J.s(body, k);
            return null;
        }

        /** Like p, with "" for absent. */
        String ps(String k) {
            String v = p(k);
            return v == null ? "" : v.trim();
        }

        /** Every value of a repeated parameter (form or query). */
        List<String> all(String k) {
            List<String> out = new ArrayList<>();
            if (query.containsKey(k)) out.addAll(query.get(k));
            if (form.containsKey(k)) out.addAll(form.get(k));
            return out;
        }

        String header(String k) {
            String v = headers.getFirst(k);
            return v == null ? "" : v;
        }

        /** The logged-in user (routes that need a session get it checked before they run). */
        JsonObject user() {
            return user;
        }

        String uid() {
            return J.s(user, "id");
        }

        /** http://host:port as the app reached this server. */
        String base() {
            return "http://" + host;
        }
    }

    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    private BackendServer() {
        store = new Store();
        MemberRoutes.register(this);
        ImageRoutes.register(this);
        OrderRoutes.register(this);
        UseCarRoutes.register(this);
        WalletRoutes.register(this);
        StubRoutes.register(this);
    }

    /** Registers an exact path. */
    void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Registers every path under a prefix (served files). */
    void prefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    /** Starts on 127.0.0.1:port and returns the running server. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        System.out.println("[backend] listening on http://127.0.0.1:" + port + "/");
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs on the port of appConfig's baseUrl (args[0] = path of the appConfig file) until killed. */
    public static void main(String[] args) throws Exception {
        int port = 18080;
        String cfg = args.length > 0 ? args[0] : "src/main/assets/appConfig";
        try (InputStream in = new FileInputStream(cfg)) {
            Properties p = new Properties();
            p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            int q = URI.create(p.getProperty("baseUrl", "http://127.0.0.1:18080/").trim()).getPort();
            if (q > 0) port = q;
        } catch (IOException e) {
            System.out.println("[backend] no appConfig at " + cfg + ", using port " + port);
        }
        start(port);
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            r.headers = ex.getRequestHeaders();
            r.host = r.header("Host").isEmpty() ? "127.0.0.1:" + http.getAddress().getPort() : r.header("Host");
            r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            parseQuery(ex.getRequestURI().getRawQuery(), r.query);
            r.raw = readAll(ex.getRequestBody());
            parseBody(r);
            resp = dispatch(r);
        } catch (Exception e) {
            e.printStackTrace();
            resp = fail("5000", "服务器内部错误: " + e);
            resp.status = 500;
        }
        System.out.println("[backend] " + r.method + " " + ex.getRequestURI() + " -> " + resp.status + " " + resp.code);
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        if (resp.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(resp.body);
            }
        }
        ex.close();
    }

    private Resp dispatch(Req r) throws Exception {
        Handler h = routes.get(r.path);
        if (h == null) {
            for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                if (r.path.startsWith(e.getKey())) {
                    h = e.getValue();
                    break;
                }
            }
        }
        if (h == null) {
            Resp nf = fail("404", "接口不存在: " + r.path);
            nf.status = 404;
            return nf;
        }
        synchronized (store) {
            store.tick();
            String token = r.header("token");
            r.user = store.userByToken(token);
            Resp upgrade = forcedUpgrade(r);
            if (upgrade != null) return upgrade;
            if (needsLogin(r.path)) {
                String uid = r.header("user_id");
                if (r.user == null || (!uid.isEmpty() && !uid.equals(J.s(r.user, "id")))) {
                    return fail("0004", "登录已失效或账号已在其他设备登录，请重新登录");
                }
            }
            try {
                return h.handle(r);
            } catch (Fail f) {
                return fail(f.code, f.getMessage());
            }
        }
    }

    /**
     * Code 9999 (data = the APK URL) when the app's version header is older than a forced version.
     * Logged-out calls (/exclude/) are answered as usual: there the app asks lastVersion itself.
     */
    private Resp forcedUpgrade(Req r) {
        String have = r.header("version");
        if (have.isEmpty() || !needsLogin(r.path)) return null;
        for (JsonObject v : store.appVersions()) {
            if ("1".equals(J.s(v, "forced_upgrade")) && "2".equals(J.s(v, "type")) && older(have, J.s(v, "version"))) {
                Resp u = Resp.json(J.obj("code", "9999", "msg", "请升级到最新版本", "data", J.s(v, "url")));
                u.code = "9999";
                return u;
            }
        }
        return null;
    }

    /** Whether dotted version a is older than b ("1.0.9" < "1.1.0"). */
    static boolean older(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? (int) J.num(x[k]) : 0;
            int q = k < y.length ? (int) J.num(y[k]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    /** Paths under /exclude/ (and the stand-in's own /stub, /oss, /data and /public files) need no session. */
    static boolean needsLogin(String path) {
        return !(path.contains("/exclude/") || path.startsWith("/stub/") || path.equals("/oss") || path.startsWith("/oss/")
                || path.startsWith("/data/") || path.startsWith("/public/") || path.contains("/detail/exclude/"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseQuery(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseBody(Req r) {
        if (r.raw.length == 0) return;
        String ct = r.header("Content-Type").toLowerCase();
        if (ct.startsWith("multipart/form-data")) {
            parseMultipart(r, ct);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(r.raw, StandardCharsets.UTF_8), r.form);
        } else {
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            }
        }
    }

    /** Splits a multipart/form-data body into its named parts. */
    private static void parseMultipart(Req r, String ct) {
        String boundary = null;
        for (String p : r.headers.getFirst("Content-Type").split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.raw;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(b, delim, headEnd + 4);
            if (next < 0) break;
            Part part = new Part();
            for (String line : new String(b, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (low.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            int end = next - 2; // CRLF before the next delimiter
            part.data = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(b, headEnd + 4, part.data, 0, part.data.length);
            if (part.name != null) r.parts.put(part.name, part);
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
