/*
 * Round-trips the object through Gson's JSON text into a JSONObject; a value that isn't a JSON
 * object, such as a list, raises IllegalArgumentException.
 */
package app.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/** 对象转 JSONObject（Gson，不输出 null 字段） */
public class JsonUtil {

	public static JSONObject toJsonObject(Object object) {
		try {
			return new JSONObject(new Gson().toJson(object));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
