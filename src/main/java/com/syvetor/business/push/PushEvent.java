package com.syvetor.business.push;

/**
 * Posted on the EventBus when a push message arrives.
 */
public class PushEvent {
}
