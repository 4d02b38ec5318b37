/*
 * Carries one route record as a mutable bean that Android can pass between components as a
 * Parcelable. Its only constructor rebuilds an instance from a Parcel, reading every field in the
 * same order and with the same type that writeToParcel writes them, and CREATOR hands that
 * constructor to the platform. Because a Parcel stores values by position with no field names,
 * that shared order is the class's central rule: a field added, removed or moved in one of the two
 * methods must change the same way in the other. Getters and setters store and return values
 * unchanged.
 */
package com.ralmelin.goodsowner.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No equals or hashCode override, so instances compare by identity, even a copy rebuilt from a
 * Parcel with the same values.
 */
public class RouteEntity implements Parcelable{

    private String carId;
    private String carNo;
    private String carType;
    private String carUserId;

    //创建时间
    private String createTime;
    /**
     * Money and rate values are doubles, so they carry binary floating-point rounding; nothing
     * here rounds them or checks their range.
     */
    private double depositAmount;
    private double depositRate;
    /**
     * Kept as a long and parcelled with writeLong and readLong; changing its type means changing
     * both calls at the same position.
     */
    private long distance;
    private double doorToDoor;
    private double doorToStation;
    private String id;
    //是否经过多目的地
    private int isStopOver;

    /**
     * Load and unload places each come as id and name pairs for area, city and province, all plain
     * strings with no check that an id matches its name.
     */
    private String loadAreaId;
    private String loadAreaName;
    private String loadCityId;
    private String loadCityName;
    private String loadCode;
    private String loadProvinceId;
    private String loadProvinceName;
    //装货时间
    private String loadTime;

    /**
     * Four per-unit values kept side by side and parcelled in this same order, perCar through
     * perTon; since all four are doubles, swapping two of them in only one of the parcel methods
     * would compile and run but exchange their values.
     */
    private double perCar;
    private double perCube;
    private double perKilo;
    private double perTon;

    /**
     * priorityOfQuotation, status and serviceType are ints with no named constants or range checks
     * in this class.
     */
    private int priorityOfQuotation;
    private String routeOverCode;
    private double starClass;
    private double stationToDoor;
    private int status;
    private String travelNumber;
    private String unloadAreaId;
    private String unloadAreaName;
    private String unloadCityId;
    private String unloadCityName;

    private String unloadCode;
    private String unloadProvinceId;
    private String unloadProvinceName;
    private String unloadTime;
    private String updateTime;
    private String userId;
    private String userMobile;

    /**
     * Declared apart from the other fields but still read last in the constructor and written last
     * in writeToParcel; new fields must keep that end position the same in both.
     */
    private int serviceType;

    /**
     * Each read consumes the next value in the parcel, so the order here must mirror writeToParcel
     * exactly. Example: if depositAmount and depositRate were read in swapped order, both reads
     * would still succeed as doubles and each field would silently get the other's value.
     */
    protected RouteEntity(Parcel in) {
        carId = in.readString();
        carNo = in.readString();
        carType = in.readString();
        carUserId = in.readString();
        // readString gives back null where a null string was written, so unset string fields come
        // through the round trip as null.
        createTime = in.readString();
        depositAmount = in.readDouble();
        depositRate = in.readDouble();
        // The only long in the layout; reading it with a narrower call would leave every later
        // read out of step with what was written.
        distance = in.readLong();
        doorToDoor = in.readDouble();
        doorToStation = in.readDouble();
        id = in.readString();
        isStopOver = in.readInt();
        loadAreaId = in.readString();
        loadAreaName = in.readString();
        loadCityId = in.readString();
        loadCityName = in.readString();
        loadCode = in.readString();
        loadProvinceId = in.readString();
        loadProvinceName = in.readString();
        loadTime = in.readString();
        perCar = in.readDouble();
        perCube = in.readDouble();
        perKilo = in.readDouble();
        perTon = in.readDouble();
        priorityOfQuotation = in.readInt();
        routeOverCode = in.readString();
        starClass = in.readDouble();
        stationToDoor = in.readDouble();
        status = in.readInt();
        travelNumber = in.readString();
        unloadAreaId = in.readString();
        unloadAreaName = in.readString();
        unloadCityId = in.readString();
        unloadCityName = in.readString();
        unloadCode = in.readString();
        unloadProvinceId = in.readString();
        unloadProvinceName = in.readString();
        unloadTime = in.readString();
        updateTime = in.readString();
        userId = in.readString();
        userMobile = in.readString();
        // Last value in the layout, matching the final writeInt in writeToParcel.
        serviceType = in.readInt();
    }

