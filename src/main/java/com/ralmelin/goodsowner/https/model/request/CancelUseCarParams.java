/*
 * Holds a request to cancel a vehicle-use record: its id plus an optional reason text and image
 * name. Each value can be read and replaced through accessors.
 */
package com.ralmelin.goodsowner.https.model.request;

/**
 * 用车删除接口请求实体类
 *
 */

public class CancelUseCarParams {

    /**
     * id : 用车申请编号id
     * cancelText : 取消原因
     * cancelImg : 图片名
     */

    private String id;
    private String cancelText;
    private String cancelImg;

    /**
     * Id-only form: cancelText and cancelImg stay null until their setters are called.
     */
    public CancelUseCarParams(String id) {
        this.id = id;
    }

    /**
     * Full form, storing all three values exactly as given.
     */
    public CancelUseCarParams(String id, String cancelText, String cancelImg) {
        this.id = id;
        this.cancelText = cancelText;
        this.cancelImg = cancelImg;
    }

    public String getCancelImg() {
        return cancelImg;
    }

    public void setCancelImg(String cancelImg) {
        this.cancelImg = cancelImg;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
