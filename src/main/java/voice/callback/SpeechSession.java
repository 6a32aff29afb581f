/*
 * Declares the callback set of a speech session (error, start, result and raw event) and a holder
 * whose listener field can be replaced.
 */
package voice.callback;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.WakeuperResult;

// 唤醒会话：持有回调监听器，ListenerHandler 在指定线程上把消息交给它
class SpeechSession {

	interface Listener {
		void onError(SpeechError error);

		void onStart();

		void onResult(WakeuperResult result);

		void onEvent(int eventType, int arg1, int arg2, Bundle obj);
	}

	static class ListenerHolder {
		Listener listener;
	}
}
