/*
 * Holds a paged, status-filtered list query with an optional time window. Two constructors cover
 * queries with and without start and end times, and setters allow each value to be changed later.
 */
package com.ralmelin.goodsowner.https.model.request;

public class WaitReceiveParams {
    private int      currentPage;
    private int      pageSize;
    private String   status;
    private String   startTime;
    private String   endTime;

    /**
     * Leaves startTime and endTime null; set them afterwards, or use the five-argument constructor
     * when a time window is needed.
     */
    public WaitReceiveParams(int currentPage, int pageSize, String status) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.status = status;
    }

    public WaitReceiveParams(int currentPage, int pageSize, String status, String startTime, String endTime) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the page as given; nothing checks that it is positive or below any total.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
