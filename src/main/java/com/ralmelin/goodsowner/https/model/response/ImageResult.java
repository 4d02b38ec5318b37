/*
 * Holds eight String values returned together, with a getter and setter per field and no logic.
 * Every field, including status and Expiration, stays a String, so a caller must parse any number
 * or time itself.
 */
package com.ralmelin.goodsowner.https.model.response;

public class ImageResult {
    /**
     * Four fields keep capitalized names as they stand. Their setters assign them without this.
     * because the lowercase parameter names do not shadow them.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String bucket;
    private String dir;
    private String endpoint;
    private String Expiration;
    private String SecurityToken;
    private String status;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDir() {
        return dir;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    /**
     * Returns the status text unchanged; any success check is a String comparison done by the
     * caller.
     */
    public String getStatus() {
        return status;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
