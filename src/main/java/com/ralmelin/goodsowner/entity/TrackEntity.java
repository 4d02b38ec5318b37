/*
 * Groups two TrackDotEntity lists, point and ways; setters keep the caller's own list and getters
 * return it, so both sides share changes, and unset lists are null.
 */
package com.ralmelin.goodsowner.entity;

import java.util.ArrayList;

public class TrackEntity {

    private ArrayList<TrackDotEntity> point;
    private ArrayList<TrackDotEntity> ways;

    public ArrayList<TrackDotEntity> getPoint() {
        return point;
    }

    public ArrayList<TrackDotEntity> getWays() {
        return ways;
    }

    public void setPoint(ArrayList<TrackDotEntity> point) {
        this.point = point;
    }

    public void setWays(ArrayList<TrackDotEntity> ways) {
        this.ways = ways;
    }
}
