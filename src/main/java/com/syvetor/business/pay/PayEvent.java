package com.syvetor.business.pay;

/**
 * Posted on the EventBus with a payment's outcome (status 0 ok, 1 cancelled, 2 failed, 3 error).
 */
public class PayEvent {
    public int status;
    public String message;
}
