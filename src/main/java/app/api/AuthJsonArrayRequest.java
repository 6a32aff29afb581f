/*
 * Volley GET for a JSON array that sends a bearer token on top of ApiClient's common headers.
 */
package app.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

class AuthJsonArrayRequest extends JsonArrayRequest {

	final ApiClient apiClient;
	AuthJsonArrayRequest(ApiClient apiClient, String url,
			Listener<JSONArray> listener, ErrorListener errorListener,
			final String accessToken) {
		super(url, listener, errorListener);
		this.apiClient=apiClient;
		this.token = accessToken;
	}

	private final String token;

	@Override
	public Map<String, String> getHeaders() {
		HashMap<String, String> headers = ApiClient.getCommonHeaders();
		// These are put after the common headers, so they replace any common entry with the same
		// name; a null token is sent as "Bearer null".
		headers.put("Authorization", "Bearer " + token);
		headers.put("Content-Type", "application/json");
		return headers;
	}
}
