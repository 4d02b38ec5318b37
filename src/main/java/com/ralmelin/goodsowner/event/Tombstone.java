package com.ralmelin.goodsowner.event;

/**
 * Holds no data. Receivers can only react to its type.
 */
public class Tombstone {
}
