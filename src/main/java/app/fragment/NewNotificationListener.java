/*
 * Handles the reply to fetchAfterNotifications. It parses the JSON into a
 * NotificationResponseBean. A non-empty list shows the dot, saves the first item's date in
 * near_systemnotification_date as the next starting point, and sets HAS_NEW_NOTIFICATION. An empty
 * or missing list hides the dot, but the final check shows it again while the persisted flag is
 * still set, so an unread notice from an earlier reply keeps the dot visible.
 */
package app.fragment;

import android.view.View;

import app.util.AppLog;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.NotificationResponseBean;

import org.json.JSONObject;

class NewNotificationListener implements Response.Listener<JSONObject> {
    final MeFragment owner;

    NewNotificationListener(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppLog.e("MeFragment", "新的通知获取系统通知后台返回========" + response.toString());
        Gson gson = new Gson();
        NotificationResponseBean bean = gson.fromJson(response.toString(), new NotificationListType(
                this).getType());

        if (bean != null && bean.getNotificationBeans() != null
                && bean.getNotificationBeans().size() != 0) {
            owner.notificationDot.setVisibility(View.VISIBLE);
            owner.prefs.putString("near_systemnotification_date",
                    String.valueOf(bean.getNotificationBeans().get(0).getDate()));
            owner.prefs.putBoolean("HAS_NEW_NOTIFICATION", true);
        } else {
            owner.notificationDot.setVisibility(View.GONE);
        }
        if (owner.prefs.getBoolean("HAS_NEW_NOTIFICATION", false)) {
            owner.notificationDot.setVisibility(View.VISIBLE);
        }

    }
};
