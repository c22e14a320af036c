/*
 * Receives a pay outcome as a status string, such as "fail".
 */
package com.cydelix.pay.listener;

/**
 * 支付结果回调
 */
public interface PayResultListener {

	void onResult(String resultStatus);
}
