/*
 * Maps a JSON object keyed "1", "2" and "3" onto three nested beans through Gson's SerializedName,
 * each bean holding a creation time and an unread count. The three bean classes have identical
 * fields but are separate types, so code that handles all three must call each getter on its own.
 * Any key absent from the JSON leaves its field null.
 */
package com.ralmelin.goodsowner.https.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * 获取未读消息数量
 */
public class MessageCount {
    /**
     * Gson uses this name instead of the field name, so the JSON key must be exactly "1"; renaming
     * the field does not change the key.
     */
    @SerializedName("1")
    private FirstTypeBean firstType;
    @SerializedName("2")
    private SecondTypeBean secondType;
    @SerializedName("3")
    private ThirdTypeBean thirdType;

    public FirstTypeBean getFirstType() {
        return firstType;
    }

    public SecondTypeBean getSecondType() {
        return secondType;
    }

    public ThirdTypeBean getThirdType() {
        return thirdType;
    }

    public void setFirstType(FirstTypeBean firstType) {
        this.firstType = firstType;
    }

    public void setSecondType(SecondTypeBean secondType) {
        this.secondType = secondType;
    }

    public void setThirdType(ThirdTypeBean thirdType) {
        this.thirdType = thirdType;
    }

    public static class FirstTypeBean {
        /**
         * A long, so a value beyond the int range still fits; a missing value leaves 0.
         */
        private long createTime;
        /**
         * Stays 0 when absent, so a zero count and a missing count read the same.
         */
        private int unReadCount;

        public long getCreateTime() {
            return createTime;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }
    }

    public static class SecondTypeBean {
        private long createTime;
        private int unReadCount;

        public long getCreateTime() {
            return createTime;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }
    }

    public static class ThirdTypeBean {
        private long createTime;
        private int unReadCount;

        public long getCreateTime() {
            return createTime;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }
    }
}
