package com.ralmelin.goodsowner.event;

/**
 * Has no fields, so an instance conveys nothing beyond its type.
 */
public class Placeholder {
}
