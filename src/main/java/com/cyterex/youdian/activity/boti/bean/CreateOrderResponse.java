/*
 * lease is typed Object, so Gson fills it with generic JSON values such as maps or lists.
 */
package com.cyterex.youdian.activity.boti.bean;

/**
 * 创建订单的应答（200）：租借成功时带有租借记录
 */
public class CreateOrderResponse {

	private Object lease;

	public Object getLease() {
		return lease;
	}
}
