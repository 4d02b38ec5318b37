package com.ralmelin.goodsowner.event;

/**
 * The user's profile changed (avatar or name), so the user info must be fetched again.
 */
public class UserInfoChangedEvent {
}
