/*
 * Holds one vehicle record as a plain mutable bean: owner and bound-driver fields, size and
 * capacity, permit and licence image references, review status and audit timestamps. Each field
 * has a getter that returns it and a setter that stores its argument as given, with no checks or
 * conversion. A field read before it is set gives null for text and 0 for the int fields.
 */
package com.ralmelin.goodsowner.entity;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled one
 * field at a time through the setters.
 */
public class CarInfoEntity {
    /**
     * All time fields here, such as applyTime, bindTime, createTime, managerTime and the permit
     * times, are raw strings. Nothing in this class parses or orders them, so a caller comparing
     * two times must parse them first.
     */
    private String applyTime;
    /**
     * The bound driver is kept as separate id and mobile strings, and setting one does not touch
     * the other. Rebinding a driver means updating both, and bindTime, to keep them consistent.
     */
    private String bindDriverUserId;
    private String bindDriverUserMobile;
    private String bindTime;
    /**
     * Held as text, so no unit or numeric range is enforced; a value such as "10.5" has to be
     * parsed before any arithmetic.
     */
    private String capacity;//载重
    private String color;//车辆颜色
    private String createTime;
    /**
     * As a primitive int it defaults to 0, so an entity whose flag was never set cannot be told
     * apart from one explicitly set to 0.
     */
    private int deleteFlag;//车辆删除标识
    private String denialReason;//拒绝原因
    private String driverUserName;
    private String driverUserStatus;
    private String drivingLicenseImg;//行驶证
    /**
     * Height, length and width are also text with no unit attached, just like capacity.
     */
    private String height;
    private String id;
    private String length;
    /**
     * managerTime, managerUserId and managerUserName are set independently; nothing here fills one
     * when another changes.
     */
    private String managerTime;
    private String managerUserId;
    private String managerUserName;
    /**
     * permitGetTime and permitLoseTime form a pair, but nothing checks that the first comes before
     * the second.
     */
    private String permitGetTime;//道路运输证
    private String permitLoseTime;
    private String roadTransportLicPermitImg;//道路运输证图片
    private String roadTransportPermitNo;//道路运输证号
    /**
     * Defaults to 0 like deleteFlag. Setting it neither fills nor clears denialReason, so the two
     * must be kept in step by the caller.
     */
    private int status;//审核状态
    private String type;
    /**
     * type and typeCode are two independent strings; setting one does not update the other.
     */
    private String typeCode;//车辆类型
    /**
     * A primitive int defaulting to 0, with no range check.
     */
    private int userAuthenticationType;
    private String userId;
    private String userMobile;
    private String vehicleImg;//车辆图片
    /**
     * An int rather than a boolean, so any int value is accepted; this class does not fix what the
     * values mean.
     */
    private int vehicleIsSelf;//车辆是否自己的
    private String vehicleNo;
    private String width;

    public String getApplyTime() {
        return applyTime;
    }

    public String getBindDriverUserId() {
        return bindDriverUserId;
    }

    public String getBindDriverUserMobile() {
        return bindDriverUserMobile;
    }

    public String getBindTime() {
        return bindTime;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getColor() {
        return color;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public String getDenialReason() {
        return denialReason;
    }

    public String getDriverUserName() {
        return driverUserName;
    }

    public String getDriverUserStatus() {
        return driverUserStatus;
    }

    public String getDrivingLicenseImg() {
        return drivingLicenseImg;
    }

    public String getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getLength() {
        return length;
    }

    public String getManagerTime() {
        return managerTime;
    }

    public String getManagerUserId() {
        return managerUserId;
    }

    public String getManagerUserName() {
        return managerUserName;
    }

    public String getPermitGetTime() {
        return permitGetTime;
    }

    public String getPermitLoseTime() {
        return permitLoseTime;
    }

    public String getRoadTransportLicPermitImg() {
        return roadTransportLicPermitImg;
    }

    public String getRoadTransportPermitNo() {
        return roadTransportPermitNo;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public int getUserAuthenticationType() {
        return userAuthenticationType;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getVehicleImg() {
        return vehicleImg;
    }

    public int getVehicleIsSelf() {
        return vehicleIsSelf;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getWidth() {
        return width;
    }

    /**
     * Every setter assigns its argument directly, null included, and returns void, so calls cannot
     * be chained.
     */
    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setBindDriverUserId(String bindDriverUserId) {
        this.bindDriverUserId = bindDriverUserId;
    }

    public void setBindDriverUserMobile(String bindDriverUserMobile) {
        this.bindDriverUserMobile = bindDriverUserMobile;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDenialReason(String denialReason) {
        this.denialReason = denialReason;
    }

    public void setDriverUserName(String driverUserName) {
        this.driverUserName = driverUserName;
    }

    public void setDriverUserStatus(String driverUserStatus) {
        this.driverUserStatus = driverUserStatus;
    }

    public void setDrivingLicenseImg(String drivingLicenseImg) {
        this.drivingLicenseImg = drivingLicenseImg;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setManagerTime(String managerTime) {
        this.managerTime = managerTime;
    }

    public void setManagerUserId(String managerUserId) {
        this.managerUserId = managerUserId;
    }

    public void setManagerUserName(String managerUserName) {
        this.managerUserName = managerUserName;
    }

    public void setPermitGetTime(String permitGetTime) {
        this.permitGetTime = permitGetTime;
    }

    public void setPermitLoseTime(String permitLoseTime) {
        this.permitLoseTime = permitLoseTime;
    }

    public void setRoadTransportLicPermitImg(String roadTransportLicPermitImg) {
        this.roadTransportLicPermitImg = roadTransportLicPermitImg;
    }

    public void setRoadTransportPermitNo(String roadTransportPermitNo) {
        this.roadTransportPermitNo = roadTransportPermitNo;
    }

    /**
     * Accepts any int with no range check; an out-of-range value is stored as is.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setUserAuthenticationType(int userAuthenticationType) {
        this.userAuthenticationType = userAuthenticationType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setVehicleImg(String vehicleImg) {
        this.vehicleImg = vehicleImg;
    }

    /**
     * Stores any int, so callers treating this as yes/no must decide themselves how values other
     * than their chosen two are handled.
     */
    public void setVehicleIsSelf(int vehicleIsSelf) {
        this.vehicleIsSelf = vehicleIsSelf;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
