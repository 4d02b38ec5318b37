// Stand-in for the app's backend (stubs/backend): ImageApi (banners, OSS upload policy) and the OSS-style file store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static backend.BackendServer.ok;
import static backend.J.empty;
import static backend.J.obj;
import static backend.J.s;

/**
 * Banners, the upload policy (a bare ImageResult naming this server's /oss as the endpoint, with
 * STS-style credentials and a dir) and the upload itself, in either of OSS's two forms:
 * PUT /oss/&lt;bucket&gt;/&lt;key&gt; signed in the Authorization header (what utils.AliOssUtil sends), or
 * POST /oss as a PostObject form (key, policy, OSSAccessKeyId, signature, success_action_status,
 * file). GET /oss/&lt;path&gt; serves the stored bytes back, and GET /public/&lt;name&gt; the templates.
 */
final class ImageRoutes {
    static final String BUCKET = "goods-owner";
    static final long POLICY_TTL = Store.HOUR;

    private ImageRoutes() {
    }

    static void register(BackendServer srv) {
        final Store st = srv.store;
        int n = 0;
        for (JsonElement e : st.seed.getAsJsonArray("banner")) {
            JsonObject b = e.getAsJsonObject();
            st.files.put(s(b, "key"), png(++n, s(b, "title")));
            st.fileTypes.put(s(b, "key"), "image/png");
        }
        // The templates that the app saves to the gallery (授权书, 免责函, 开票资质), as plain pictures.
        for (String key : new String[]{"public/rzgh.png", "public/mzh.png", "public/zpzzqrs.png"}) {
            st.files.put(key, png(2, key));
            st.fileTypes.put(key, "image/png");
        }

        srv.route("/base-service/base/restful/banner/exclude/listBanner", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("banner")) {
                JsonObject b = e.getAsJsonObject();
                if (s(b, "type").equals(r.ps("type"))) a.add(obj("imgUrl", r.base() + "/oss/" + s(b, "key"), "href", s(b, "href")));
            }
            return ok(a);
        });
        srv.route("/base-service/base/restful/oss/tst/exclude/getPolicy", r -> {
            String p = r.ps("p");
            String dir = (p.isEmpty() ? "goods/misc" : p.replaceAll("^/+", "")) + (p.endsWith("/") ? "" : "/");
            JsonObject policy = obj("AccessKeyId", "STS." + st.secret(20), "AccessKeySecret", st.secret(30),
                    "SecurityToken", st.secret(64), "Expiration", iso(st.now() + POLICY_TTL), "bucket", BUCKET,
                    "endpoint", r.base() + "/oss", "dir", dir, "status", "200");
            st.t("ossKey").put(s(policy, "AccessKeyId"), obj("secret", s(policy, "AccessKeySecret"), "dir", dir,
                    "token", s(policy, "SecurityToken"), "expires", st.now() + POLICY_TTL));
            return BackendServer.Resp.json(policy);
        });
        srv.route("/oss", r -> upload(st, r));
        srv.prefix("/oss/", r -> "PUT".equals(r.method) ? put(st, r) : serveFile(st, r.path.substring("/oss/".length())));
        srv.prefix("/data/", r -> serveFile(st, r.path.substring("/data/".length())));
        srv.prefix("/public/", r -> serveFile(st, r.path.substring(1)));
    }

    /** Stores one PostObject upload after checking the key, signature and expiry the policy gave. */
    private static BackendServer.Resp upload(Store st, BackendServer.Req r) throws Exception {
        if (!"POST".equals(r.method)) return ossError(405, "MethodNotAllowed", "Use POST");
        String key = r.ps("key");
        BackendServer.Part file = r.parts.get("file");
        if (empty(key) || file == null) return ossError(400, "InvalidArgument", "key and file are required");
        JsonObject k = st.t("ossKey").get(r.ps("OSSAccessKeyId"));
        if (k == null) return ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist");
        if (st.now() > J.l(k, "expires")) return ossError(403, "AccessDenied", "The policy has expired");
        if (!key.startsWith(s(k, "dir"))) return ossError(403, "AccessDenied", "The key must start with " + s(k, "dir"));
        // Only the HMAC of the policy string is checked here, with the expiry and directory taken
        // from the stored key. OSS also decodes the Base64 policy and enforces its own expiration
        // and conditions. With STS credentials, OSS also requires the x-oss-security-token form
        // field, which this stub never reads.
        if (!hmac(s(k, "secret"), r.ps("policy")).equals(r.ps("signature"))) {
            return ossError(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided");
        }
        st.files.put(key, file.data);
        st.fileTypes.put(key, empty(file.type) ? guessType(key) : file.type);
        String url = r.base() + "/oss/" + key;
        int status = (int) J.num(r.ps("success_action_status"));
        if (status == 201) {
            // The ETag here is an uppercase MD5 of the key joined with the byte count. OSS gives
            // the MD5 of the uploaded content as the ETag of a plain upload, so the two differ for
            // the same file.
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PostResponse><Bucket>" + BUCKET + "</Bucket><Location>"
                    + url + "</Location><Key>" + key + "</Key><ETag>\"" + Store.md5(key + file.data.length).toUpperCase()
                    + "\"</ETag></PostResponse>";
            return BackendServer.Resp.bytes(201, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        }
        return BackendServer.Resp.bytes(status == 200 ? 200 : 204, "text/plain", new byte[0]);
    }

    /** PutObject: /oss/<bucket>/<key>, Authorization "OSS id:base64(hmac-sha1(secret, stringToSign))". */
    private static BackendServer.Resp put(Store st, BackendServer.Req r) throws Exception {
        String path = java.net.URLDecoder.decode(r.path.substring("/oss/".length()), "UTF-8");
        int slash = path.indexOf('/');
        if (slash <= 0 || !BUCKET.equals(path.substring(0, slash))) return ossError(404, "NoSuchBucket", "The specified bucket does not exist.");
        String key = path.substring(slash + 1);
        String auth = r.header("Authorization");
        if (!auth.startsWith("OSS ") || !auth.contains(":")) return ossError(403, "AccessDenied", "Authorization header is missing");
        String id = auth.substring(4, auth.lastIndexOf(':'));
        JsonObject k = st.t("ossKey").get(id);
        if (k == null) return ossError(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist");
        if (st.now() > J.l(k, "expires")) return ossError(403, "AccessDenied", "The security token has expired");
        if (!s(k, "token").equals(r.header("x-oss-security-token"))) return ossError(403, "InvalidSecurityToken", "The security token is invalid");
        if (!key.startsWith(s(k, "dir"))) return ossError(403, "AccessDenied", "The key must start with " + s(k, "dir"));
        String type = r.header("Content-Type");
        // Only x-oss-security-token goes into the signed headers. OSS signs every x-oss- header,
        // lowercased and sorted by name, so a request carrying other x-oss- headers fails here
        // even though OSS would accept its signature.
        String toSign = "PUT\n" + r.header("Content-MD5") + "\n" + type + "\n" + r.header("Date") + "\n"
                + "x-oss-security-token:" + r.header("x-oss-security-token") + "\n/" + BUCKET + "/" + key;
        if (!hmac(s(k, "secret"), toSign).equals(auth.substring(auth.lastIndexOf(':') + 1))) {
            return ossError(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided");
        }
        // The body is stored without being compared with Content-MD5 and without a check on the
        // Date header's age. OSS does both, answering InvalidDigest or RequestTimeTooSkewed.
        st.files.put(path, r.raw);
        st.fileTypes.put(path, empty(type) ? guessType(key) : type);
        return BackendServer.Resp.bytes(200, "text/plain", new byte[0]);
    }

    static String hmac(String secret, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static BackendServer.Resp serveFile(Store st, String key) {
        byte[] data = st.files.get(key);
        if (data == null) return ossError(404, "NoSuchKey", "The specified key does not exist.");
        return BackendServer.Resp.bytes(200, st.fileTypes.getOrDefault(key, guessType(key)), data);
    }

    private static BackendServer.Resp ossError(int status, String code, String msg) {
        // The error body holds only Code and Message. OSS error bodies also carry RequestId and
        // HostId, so code that reads those gets nothing from this stub.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + msg
                + "</Message></Error>";
        BackendServer.Resp r = BackendServer.Resp.bytes(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        r.code = code;
        return r;
    }

    static String guessType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".xls")) return "application/vnd.ms-excel";
        return "application/octet-stream";
    }

    static String iso(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    /** A plain coloured banner picture (750×300 PNG, written by hand), so the seed's banners have something to show. */
    static byte[] png(int n, String title) {
        int[] colors = {0x4C94FF, 0xFE8A24, 0x2DBE60};
        int rgb = colors[(n - 1) % colors.length];
        int w = 750;
        int h = 300;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0); // no filter
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16);
                    raw.write(rgb >> 8);
                    raw.write(rgb);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0)
                    .put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            return title.getBytes(StandardCharsets.UTF_8);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
