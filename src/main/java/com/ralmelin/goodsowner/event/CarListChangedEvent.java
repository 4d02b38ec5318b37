package com.ralmelin.goodsowner.event;

/**
 * The user's car list changed (a car was added or deleted), so it must be reloaded.
 */
public class CarListChangedEvent {
}
