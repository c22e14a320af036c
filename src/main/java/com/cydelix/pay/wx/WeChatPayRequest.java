package com.cydelix.pay.wx;

/**
 * 微信支付参数, filled from the server's order reply and copied into the SDK's PayReq by WeChatPay.
 */
public class WeChatPayRequest {

	public String appId;

	public String partnerId;

	public String prepayId;

	public String packageValue;

	public String nonceStr;

	public String timeStamp;

	public String sign;
}
