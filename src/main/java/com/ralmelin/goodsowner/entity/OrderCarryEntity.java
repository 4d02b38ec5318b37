/*
 * Holds a response with getters only: a page holder and a flat list of withdrawable rows, plus
 * their total. Both lists use the same nested ListBean row type, and the only state changed on the
 * client is a row's checked flag.
 */
package com.ralmelin.goodsowner.entity;

import java.util.List;

/**
 * 可提现订单实体类
 *
 * Use-car orders whose income can be withdrawn: one page of them in pageInfo, plus every
 * eligible row in list and their total in allAmount (used by select-all).
 */
public class OrderCarryEntity {
    private double allAmount;
    /**
     * Uses the same ListBean type as PageInfoBean.list, so code that handles page rows can handle
     * these too.
     */
    private List<PageInfoBean.ListBean> list;
    private PageInfoBean pageInfo;

    public double getAllAmount() {
        return allAmount;
    }

    public List<PageInfoBean.ListBean> getList() {
        return list;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<ListBean> list;
        /**
         * Comparing pageNum with pages tells whether a later page exists.
         */
        private int pageNum;
        private int pages;

        public List<ListBean> getList() {
            return list;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPages() {
            return pages;
        }

        /**
         * A row in either list; only checked is set on the client, and every other field is
         * read-only here.
         */
        public static class ListBean {
            private double amount;
            /**
             * Client-side selection state only.
             */
            private boolean checked;
            private String id;//用车单id
            private String infoNo;//用车单号
            private String pid;
            private String pno;
            private String vehicleNo;

            public double getAmount() {
                return amount;
            }

            public String getId() {
                return id;
            }

            public String getInfoNo() {
                return infoNo;
            }

            public String getPid() {
                return pid;
            }

            public String getPno() {
                return pno;
            }

            public String getVehicleNo() {
                return vehicleNo;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * The only way checked changes, so a freshly read row always starts unchecked.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
