/*
 * Holds four string fields, linkId, linkModel, messageId and messageType, each set and read
 * through plain accessors.
 */
package com.ralmelin.goodsowner.entity;

public class NotificationClickEntity {
    private String linkId;
    private String linkModel;
    private String messageId;
    private String messageType;

    /**
     * Explicit no-argument constructor; all four fields start null until their setters are called.
     */
    public NotificationClickEntity(){

    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkModel() {
        return linkModel;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setLinkModel(String linkModel) {
        this.linkModel = linkModel;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }


}
