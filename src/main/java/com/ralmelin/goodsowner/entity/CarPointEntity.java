package com.ralmelin.goodsowner.entity;

/**
 * A vehicle near the user, shown as a marker on the home map.
 */
public class CarPointEntity {
    /**
     * Heading in degrees, used as the marker's rotation.
     */
    private float azimuth;
    private double lat;
    private double lng;
    /**
     * Kept as the marker title, so a click can open the driver's info.
     */
    private String vehicleId;

    public float getAzimuth() {
        return azimuth;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getVehicleId() {
        return vehicleId;
    }
}
