package com.ralmelin.goodsowner.event;

/**
 * Stateless type, so any two instances cannot be told apart.
 */
public class Sentinel {
}
