/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds places by keyword among the stand-in's places ({@link PlaceData}). The answer comes on
 * the main thread with code 1000 (success), also when nothing matched.
 */
public class PoiSearch {

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String query;
        private final String city;
        private int pageSize = 20;

        /**
         * @param query    the keyword, e.g. an address
         * @param category a type of place (the stand-in's places have none)
         * @param city     a city name or code limiting the search; empty for all
         */
        public Query(String query, String category, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    static final int SUCCESS = 1000;

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Searches; may be called from any thread.
     */
    public void searchPOIAsyn() {
        List<PlaceData.Place> places = PlaceData.search(query.query, query.city);
        final ArrayList<PoiItem> items = new ArrayList<>();
        for (PlaceData.Place place : places) {
            if (items.size() >= query.pageSize) {
                break;
            }
            items.add(new PoiItem(new LatLonPoint(place.lat, place.lng)));
        }
        final OnPoiSearchListener callback = listener;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onPoiSearched(new PoiResult(items), SUCCESS);
                }
            });
        }
    }
}
