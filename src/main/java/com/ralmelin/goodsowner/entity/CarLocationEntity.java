package com.ralmelin.goodsowner.entity;

/**
 * A vehicle's last reported position. lat 0 means there is no fix yet.
 */
public class CarLocationEntity {
    /**
     * Heading in degrees, used as the marker's rotation.
     */
    private float azimuth;
    private double lat;
    private double lng;

    public float getAzimuth() {
        return azimuth;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
