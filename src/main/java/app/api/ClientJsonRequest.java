/*
 * Sends a token-less request with the common device headers and delivers the response parsed as a
 * JSON object. The JSONObject constructor sends JSON. The String constructor sends a pre-encoded
 * form body, used for the login token call, and switches the declared content type to form
 * encoding.
 */
package app.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ClientJsonRequest extends JsonObjectRequest {

	final ApiClient apiClient;
	/** 请求体为表单（application/x-www-form-urlencoded）而非 JSON */
	private boolean form;

	ClientJsonRequest(ApiClient apiClient, int method, String url, JSONObject jsonRequest,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		this.apiClient=apiClient;
	}

	ClientJsonRequest(ApiClient apiClient, int method, String url, String form,
			Listener<JSONObject> listener, ErrorListener errorListener) {
		super(method, url, form, listener, errorListener);
		this.apiClient=apiClient;
		this.form = true;
	}

	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = ApiClient.getCommonHeaders();
		// Skipping the JSON header for form bodies leaves getBodyContentType as the only declared
		// type.
		if (!form) {
			headers.put("Content-Type", "application/json");
		}
		return headers;
	}

	@Override
	public String getBodyContentType() {
		return form ? "application/x-www-form-urlencoded; charset=UTF-8" : super.getBodyContentType();
	}
}
