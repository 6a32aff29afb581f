package app.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ClientJsonRequest extends JsonObjectRequest {

	final ApiClient apiClient;
	ClientJsonRequest(ApiClient apiClient, int method, String url, JSONObject jsonRequest,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		this.apiClient=apiClient;
	}

	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = ApiClient.getCommonHeaders();
		headers.put("Content-Type", "application/json");
		return headers;
	}
}
