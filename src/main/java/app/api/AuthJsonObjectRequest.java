/*
 * Volley request with any HTTP method and an optional JSONObject body, sending a bearer token on
 * top of ApiClient's common headers.
 */
package app.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AuthJsonObjectRequest extends JsonObjectRequest {

	final ApiClient apiClient;
	AuthJsonObjectRequest(ApiClient apiClient, int method, String url, JSONObject jsonRequest,
			Listener<JSONObject> listener, ErrorListener errorListener,
			final String accessToken) {
		super(method, url, jsonRequest, listener, errorListener);
		this.apiClient=apiClient;
		this.token = accessToken;
	}

	private final String token;

	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = ApiClient.getCommonHeaders();
		// Added after the common headers, so Authorization and Content-Type override common
		// entries with the same names; the token is read from the field each time Volley asks for
		// headers.
		headers.put("Authorization", "Bearer " + token);
		headers.put("Content-Type", "application/json");
		return headers;
	}
}
