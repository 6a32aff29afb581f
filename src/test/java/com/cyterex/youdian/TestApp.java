package com.cyterex.youdian;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.api.AppSession;

import com.cyterex.youdian.bean.User;
import com.google.gson.Gson;

import server.ApiServer;

/** Test support: the server stand-in on 127.0.0.1, waiting for the app's requests, a logged-in user. */
public final class TestApp {

	private static ApiServer server;
	private static Object serverApp;

	private TestApp() {
	}

	/** The server stand-in, seeded anew for each test on the same port; the app's API root points at it. */
	public static synchronized ApiServer server() {
		// A new application means a new test, so the server restarts with fresh seed data.
		if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
			// Port 0 lets the first start pick a free port; later starts reuse that one.
			int port = 0;
			if (server != null) {
				// The port is the text after the last colon of the URL.
				port = Integer.parseInt(server.url().replaceAll(".*:", ""));
				server.stop();
			}
			try {
				server = ApiServer.start(port);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			serverApp = RuntimeEnvironment.getApplication();
			// The app reads its API root from this property.
			System.setProperty("youdian.api", server.url());
		}
		return server;
	}

	/** Runs the main looper until the condition holds (Volley answers on its own threads); fails after 15 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// One more idle runs anything the last answer posted.
		ShadowLooper.idleMainLooper();
	}

	/** The text a TextView shows. */
	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** A user on the server with the password "123456", stored in the session as the login stores it. */
	public static User loginAs(String phone) {
		String token = server().addUser(phone, "123456");
		// Fetches the profile as the server has it; the token is then set by hand.
		User user = new Gson().fromJson(ServerData.call("GET", "/v1.0/user.json", token, null), User.class);
		user.setToken(token);
		AppSession.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
		return user;
	}
}
