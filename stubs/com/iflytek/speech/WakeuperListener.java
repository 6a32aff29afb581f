// Stand-in for iFlytek's AIDL wake-up listener interface com.iflytek.speech.WakeuperListener and its Stub.
package com.iflytek.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface WakeuperListener extends IInterface {

	public static abstract class Stub extends Binder implements WakeuperListener {
		private static final String DESCRIPTOR = "com.iflytek.speech.WakeuperListener";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static WakeuperListener asInterface(final IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof WakeuperListener) {
				return (WakeuperListener) local;
			}
			// A binder from another process gets a bare wrapper here. AIDL-generated Stubs return
			// a Proxy that forwards each method through transact.
			return new WakeuperListener() {
				public IBinder asBinder() {
					return binder;
				}
			};
		}

		public IBinder asBinder() {
			return this;
		}
	}
}
