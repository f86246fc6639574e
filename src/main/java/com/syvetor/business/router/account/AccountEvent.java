package com.syvetor.business.router.account;

/**
 * Posted on the EventBus when the signed-in account changes.
 */
public class AccountEvent {
}
