/*
 * Gson type token for NotificationResponseBean, created for each response by
 * SystemNotificationResponseListener; the listener is stored but not read here.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.NotificationResponseBean;

class SystemNotificationTypeToken extends TypeToken<NotificationResponseBean> {
    final SystemNotificationResponseListener listener;

    SystemNotificationTypeToken(SystemNotificationResponseListener listener) {
        this.listener = listener;
    }
}
