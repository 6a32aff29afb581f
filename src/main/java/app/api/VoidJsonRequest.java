/*
 * Base request for calls whose response body is ignored: parsing always succeeds with a null
 * result, so the listener only signals a successful reply. The constructors take a JSON object, a
 * JSON array or a raw string as the body; the first two are serialized with toString, and null
 * means no body.
 */
package app.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoidJsonRequest extends JsonRequest<Void> {

	public VoidJsonRequest(int method, String url, JSONObject jsonRequest,
			Listener<Void> listener, ErrorListener errorListener) {
		super(method, url, (jsonRequest == null) ? null : jsonRequest
				.toString(), listener, errorListener);
	}

	public VoidJsonRequest(int method, String url, JSONArray jsonRequest,
			Listener<Void> listener, ErrorListener errorListener) {
		super(method, url, (jsonRequest == null) ? null : jsonRequest
				.toString(), listener, errorListener);
	}

	public VoidJsonRequest(int method, String url, String requestBody,
			Listener<Void> listener, ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
	}

	@Override
	protected Response<Void> parseNetworkResponse(NetworkResponse response) {
		// Cache headers are still parsed, so Volley's caching applies as it does for other
		// requests.
		return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
	}
}
