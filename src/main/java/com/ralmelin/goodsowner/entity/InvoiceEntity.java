/*
 * Wraps one page of invoice data: a total amount, a PageInfo, and two lists typed with nested
 * classes of OpenInvoiceEntity, one for goods entries and one for vehicle-use entries. Getters and
 * setters pass the lists by reference, so changing a returned list changes this entity.
 */
package com.ralmelin.goodsowner.entity;

import java.util.ArrayList;

public class InvoiceEntity {
    /**
     * Stored as given; this class does not sum the list entries to produce it.
     */
    private double allInvoiceAmount;
    /**
     * Both lists are null until set, so a caller looping over them must check for null first.
     */
    private ArrayList<OpenInvoiceEntity.ListDtosBean> goodsInfoVoList;
    private PageInfo pageInfo;
    private ArrayList<OpenInvoiceEntity.ListDtosBean2> useCarVoList;

    public double getAllInvoiceAmount() {
        return allInvoiceAmount;
    }

    public ArrayList<OpenInvoiceEntity.ListDtosBean> getGoodsInfoVoList() {
        return goodsInfoVoList;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public ArrayList<OpenInvoiceEntity.ListDtosBean2> getUseCarVoList() {
        return useCarVoList;
    }

    public void setAllInvoiceAmount(double allInvoiceAmount) {
        this.allInvoiceAmount = allInvoiceAmount;
    }

    public void setGoodsInfoVoList(ArrayList<OpenInvoiceEntity.ListDtosBean> goodsInfoVoList) {
        this.goodsInfoVoList = goodsInfoVoList;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setUseCarVoList(ArrayList<OpenInvoiceEntity.ListDtosBean2> useCarVoList) {
        this.useCarVoList = useCarVoList;
    }
}
