/*
 * Gson TypeToken subclass that captures QRBean as the target type for the fromJson call in
 * QrCodeListener.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.QRBean;

class QrCodeType extends TypeToken<QRBean> {
    final QrCodeListener listener;

    QrCodeType(QrCodeListener listener) {
        this.listener = listener;
    }
}
