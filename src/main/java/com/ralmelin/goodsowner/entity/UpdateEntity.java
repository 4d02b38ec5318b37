/*
 * Holds an upgrade record: client and type are fixed by the constructor and have no getters, while
 * forced_upgrade, url and version are set afterwards; all are strings, so nothing here reads the
 * forced flag or compares versions.
 */
package com.ralmelin.goodsowner.entity;

/**
 * 软件升级实体类
 *
 */
public class UpdateEntity {

    private String forced_upgrade;
    private String url;
    private String version;

    private String client;
    private String type;

    public UpdateEntity(String client, String type) {
        this.client = client;
        this.type = type;
    }

    public String getForced_upgrade() {
        return forced_upgrade;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setForced_upgrade(String forced_upgrade) {
        this.forced_upgrade = forced_upgrade;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
