/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

import com.amap.api.services.poisearch.PlaceData;

/**
 * A location fix with its address.
 */
public class AMapLocation extends Location {

    private String district = "";
    private String adCode = "";
    private String street = "";
    private String aoiName = "";

    /**
     * A fix at a place of the stand-in's place list.
     */
    AMapLocation(PlaceData.Place place) {
        super(LocationManager.GPS_PROVIDER);
        setLatitude(place.lat);
        setLongitude(place.lng);
        setAccuracy(10);
        setTime(System.currentTimeMillis());
        district = place.district;
        adCode = place.adCode;
        street = place.street;
        aoiName = place.name;
    }

    /**
     * 0 for a good fix.
     */
    public int getErrorCode() {
        return 0;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * The district's administrative code, e.g. 110101.
     */
    public String getAdCode() {
        return adCode;
    }

    public String getStreet() {
        return street;
    }

    /**
     * The name of the area of interest the fix lies in.
     */
    public String getAoiName() {
        return aoiName;
    }
}
