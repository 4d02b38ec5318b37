package com.ralmelin.goodsowner.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ralmelin.goodsowner.https.model.response.ImageResult;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 阿里云OSS图片上传
 * <p>
 * The policy answer (ImageResult) carries STS credentials: AccessKeyId, AccessKeySecret,
 * SecurityToken, plus bucket, endpoint and the folder dir. The file is sent with OSS's
 * PutObject call, signed with the OSS header signature (version 1):
 * <pre>
 * PUT {objectUrl}
 * Date: {RFC 1123, GMT}
 * Content-Type: {image/jpeg | image/png | application/octet-stream}
 * x-oss-security-token: {SecurityToken}
 * Authorization: OSS {AccessKeyId}:{base64(hmac-sha1(AccessKeySecret, stringToSign))}
 *
 * stringToSign = "PUT\n" + "\n" + contentType + "\n" + date + "\n"
 *              + "x-oss-security-token:" + token + "\n" + "/" + bucket + "/" + key
 * </pre>
 * The key is dir + "/" + a random name with the local file's extension (.jpg when it has none),
 * and the content type follows that extension. The endpoint may carry a
 * scheme (https is assumed when it does not). The object URL is virtual-hosted,
 * scheme://bucket.host/key, except for an IP address or localhost endpoint, which gets the path
 * form scheme://host/bucket/key. Any 2xx answer counts as uploaded.
 */
public class AliOssUtil {

    private static final String TAG = "AliOssUtil";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static OkHttpClient client;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 同步上传本地图片（需在子线程调用）
     *
     * @return 图片的网络地址；上传失败时为 ""
     */
    public String getAliOssInfo(Context context, ImageResult result, String localPath) {
        if (result == null || TextUtils.isEmpty(localPath) || TextUtils.isEmpty(result.getAccessKeyId())
                || TextUtils.isEmpty(result.getAccessKeySecret()) || TextUtils.isEmpty(result.getBucket())
                || TextUtils.isEmpty(result.getEndpoint())) {
            return "";
        }
        File file = new File(localPath);
        if (!file.isFile()) {
            return "";
        }
        String key = objectKey(result.getDir(), file.getName());
        String objectUrl = objectUrl(result.getEndpoint(), result.getBucket(), key);
        String contentType = contentType(key);
        String date = gmtDate();
        String token = result.getSecurityToken();

        StringBuilder toSign = new StringBuilder()
                .append("PUT\n")
                .append("\n")
                .append(contentType).append("\n")
                .append(date).append("\n");
        if (!TextUtils.isEmpty(token)) {
            toSign.append("x-oss-security-token:").append(token).append("\n");
        }
        toSign.append("/").append(result.getBucket()).append("/").append(key);

        try {
            String signature = hmacSha1(result.getAccessKeySecret(), toSign.toString());
            Request.Builder builder = new Request.Builder()
                    .url(objectUrl)
                    .header("Date", date)
                    .header("Authorization", "OSS " + result.getAccessKeyId() + ":" + signature)
                    .put(RequestBody.create(MediaType.parse(contentType), file));
            if (!TextUtils.isEmpty(token)) {
                builder.header("x-oss-security-token", token);
            }
            Response response = getClient().newCall(builder.build()).execute();
            try {
                if (response.isSuccessful()) {
                    return objectUrl;
                }
                Log.e(TAG, "upload failed: HTTP " + response.code());
            } finally {
                response.close();
            }
        } catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "upload failed", e);
        }
        return "";
    }

    /**
     * dir + "/" + 随机文件名（保留扩展名）
     */
    private static String objectKey(String dir, String fileName) {
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? ".jpg" : fileName.substring(dot).toLowerCase(Locale.US);
        String name = System.currentTimeMillis() + "_" + UUID.randomUUID().toString().replace("-", "") + extension;
        String folder = dir == null ? "" : dir.trim();
        while (folder.startsWith("/")) {
            folder = folder.substring(1);
        }
        if (folder.isEmpty()) {
            return name;
        }
        return folder.endsWith("/") ? folder + name : folder + "/" + name;
    }

    private static String objectUrl(String endpoint, String bucket, String key) {
        String scheme = "https";
        String host = endpoint.trim();
        int schemeEnd = host.indexOf("://");
        if (schemeEnd > 0) {
            scheme = host.substring(0, schemeEnd);
            host = host.substring(schemeEnd + 3);
        }
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        String hostName = host.contains(":") ? host.substring(0, host.lastIndexOf(':')) : host;
        if ("localhost".equalsIgnoreCase(hostName) || hostName.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return scheme + "://" + host + "/" + bucket + "/" + key;
        }
        return scheme + "://" + bucket + "." + host + "/" + key;
    }

    private static String contentType(String fileName) {
        String name = fileName.toLowerCase(Locale.US);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }

    private static String gmtDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static String hmacSha1(String secret, String data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(UTF_8), "HmacSHA1"));
        return Base64.encodeToString(mac.doFinal(data.getBytes(UTF_8)), Base64.NO_WRAP);
    }
}
