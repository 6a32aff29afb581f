/*
 * Splits the raw result on ";" and keeps the inner text of the resultStatus={...} part, so
 * "resultStatus={abc};memo={}" yields "abc"; empty input, or input with no such part, leaves the
 * status null.
 */
package com.cyterex.youdian.activity.boti.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果：resultStatus={...};memo={...};result={...}
 */
class PayResult {

	private String resultStatus;

	PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus={") && resultParam.endsWith("}")) {
				resultStatus = resultParam.substring("resultStatus={".length(), resultParam.length() - 1);
			}
		}
	}

	String getResultStatus() {
		return resultStatus;
	}
}
