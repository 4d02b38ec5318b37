package com.ralmelin.goodsowner.event;

/**
 * Asks the publish order and waybill lists to reload from page 1.
 */
public class RefreshOrderEvent {
}
