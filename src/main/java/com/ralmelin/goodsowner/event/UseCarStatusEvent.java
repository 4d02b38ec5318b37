package com.ralmelin.goodsowner.event;

/**
 * A use-car order's status changed: the status code ("52" to "60") and the use-car order id.
 */
public class UseCarStatusEvent {
    private String code;
    private String useCarId;

    public UseCarStatusEvent(String code, String useCarId) {
        this.code = code;
        this.useCarId = useCarId;
    }

    public String getUseCarId() {
        return useCarId;
    }

    public String getCode() {
        return code;
    }
}
