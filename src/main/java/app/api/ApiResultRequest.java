/*
 * Turns a response into an ApiResult carrying the status code and, for a non-empty body, that body
 * parsed as a JSON object. The request body is the JSON object or array serialized to a string, or
 * none when null. Malformed or non-object bodies and unsupported charsets fail the request with a
 * ParseError instead of reaching the listener.
 */
package app.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResultRequest extends JsonRequest<ApiResult> {

	public ApiResultRequest(int method, String url, JSONObject jsonRequest,
			Listener<ApiResult> listener, ErrorListener errorListener) {
		super(method, url, (jsonRequest == null) ? null : jsonRequest
				.toString(), listener, errorListener);
	}

	public ApiResultRequest(int method, String url, JSONArray jsonRequest,
			Listener<ApiResult> listener, ErrorListener errorListener) {
		super(method, url, (jsonRequest == null) ? null : jsonRequest
				.toString(), listener, errorListener);
	}

	@Override
	protected Response<ApiResult> parseNetworkResponse(
			NetworkResponse response) {
		ApiResult apiResult = new ApiResult();
		apiResult.setStatusCode(response.statusCode);
		try {
			// An empty body still succeeds: the listener gets the status code with a null JSON
			// object.
			if (response.data.length > 0) {
				// Decodes with the charset named in the response headers.
				String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
				JSONObject json = new JSONObject(jsonString);
				apiResult.setJson(json);
			}
			return Response.success(apiResult, HttpHeaderParser
					.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}

}
