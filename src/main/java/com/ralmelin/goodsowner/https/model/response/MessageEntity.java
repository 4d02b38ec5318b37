/*
 * Holds one record with a time, text fields, an int type and read flag, and a list of label and
 * content entries in MessageContentBean, with plain getters and setters. label and messageTo are
 * typed as Object, so their runtime type depends on whatever fills them, and callers must check it
 * before casting. The list is handed out as is, so changes a caller makes to it show in this
 * object.
 */
package com.ralmelin.goodsowner.https.model.response;

import java.util.List;

public class MessageEntity {
    /**
     * A long, so an unset value reads as 0 rather than null.
     */
    private long createTime;
    private String id;
    /**
     * Object gives no compile-time type, so an instanceof check is needed before any cast or a
     * ClassCastException follows.
     */
    private Object label;
    private String linkId;
    private String linkModel;
    private String linkName;
    private String messageContent;
    /**
     * Null until set; check it before iterating, since no empty list is supplied by default.
     */
    private List<MessageContentBean> messageContentList;
    private Object messageTo;
    private int messageType;
    /**
     * An int with no range limit here; an unset value reads as 0.
     */
    private int readFlag;
    private String title;
    private String userId;

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public Object getLabel() {
        return label;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkModel() {
        return linkModel;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public List<MessageContentBean> getMessageContentList() {
        return messageContentList;
    }

    public Object getMessageTo() {
        return messageTo;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setLinkModel(String linkModel) {
        this.linkModel = linkModel;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    /**
     * Stores the caller's list reference itself, so later changes through either reference affect
     * both.
     */
    public void setMessageContentList(List<MessageContentBean> messageContentList) {
        this.messageContentList = messageContentList;
    }

    public void setMessageTo(Object messageTo) {
        this.messageTo = messageTo;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Static nested, with three String fields that each stay null when their value is absent.
     */
    public static class MessageContentBean {
        private String labelContent;
        private String labelName;
        private String model;

        public String getLabelContent() {
            return labelContent;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getModel() {
            return model;
        }

        public void setLabelContent(String labelContent) {
            this.labelContent = labelContent;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
