/*
 * Sends a request with the common device headers plus a bearer token and delivers the raw response
 * body as a string. Subclasses can override getParams to supply a form body, as changePassword
 * does.
 */
package app.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AuthStringRequest extends StringRequest {

	final ApiClient apiClient;
	AuthStringRequest(ApiClient apiClient, int method, String url,
			Listener<String> listener, ErrorListener errorListener,
			final String accessToken) {
		super(method, url, listener, errorListener);
		this.apiClient=apiClient;
		this.token = accessToken;
	}

	private final String token;

	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = ApiClient.getCommonHeaders();
		headers.put("Authorization", "Bearer " + token);
		return headers;
	}
}
