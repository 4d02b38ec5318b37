/*
 * Holds the filters and paging values for a route list query: car type, load and unload codes,
 * unload time, and an int page and page size. Every field has a getter and a setter, so one
 * instance can be updated in place, for example by calling setPage with the next page number.
 */
package com.ralmelin.goodsowner.https.model.request;

public class RouteListParams {
    private String             carType;
    private String             loadCode;
    /**
     * page and pageSize are primitive ints and always carry a number, while the String filters may
     * be null if the caller passes null.
     */
    private int                page;
    private int                pageSize;
    private String             unloadCode;
    private String             unloadTime;

    public RouteListParams(String carType, String loadCode, int page, int pageSize, String unloadCode,
                           String unloadTime) {
        this.carType = carType;
        this.loadCode = loadCode;
        this.page = page;
        this.pageSize = pageSize;
        this.unloadCode = unloadCode;
        this.unloadTime = unloadTime;
    }

    public String getCarType() {
        return carType;
    }

    public String getLoadCode() {
        return loadCode;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getUnloadCode() {
        return unloadCode;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setLoadCode(String loadCode) {
        this.loadCode = loadCode;
    }

    /**
     * No bounds are checked; a page of 0 or a negative page is stored as given.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUnloadCode(String unloadCode) {
        this.unloadCode = unloadCode;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }
}
