/*
 * Launches the splash screen through the package's launch intent, runs the main looper past its
 * delayed work, and returns the screen it opened. The first start goes to the guide, a second
 * start in the same test goes to login, and a stored user goes to the main screen. start can be
 * called more than once in a test, and each call sees what the earlier starts left behind.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyterex.youdian.TestApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the splash animation ends and opens the guide, the main screen or the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	static Intent start() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.cyterex.youdian");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		// Advances the main looper clock by 1600 ms so the splash's delayed work runs; the splash
		// must be finishing by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstRunOpensGuideThenLogin() {
		assertEquals(GuideActivity.class.getName(), start().getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void storedUserOpensMain() {
		// A user stored by logging in before the start is what sends the splash to the main
		// screen.
		TestApp.loginAs("13800000001");
		assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
	}
}
