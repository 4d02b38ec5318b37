package com.ralmelin.goodsowner.entity;

/**
 * A car's data and its summed evaluations, as read by getEvaluationByCarNo.
 */
public class CarGradeEntity {
    private String capacity;//载重 kg
    private String carType;//车型
    private int costPerformanceCount;
    private int fastTransportationCount;
    private int goodAttitudeCount;
    /**
     * Length, width and height are numeric strings in mm; their product / 1e9 gives m³.
     */
    private String height;
    private String length;
    private int licensePlateDisapprovalCount;
    private int serviceSkillsCount;
    private int slowTransportationCount;
    /**
     * Average score from 0 to 5, possibly fractional.
     */
    private double starClass;
    private String width;

    public String getCapacity() {
        return capacity;
    }

    public String getCarType() {
        return carType;
    }

    public int getCostPerformanceCount() {
        return costPerformanceCount;
    }

    public int getFastTransportationCount() {
        return fastTransportationCount;
    }

    public int getGoodAttitudeCount() {
        return goodAttitudeCount;
    }

    public String getHeight() {
        return height;
    }

    public String getLength() {
        return length;
    }

    public int getLicensePlateDisapprovalCount() {
        return licensePlateDisapprovalCount;
    }

    public int getServiceSkillsCount() {
        return serviceSkillsCount;
    }

    public int getSlowTransportationCount() {
        return slowTransportationCount;
    }

    public double getStarClass() {
        return starClass;
    }

    public String getWidth() {
        return width;
    }
}
