package com.ralmelin.goodsowner.event;

/**
 * Goods were signed for, so the waybill lists must be reloaded.
 */
public class ReceiveSuccessEvent {
}
