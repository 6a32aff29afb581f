/*
 * Handles the JSON reply to MeFragment's lease query. It logs the body, parses it into a
 * LeaseResponseBean through the LeaseResponseType token, and writes the pageable total element
 * count into the fragment's stay_back label, prefixed with 待还.
 */
package app.fragment;

import app.util.AppLog;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.LeaseResponseBean;

import org.json.JSONObject;

class LeaseListener implements Response.Listener<JSONObject> {
    final MeFragment owner;

    LeaseListener(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppLog.e("MeFragment", "获取我的待还电池=============" + response.toString());
        Gson gson = new Gson();
        LeaseResponseBean bean = gson.fromJson(response.toString(), new LeaseResponseType(this)
                .getType());

        if (bean != null) {
            // Only the total count is shown; the lease items in the reply are not read.
            owner.stay_back.setText("待还：" + bean.getPageable().getTotalElements());
        }
    }
}
