/*
 * Gson TypeToken that captures NotificationResponseBean as the parse target;
 * SystemNotificationListener passes itself in as owner.
 */
package app.fragment;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.NotificationResponseBean;

class SystemNotificationType extends TypeToken<NotificationResponseBean> {
    final SystemNotificationListener owner;

    SystemNotificationType(SystemNotificationListener owner) {
        this.owner = owner;
    }
};
