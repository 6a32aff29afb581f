/*
 * Delivers wakeup callbacks on the thread of the given Looper. Each Message's what code chooses
 * which method of the holder's listener runs, and msg.obj carries the error, the result or a
 * nested event Message.
 */
package voice.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.WakeuperResult;

final class ListenerHandler extends Handler {
	final SpeechSession.ListenerHolder holder;

	ListenerHandler(SpeechSession.ListenerHolder holder, Looper looper) {
		super(looper);
		this.holder = holder;
	}

	@Override
	public void handleMessage(Message msg) {
		// The listener is read from the shared holder when the message is handled, so messages
		// still queued after it is cleared are dropped.
		if (holder.listener == null)
			return;

		switch (msg.what) {
		case 0:
			holder.listener.onError((SpeechError) msg.obj);
			break;

		case 2:
			holder.listener.onStart();
			break;

		case 4:
			holder.listener.onResult((WakeuperResult) msg.obj);
			break;

		case 6:
			// the event arrives wrapped in its own Message
			Message m = (Message) msg.obj;
			if (m != null)
				holder.listener.onEvent(m.what, m.arg1, m.arg2, (Bundle) m.obj);
			break;

		// Codes other than 0, 2, 4 and 6 call no listener method.
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
