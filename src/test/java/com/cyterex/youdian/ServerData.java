/*
 * Sends JSON requests to the test API server over HTTP as a given user, so tests can create orders
 * and sublets that the app then reads back. Requests carry the user's token as a bearer header. A
 * body is written only when one is given. The reply is parsed as a JSON object, or null when
 * empty, and IO errors are rethrown as IllegalStateException.
 */
package com.cyterex.youdian;

import com.cyterex.youdian.bean.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Data made on the server stand-in through its HTTP API, as another client would: rentals, sublets, comments. */
public final class ServerData {

	private ServerData() {
	}

	public static JsonObject call(String method, String path, User user, String body) {
		return call(method, path, user.getToken(), body);
	}

	public static JsonObject call(String method, String path, String token, String body) {
		try {
			// The path is appended to the server root, for example "/v1.0/order.json".
			HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server().url() + path).openConnection();
			c.setRequestMethod(method);
			c.setRequestProperty("Authorization", "Bearer " + token);
			if (body != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/json");
				try (OutputStream out = c.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			// HttpURLConnection throws IOException here for an error status, so a refused request
			// fails the test through IllegalStateException.
			String text = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			return text.isEmpty() ? null : JsonParser.parseString(text).getAsJsonObject();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Rents a power bank at the terminal (balance topped up first); returns the lease. */
	public static JsonObject rent(User user, String terminal) {
		// The body names terminal "t-" plus the argument and a single item "i-<terminal>-bat";
		// terminal "szu" gives "t-szu" and "i-szu-bat".
		TestApp.server().setBalance(user.getPhone(), 500);
		return call("POST", "/v1.0/order.json", user,
				"{\"terminalUuid\":\"t-" + terminal + "\",\"items\":[\"i-" + terminal + "-bat\"]}").getAsJsonObject("lease");
	}

	public static void sublet(User user, JsonObject lease) {
		// Posts with no body to the lease's uuid path and ignores the reply.
		call("POST", "/v1.0/lease/" + lease.get("uuid").getAsString() + "/sublet.json", user, null);
	}
}
