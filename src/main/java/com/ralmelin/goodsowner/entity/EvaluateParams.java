/*
 * Collects the rating values submitted for one vehicle use. The names and types match the same
 * fields in EvaluateEntity, but there are no id, createTime or user fields. It is a mutable
 * holder: each setter stores its argument and each getter returns it, so no score is checked and
 * no default is filled other than 0 and null.
 */
package com.ralmelin.goodsowner.entity;

public class EvaluateParams {
    private String carNo;
    /**
     * The int scores default to 0, so a score never set is sent the same as an explicit 0.
     */
    private int costPerformance;
    private String evaluate;
    private int fastTransportation;
    private int goodAttitude;
    private int licensePlateDisapproval;
    private int serviceSkills;
    private int slowTransportation;
    private int starClass;
    /**
     * useCarId and carNo are separate strings; nothing here checks that they refer to the same
     * vehicle use.
     */
    private String useCarId;

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCostPerformance(int costPerformance) {
        this.costPerformance = costPerformance;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setFastTransportation(int fastTransportation) {
        this.fastTransportation = fastTransportation;
    }

    public void setGoodAttitude(int goodAttitude) {
        this.goodAttitude = goodAttitude;
    }

    public void setLicensePlateDisapproval(int licensePlateDisapproval) {
        this.licensePlateDisapproval = licensePlateDisapproval;
    }

    public void setServiceSkills(int serviceSkills) {
        this.serviceSkills = serviceSkills;
    }

    public void setSlowTransportation(int slowTransportation) {
        this.slowTransportation = slowTransportation;
    }

    /**
     * Accepts any int, so range limits must be applied before calling.
     */
    public void setStarClass(int starClass) {
        this.starClass = starClass;
    }

    public void setUseCarId(String useCarId) {
        this.useCarId = useCarId;
    }

    public String getCarNo() {
        return carNo;
    }

    public int getCostPerformance() {
        return costPerformance;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public int getFastTransportation() {
        return fastTransportation;
    }

    public int getGoodAttitude() {
        return goodAttitude;
    }

    public int getLicensePlateDisapproval() {
        return licensePlateDisapproval;
    }

    public int getServiceSkills() {
        return serviceSkills;
    }

    public int getSlowTransportation() {
        return slowTransportation;
    }

    public int getStarClass() {
        return starClass;
    }

    public String getUseCarId() {
        return useCarId;
    }
}
