/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.services.poisearch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Not part of the AMap API: the places the stand-in knows, read once from the resource
 * places.json next to this class (a few places in 北京市, 上海市, 广州市 and 深圳市, with their
 * administrative codes and coordinates), and the keyword search over them that
 * {@link PoiSearch} and the location stand-in use.
 */
public final class PlaceData {

    /**
     * One place of places.json.
     */
    public static final class Place {
        public final String name;
        public final String city;
        public final String cityCode;
        public final String cityAdCode;
        public final String district;
        public final String adCode;
        public final String street;
        public final double lat;
        public final double lng;

        Place(JSONObject json) throws JSONException {
            name = json.getString("name");
            city = json.getString("city");
            cityCode = json.getString("cityCode");
            cityAdCode = json.getString("cityAdCode");
            district = json.getString("district");
            adCode = json.getString("adCode");
            street = json.getString("street");
            lat = json.getDouble("lat");
            lng = json.getDouble("lng");
        }
    }

    private static List<Place> places;

    private PlaceData() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> loaded = new ArrayList<>();
            try (InputStream in = PlaceData.class.getResourceAsStream("places.json")) {
                if (in == null) {
                    throw new IOException("places.json is not on the class path");
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                JSONArray array = new JSONArray(bytes.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    loaded.add(new Place(array.getJSONObject(i)));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read the AMap stand-in places", e);
            }
            places = Collections.unmodifiableList(loaded);
        }
        return places;
    }

    /**
     * The places matching keyword, best first. city (a name such as 广州市 or 广州, a city code or
     * an administrative code; empty for all) limits the search when the city has a match. A place
     * matches when the keyword and its name contain one another (best), when the keyword holds its
     * street, its district or code, or its city or codes (worst). An empty keyword matches every
     * place of the city.
     */
    public static List<Place> search(String keyword, String city) {
        final String key = keyword == null ? "" : keyword.trim();
        String scope = city == null ? "" : city.trim();
        List<Place> inCity = new ArrayList<>();
        for (Place place : all()) {
            if (scope.isEmpty() || place.city.contains(scope) || scope.contains(place.city)
                    || scope.equals(place.cityCode) || scope.equals(place.cityAdCode)) {
                inCity.add(place);
            }
        }
        List<Place> found = matching(key, inCity);
        if (found.isEmpty()) {
            // as AMap does without a city limit, look beyond the city when it has no match
            found = matching(key, all());
        }
        // a stable sort keeps the file's order among equal scores
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return score(key, b) - score(key, a);
            }
        });
        return found;
    }

    private static List<Place> matching(String key, List<Place> places) {
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            if (score(key, place) > 0) {
                found.add(place);
            }
        }
        return found;
    }

    private static int score(String key, Place place) {
        if (key.isEmpty()) {
            return 1;
        }
        if (key.equals(place.name)) {
            return 100;
        }
        if (key.contains(place.name) || place.name.contains(key)) {
            return 80;
        }
        if (key.contains(place.street) || place.street.contains(key)) {
            return 60;
        }
        if (key.contains(place.district) || place.district.contains(key) || key.equals(place.adCode)) {
            return 40;
        }
        if (key.contains(place.city) || place.city.contains(key)
                || key.equals(place.cityCode) || key.equals(place.cityAdCode)) {
            return 20;
        }
        return 0;
    }
}
