/*
 * Reports an Alipay authorization as a success with its result, a failure with a message, or a
 * cancellation.
 */
package com.syvetor.business.router.account.alipay;

public interface AlipayAuthCallback {

    void onSuccess(AlipayAuthBean alipayAuthBean);

    void onFailure(String message);

    void onCancel();
}
