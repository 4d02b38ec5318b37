package com.ralmelin.goodsowner.entity;

/**
 * One row of a waybill's timeline. Server track points carry a position, a place description
 * and their upload time; the app adds its own status rows (1 loaded, 2 arrived, 3 signed,
 * 4 cancelled) whose locDesc is a "yyyy-MM-dd HH:mm:ss" time.
 */
public class TrackDotEntity implements Comparable<TrackDotEntity> {
    private double lat;
    private double lng;
    private String locDesc;
    private int type;
    /**
     * Epoch milliseconds.
     */
    private long uploadTime;

    /**
     * Used by Gson for server points.
     */
    public TrackDotEntity() {
    }

    /**
     * A status row built by the app; it has no position.
     */
    public TrackDotEntity(String locDesc, int type) {
        this.locDesc = locDesc;
        this.type = type;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocDesc() {
        return locDesc;
    }

    public int getType() {
        return type;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    /**
     * Newest first, as the timeline shows the latest event on top.
     */
    @Override
    public int compareTo(TrackDotEntity other) {
        return Long.compare(other.uploadTime, uploadTime);
    }
}
