package com.ralmelin.goodsowner.entity;

/**
 * 常用车辆实体类
 */
public class CarEntity {
    /**
     * Empty when no driver is bound; such a car cannot be dispatched.
     */
    private String bindDriverUserId;
    /**
     * Load in kg as text, such as "5000.0".
     */
    private String capacity;
    /**
     * Client-side selection state only; never sent by the server.
     */
    private boolean checked;
    private String height;
    private String id;
    private String length;
    private String type;//车型
    private String vehicleNo;//车牌号
    private String width;

    public String getBindDriverUserId() {
        return bindDriverUserId;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getLength() {
        return length;
    }

    public String getType() {
        return type;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getWidth() {
        return width;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
