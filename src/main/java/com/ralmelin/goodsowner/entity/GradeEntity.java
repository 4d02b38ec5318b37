package com.ralmelin.goodsowner.entity;

/**
 * One evaluation tag of a car and how often it was given. Sorting puts the most frequent tag
 * first; equal counts keep the order they were added in.
 */
public class GradeEntity implements Comparable<GradeEntity> {
    private String name;
    private int count;

    public GradeEntity(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(GradeEntity other) {
        return Integer.compare(other.count, count);
    }
}
