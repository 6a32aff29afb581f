package com.cyterex.youdian.config;

/**
 * 支付界面（RechargeActivity）的标记接口
 */
public interface PaymentCallback {
}
