/*
 * Describes an archive-list query for a goods resource: loading and unloading times, an archive
 * status and a page size. Every field except status has a getter and setter.
 */
package com.ralmelin.goodsowner.https.model.request;

/**
 * 归档列表请求实体类
 *
 */

public class FileOrderParams {

    /**
     * Parameters arrive as id, loading time, unloading time, status, though the assignments run in
     * a different order. pageSize is forced to 0 here and can only be changed later through
     * setPageSize.
     */
    public FileOrderParams(String goodsResourceId, String loadingTime, String unloadingTime, String status) {
        this.goodsResourceId = goodsResourceId;
        this.status = status;
        this.loadingTime = loadingTime;
        this.pageSize = 0;
        this.unloadingTime = unloadingTime;
    }


    /**
     * goodsResourceId : dawsBTEnvt89E23
     * loadingTime : 2020-054-05
     * unloadingTime : 2018-04-05
     * pageSize : 0
     */

    private String goodsResourceId;
    private String status;//0-尚未归档，1-已归档
    private String loadingTime;
    private int pageSize;
    private String unloadingTime;

    public String getGoodsResourceId() {
        return goodsResourceId;
    }

    public void setGoodsResourceId(String goodsResourceId) {
        this.goodsResourceId = goodsResourceId;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }
}
