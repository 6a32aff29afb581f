/*
 * Handles the reply to MeFragment's BEFORE notification query. A non-empty list shows the dot,
 * sets has_get_systemnofification so later resumes use the AFTER query, stores the first item's
 * date as that query's starting point and sets HAS_NEW_NOTIFICATION. An empty or missing list
 * hides the dot and leaves the flag unset, so the BEFORE query runs again on the next resume.
 */
package app.fragment;

import android.view.View;

import app.util.AppLog;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.NotificationResponseBean;

import org.json.JSONObject;

class SystemNotificationListener implements Response.Listener<JSONObject> {
    final MeFragment owner;

    SystemNotificationListener(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppLog.e("MeFragment", "所有系统通知========" + response.toString());
        Gson gson = new Gson();
        NotificationResponseBean bean = gson.fromJson(response.toString(), new SystemNotificationType(
                this).getType());
        if (bean != null && bean.getNotificationBeans() != null
                && bean.getNotificationBeans().size() != 0) {
            owner.notificationDot.setVisibility(View.VISIBLE);
            owner.prefs.putBoolean("has_get_systemnofification", true);
            owner.prefs.putString("near_systemnotification_date",
                    String.valueOf(bean.getNotificationBeans().get(0).getDate()));
            owner.prefs.putBoolean("HAS_NEW_NOTIFICATION", true);
        } else {
            // Unlike NewNotificationListener, a set HAS_NEW_NOTIFICATION flag does not bring the
            // dot back after this.
            owner.notificationDot.setVisibility(View.GONE);
        }

    }
}
