package com.cyterex.youdian;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.api.AppSession;

import com.cyterex.youdian.bean.User;

import server.ApiServer;

/** Test support: the server stand-in on 127.0.0.1, waiting for the app's requests, a logged-in user. */
public final class TestApp {

	private static ApiServer server;

	private TestApp() {
	}

	/** The server stand-in, started once; the app's API root points at it. */
	public static synchronized ApiServer server() {
		if (server == null) {
			try {
				server = ApiServer.start(0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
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
		ShadowLooper.idleMainLooper();
	}

	/** A user on the server with the password "123456", stored in the session as after a login. */
	public static User loginAs(String phone) {
		User user = new User();
		user.setPhone(phone);
		user.setToken(server().addUser(phone, "123456"));
		AppSession.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
		return user;
	}
}
