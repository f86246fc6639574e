package com.syvetor.business.router.account.alipay;

/**
 * Result of an Alipay authorization.
 */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;
}
