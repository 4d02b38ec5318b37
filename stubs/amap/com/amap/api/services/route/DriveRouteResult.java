/*
 * Stand-in for the AMap SDK (com.amap.api), whose map renderer is native code, whose location is a
 * device and whose searches run on AMap's servers; none is served here. Written from the app's
 * calls: only the members the app uses.
 */
package com.amap.api.services.route;

import java.util.List;

/**
 * The routes found for a driving query.
 */
public class DriveRouteResult {

    private final List<DrivePath> paths;

    DriveRouteResult(List<DrivePath> paths) {
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
