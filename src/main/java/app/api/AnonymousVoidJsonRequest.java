/*
 * Sends a request without an access token and discards the response body, so the Void listener
 * only learns of success or failure. The JSONObject constructor sends a JSON body with a JSON
 * Content-Type header. The String constructor treats its body as an already-encoded form and
 * switches the declared content type to form encoding.
 */
package app.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AnonymousVoidJsonRequest extends VoidJsonRequest {

	final ApiClient apiClient;
	/** 请求体为表单（application/x-www-form-urlencoded）而非 JSON */
	private boolean form;
	
	AnonymousVoidJsonRequest(ApiClient apiClient, int method,
			String url, JSONObject jsonRequest,
			Listener<Void> listener, ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		this.apiClient=apiClient;
	}

	AnonymousVoidJsonRequest(ApiClient apiClient, int method,
			String url, String form,
			Listener<Void> listener, ErrorListener errorListener) {
		super(method, url, form, listener, errorListener);
		this.apiClient=apiClient;
		this.form = true;
	}
	

	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = ApiClient.getCommonHeaders();
		// The JSON header is added only for JSON bodies, so a form request's type comes from
		// getBodyContentType alone.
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
