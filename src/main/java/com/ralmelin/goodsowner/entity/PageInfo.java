/*
 * Carries one page of PublishInvoiceEntity results with its paging counters: the current page
 * number, the total page count, a last-page flag and the total kept as text.
 */
package com.ralmelin.goodsowner.entity;

import java.util.ArrayList;

public class PageInfo {

    /**
     * Null until setList is called. getList hands back this same list object, so changes made
     * through it alter this page.
     */
    private ArrayList<PublishInvoiceEntity> list;

    private int pageNum;

    private boolean isLastPage;

    private int pages;

    /**
     * Kept as a String, so numeric use needs parsing.
     */
    private String total;

    public  ArrayList<PublishInvoiceEntity> getList() {
        return list;
    }

    public void setList(ArrayList<PublishInvoiceEntity>  list) {
        this.list = list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Returns the isLastPage field. Its setter is named setLastPage.
     */
    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
