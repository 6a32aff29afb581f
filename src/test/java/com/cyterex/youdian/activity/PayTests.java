package com.cyterex.youdian.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyterex.youdian.ServerData;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.bean.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.AppSession;

/** Small helpers shared by the renting and money tests. */
final class PayTests {

	private PayTests() {
	}

	/** Waits for the app to start the activity, then starts it from that intent as the system would. */
	static <T extends Activity> T started(Class<T> type) {
		// A one-element array lets the lambda store the match, since a captured local must be
		// effectively final.
		Intent[] found = new Intent[1];
		TestApp.waitFor(() -> {
			// Each poll removes the next started intent. Intents for other activities are dropped
			// while waiting.
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
				found[0] = i;
			}
			return found[0] != null;
		});
		// The activity is built from the captured intent so it sees the same extras the app sent.
		return Robolectric.buildActivity(type, found[0]).setup().get();
	}

	/** The withdraw screen for a user whose stored balance (as MeFragment keeps it) is the given yuan. */
	static WithdrawActivity withdrawScreen(String phone, double yuan) {
		User user = TestApp.loginAs(phone);
		// The balance is set on the server and in the stored user. The withdraw screen shows the
		// stored one.
		TestApp.server().setBalance(phone, yuan);
		user.setBalance(yuan);
		user.setDepositAmount(yuan);
		AppSession.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
		return Robolectric.buildActivity(WithdrawActivity.class).setup().get();
	}

	static void waitForToast(String text) {
		TestApp.waitFor(() -> ShadowToast.showedToast(text));
	}

	/** The user's balance (yuan) as the server has it. */
	static double balance(User user) {
		// A direct server call, so the result does not depend on what any screen has refreshed.
		return ServerData.call("GET", "/v1.0/user.json", user, null).get("balance").getAsDouble();
	}
}
