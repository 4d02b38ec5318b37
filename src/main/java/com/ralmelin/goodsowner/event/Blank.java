/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.ralmelin.goodsowner.event;

public class Blank {
}
