package com.ralmelin.goodsowner.entity;

/**
 * Payload of the publish-order QR code, turned into JSON with Gson: {"type":2,"id":"…"}. It is
 * only drawn, never sent to the server.
 */
public class QrCodeEntity {
    private int type;
    private String id;

    public QrCodeEntity(int type, String id) {
        this.type = type;
        this.id = id;
    }
}