    /**
     * Android looks this static field up by the name CREATOR when unmarshalling, so it must stay
     * public, static and named exactly so.
     */
    public static final Creator<RouteEntity> CREATOR = new Creator<RouteEntity>() {
        @Override
        public RouteEntity createFromParcel(Parcel in) {
            // Delegates to the protected constructor, the only one the class declares, so code in
            // other packages that is not a subclass cannot call that constructor directly.
            return new RouteEntity(in);
        }

        @Override
        public RouteEntity[] newArray(int size) {
            // Returns an array of the requested size holding only nulls for the caller to fill; a
            // negative size throws NegativeArraySizeException.
            return new RouteEntity[size];
        }
    };

    /**
     * Getters return fields as stored; string getters return null for any string that was null
     * when written.
     */
    public String getCarId() {
        return carId;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarUserId() {
        return carUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public double getDepositRate() {
        return depositRate;
    }

    public long getDistance() {
        return distance;
    }

    public double getDoorToDoor() {
        return doorToDoor;
    }

    public double getDoorToStation() {
        return doorToStation;
    }

    public String getId() {
        return id;
    }

    public int getIsStopOver() {
        return isStopOver;
    }

    public String getLoadAreaId() {
        return loadAreaId;
    }

    public String getLoadAreaName() {
        return loadAreaName;
    }

    public String getLoadCityId() {
        return loadCityId;
    }

    public String getLoadCityName() {
        return loadCityName;
    }

    public String getLoadCode() {
        return loadCode;
    }

    public String getLoadProvinceId() {
        return loadProvinceId;
    }

    public String getLoadProvinceName() {
        return loadProvinceName;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public double getPerCar() {
        return perCar;
    }

    public double getPerCube() {
        return perCube;
    }

    public double getPerKilo() {
        return perKilo;
    }

    public double getPerTon() {
        return perTon;
    }

    public int getPriorityOfQuotation() {
        return priorityOfQuotation;
    }

    public String getRouteOverCode() {
        return routeOverCode;
    }

    public int getServiceType() {
        return serviceType;
    }

    public double getStarClass() {
        return starClass;
    }

    public double getStationToDoor() {
        return stationToDoor;
    }

    public int getStatus() {
        return status;
    }

    public String getTravelNumber() {
        return travelNumber;
    }

    public String getUnloadAreaId() {
        return unloadAreaId;
    }

    public String getUnloadAreaName() {
        return unloadAreaName;
    }

    public String getUnloadCityId() {
        return unloadCityId;
    }

    public String getUnloadCityName() {
        return unloadCityName;
    }

    public String getUnloadCode() {
        return unloadCode;
    }

    public String getUnloadProvinceId() {
        return unloadProvinceId;
    }

    public String getUnloadProvinceName() {
        return unloadProvinceName;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    /**
     * Setters change only this object; a copy already written to a Parcel keeps the values it had
     * when writeToParcel ran.
     */
    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarUserId(String carUserId) {
        this.carUserId = carUserId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setDepositRate(double depositRate) {
        this.depositRate = depositRate;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setDoorToDoor(double doorToDoor) {
        this.doorToDoor = doorToDoor;
    }

    public void setDoorToStation(double doorToStation) {
        this.doorToStation = doorToStation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsStopOver(int isStopOver) {
        this.isStopOver = isStopOver;
    }

    public void setLoadAreaId(String loadAreaId) {
        this.loadAreaId = loadAreaId;
    }

    public void setLoadAreaName(String loadAreaName) {
        this.loadAreaName = loadAreaName;
    }

    public void setLoadCityId(String loadCityId) {
        this.loadCityId = loadCityId;
    }

    public void setLoadCityName(String loadCityName) {
        this.loadCityName = loadCityName;
    }

    public void setLoadCode(String loadCode) {
        this.loadCode = loadCode;
    }

    public void setLoadProvinceId(String loadProvinceId) {
        this.loadProvinceId = loadProvinceId;
    }

    public void setLoadProvinceName(String loadProvinceName) {
        this.loadProvinceName = loadProvinceName;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public void setPerCar(double perCar) {
        this.perCar = perCar;
    }

    public void setPerCube(double perCube) {
        this.perCube = perCube;
    }

    public void setPerKilo(double perKilo) {
        this.perKilo = perKilo;
    }

    public void setPerTon(double perTon) {
        this.perTon = perTon;
    }

    public void setPriorityOfQuotation(int priorityOfQuotation) {
        this.priorityOfQuotation = priorityOfQuotation;
    }

    public void setRouteOverCode(String routeOverCode) {
        this.routeOverCode = routeOverCode;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setStarClass(double starClass) {
        this.starClass = starClass;
    }

    public void setStationToDoor(double stationToDoor) {
        this.stationToDoor = stationToDoor;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTravelNumber(String travelNumber) {
        this.travelNumber = travelNumber;
    }

    public void setUnloadAreaId(String unloadAreaId) {
        this.unloadAreaId = unloadAreaId;
    }

    public void setUnloadAreaName(String unloadAreaName) {
        this.unloadAreaName = unloadAreaName;
    }

    public void setUnloadCityId(String unloadCityId) {
        this.unloadCityId = unloadCityId;
    }

    public void setUnloadCityName(String unloadCityName) {
        this.unloadCityName = unloadCityName;
    }

    public void setUnloadCode(String unloadCode) {
        this.unloadCode = unloadCode;
    }

    public void setUnloadProvinceId(String unloadProvinceId) {
        this.unloadProvinceId = unloadProvinceId;
    }

    public void setUnloadProvinceName(String unloadProvinceName) {
        this.unloadProvinceName = unloadProvinceName;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled contents hold no file descriptors, which fits because every
        // field is a string or a primitive.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel layout read back by the constructor; put any new field
        // at the same position in both places.
        dest.writeString(carId);
        dest.writeString(carNo);
        dest.writeString(carType);
        dest.writeString(carUserId);
        dest.writeString(createTime);
        dest.writeDouble(depositAmount);
        dest.writeDouble(depositRate);
        // The long written here must be read with readLong at the same position in the
        // constructor.
        dest.writeLong(distance);
        dest.writeDouble(doorToDoor);
        dest.writeDouble(doorToStation);
        dest.writeString(id);
        dest.writeInt(isStopOver);
        dest.writeString(loadAreaId);
        dest.writeString(loadAreaName);
        dest.writeString(loadCityId);
        dest.writeString(loadCityName);
        dest.writeString(loadCode);
        dest.writeString(loadProvinceId);
        dest.writeString(loadProvinceName);
        dest.writeString(loadTime);
        dest.writeDouble(perCar);
        dest.writeDouble(perCube);
        dest.writeDouble(perKilo);
        dest.writeDouble(perTon);
        dest.writeInt(priorityOfQuotation);
        dest.writeString(routeOverCode);
        dest.writeDouble(starClass);
        dest.writeDouble(stationToDoor);
        dest.writeInt(status);
        dest.writeString(travelNumber);
        dest.writeString(unloadAreaId);
        dest.writeString(unloadAreaName);
        dest.writeString(unloadCityId);
        dest.writeString(unloadCityName);
        dest.writeString(unloadCode);
        dest.writeString(unloadProvinceId);
        dest.writeString(unloadProvinceName);
        dest.writeString(unloadTime);
        dest.writeString(updateTime);
        dest.writeString(userId);
        dest.writeString(userMobile);
        // Final write; the constructor's final read of serviceType depends on it staying last.
        dest.writeInt(serviceType);
    }
}
