package com.ralmelin.goodsowner.event;

/**
 * Has no fields. Only its type can carry meaning.
 */
public class Reserved {
}
