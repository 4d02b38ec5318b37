package com.ralmelin.goodsowner.event;

/**
 * Asks the home screen's order tabs (transporting, waiting for receipt) to reload.
 */
public class RefreshHomeOrderEvent {
}
