package com.ralmelin.goodsowner.event;

/**
 * Empty type. Instances hold no state and all behave the same.
 */
public class Filler {
}
