/*
 * Holds a response's HTTP status code and its parsed JSON object, which stays null when the body
 * was empty.
 */
package app.api;

import org.json.JSONObject;

public class ApiResult {

	private JSONObject json;
	private int statusCode;

	public JSONObject getJson() {
		return json;
	}

	public void setJson(JSONObject json) {
		this.json = json;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

}
