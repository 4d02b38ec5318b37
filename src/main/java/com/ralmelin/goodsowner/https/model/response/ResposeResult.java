/*
 * Carries one page of a generic list of T, with its page number, a last-page flag and a total kept
 * as a String.
 */
package com.ralmelin.goodsowner.https.model.response;

import java.util.ArrayList;

public class ResposeResult<T> {

    private int pageNum;
    /**
     * Exposed through isLastPage() and setLastPage() in the boolean bean style. The list is null
     * until setList runs.
     */
    private boolean isLastPage;
    private ArrayList<T> list;
    private String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }
}
