/*
 * Carries one stored rating of a vehicle use: the plate and use id it refers to, a star class,
 * several int scores, free text, and the rater's id, name and head image. Values pass through
 * getters and setters unchanged. The int fields default to 0, so an unscored field reads the same
 * as a zero score. EvaluateParams has the same rating fields without the id, time and user fields.
 */
package com.ralmelin.goodsowner.entity;

public class EvaluateEntity {
    private String carNo;
    /**
     * costPerformance, fastTransportation, goodAttitude, licensePlateDisapproval, serviceSkills
     * and slowTransportation are plain ints with no range check. This class does not fix whether
     * each one acts as a flag or a score.
     */
    private int costPerformance;
    private String createTime;
    /**
     * The free-text rating is stored as given; it may be null or empty.
     */
    private String evaluate;
    private int fastTransportation;
    private int goodAttitude;
    private String id;
    private int licensePlateDisapproval;
    private int serviceSkills;
    private int slowTransportation;
    /**
     * Any int is accepted and no range is enforced here.
     */
    private int starClass;
    private String useCarId;
    /**
     * Stored as a plain string; nothing here checks that it points to a reachable image.
     */
    private String userHeadImg;
    private String userId;
    private String userName;
    /**
     * Kept alongside userName as a separate string; setting one leaves the other unchanged.
     */
    private String userNameHandle;

    public String getCarNo() {
        return carNo;
    }

    public int getCostPerformance() {
        return costPerformance;
    }

    public String getCreateTime() {
        return createTime;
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

    public String getId() {
        return id;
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

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameHandle() {
        return userNameHandle;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCostPerformance(int costPerformance) {
        this.costPerformance = costPerformance;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setId(String id) {
        this.id = id;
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
     * Stores the value unchanged, including zero or negative numbers.
     */
    public void setStarClass(int starClass) {
        this.starClass = starClass;
    }

    public void setUseCarId(String useCarId) {
        this.useCarId = useCarId;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNameHandle(String userNameHandle) {
        this.userNameHandle = userNameHandle;
    }
}
