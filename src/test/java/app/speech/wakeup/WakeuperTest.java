/*
 * Tests the Wakeuper AIDL interface both in process and across a Binder. A recording Service is
 * driven through one session: start, removing and re-adding the listener, then stop. Each call is
 * confirmed to have reached the service with its arguments.
 */
package app.speech.wakeup;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.speech.WakeuperListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WakeuperTest {

	// 唤醒服务端：记下收到的意图和监听器
	static class Service extends Wakeuper.Stub {
		Intent intent;
		WakeuperListener listener;
		boolean listening;

		public void start(Intent intent, WakeuperListener listener) {
			this.intent = intent;
			this.listener = listener;
			listening = true;
		}

		public void setListener(WakeuperListener listener) {
			this.listener = listener;
		}

		public void removeListener(WakeuperListener listener) {
			// Listeners are compared by binder, since across a proxy the same listener can arrive
			// as a different object backed by the same binder.
			if (this.listener != null && listener != null && this.listener.asBinder() == listener.asBinder())
				this.listener = null;
		}

		public boolean isListening() {
			return listening;
		}

		public void stop() {
			listening = false;
		}
	}

	static void session(Wakeuper wakeuper, Service service) throws RemoteException {
		WakeuperListener listener = new WakeuperListener.Stub() {};
		wakeuper.start(new Intent("wakeup").putExtra("word", "你好友电"), listener);
		assertEquals("你好友电", service.intent.getStringExtra("word"));
		assertSame(listener, service.listener);
		assertTrue(wakeuper.isListening());
		wakeuper.removeListener(listener);
		assertNull(service.listener);
		wakeuper.setListener(listener);
		assertSame(listener, service.listener);
		wakeuper.stop();
		assertFalse(wakeuper.isListening());
	}

	@Test
	public void localStub() throws RemoteException {
		Service service = new Service();
		// A local Stub given to asInterface comes back as itself, so calls reach it directly with
		// no parceling.
		Wakeuper wakeuper = Wakeuper.Stub.asInterface(service);
		assertSame(service, wakeuper);
		session(wakeuper, service);
	}

	@Test
	public void proxyOverBinder() throws RemoteException {
		Service service = new Service();
		// This anonymous Binder only forwards raw transactions to the stub. asInterface finds no
		// local interface on it and returns a proxy that parcels every call.
		IBinder remote = new Binder() {
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				return service.onTransact(code, data, reply, flags);
			}
		};
		Wakeuper wakeuper = Wakeuper.Stub.asInterface(remote);
		assertNotSame(service, wakeuper);
		assertSame(remote, wakeuper.asBinder());
		session(wakeuper, service);
		// Null arguments must survive the parcel round trip and reach the service as null.
		wakeuper.start(null, null);
		assertNull(service.intent);
		assertNull(service.listener);
		assertNull(Wakeuper.Stub.asInterface(null));
	}
}
