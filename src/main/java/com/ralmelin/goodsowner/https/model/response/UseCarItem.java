/*
 * Holds a pair of Strings, useCarId and useCarNo, with plain getters and setters and no logic;
 * both stay null until set.
 */
package com.ralmelin.goodsowner.https.model.response;

public class UseCarItem {
    private String useCarId;
    private String useCarNo;


    public String getUseCarId() {
        return useCarId;
    }

    public String getUseCarNo() {
        return useCarNo;
    }

    public void setUseCarId(String useCarId) {
        this.useCarId = useCarId;
    }

    public void setUseCarNo(String useCarNo) {
        this.useCarNo = useCarNo;
    }

}
