/*
 * Gson TypeToken that captures NotificationResponseBean as the parse target;
 * NewNotificationListener passes itself in as owner.
 */
package app.fragment;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.NotificationResponseBean;

class NotificationListType extends TypeToken<NotificationResponseBean> {
    final NewNotificationListener owner;

    NotificationListType(NewNotificationListener owner) {
        this.owner = owner;
    }

};
