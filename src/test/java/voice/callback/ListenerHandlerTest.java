/*
 * Checks that ListenerHandler turns each message kind into the matching SpeechSession.Listener
 * callback. It looks up the listener through a SpeechSession.ListenerHolder. The listener records
 * every call in order in calls. Messages are queued on the main looper and run when the test idles
 * it.
 */
package voice.callback;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.WakeuperResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListenerHandlerTest {

	/**
	 * JUnit makes a new instance for each test, so this list starts empty in every test.
	 */
	final List<Object> calls = new ArrayList<>();

	final SpeechSession.Listener listener = new SpeechSession.Listener() {
		public void onError(SpeechError error) {
			calls.add(error);
		}

		public void onStart() {
			calls.add("start");
		}

		public void onResult(WakeuperResult result) {
			calls.add(result);
		}

		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			// One string holds all four arguments. The expected list has only one event entry, so
			// the second kind-6 message, which has no inner message, must not reach this method.
			calls.add(eventType + "," + arg1 + "," + arg2 + "," + obj.getString("k"));
		}
	};

	@Test
	public void eachKindReachesItsCallback() {
		SpeechSession.ListenerHolder holder = new SpeechSession.ListenerHolder();
		holder.listener = listener;
		ListenerHandler handler = new ListenerHandler(holder, Looper.getMainLooper());
		SpeechError error = new SpeechError();
		WakeuperResult result = new WakeuperResult();
		Bundle bundle = new Bundle();
		bundle.putString("k", "v");
		handler.obtainMessage(0, error).sendToTarget();
		handler.obtainMessage(2).sendToTarget();
		handler.obtainMessage(4, result).sendToTarget();
		// The expected "21001,3,5,v" shows that the inner Message's what, arg1, arg2 and Bundle
		// become onEvent's four arguments.
		handler.obtainMessage(6, Message.obtain(null, 21001, 3, 5, bundle)).sendToTarget();
		handler.obtainMessage(6).sendToTarget();
		handler.obtainMessage(1).sendToTarget();
		// Runs every message still queued on the main looper before the check.
		shadowOf(Looper.getMainLooper()).idle();
		// The stub SpeechError and WakeuperResult don't override equals, so they match here only
		// as the same objects. Kinds 6 without an inner message and 1 add nothing.
		assertEquals(List.of(error, "start", result, "21001,3,5,v"), calls);
	}

	@Test
	public void noListenerNoCall() {
		SpeechSession.ListenerHolder holder = new SpeechSession.ListenerHolder();
		ListenerHandler handler = new ListenerHandler(holder, Looper.getMainLooper());
		// This is sent while holder.listener is null. The expected single "start" shows the
		// message is dropped, not kept for the listener set later.
		handler.obtainMessage(2).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		holder.listener = listener;
		// This uses the same holder with a listener now set, so the handler must read
		// holder.listener when each message arrives.
		handler.obtainMessage(2).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("start"), calls);
	}
}
