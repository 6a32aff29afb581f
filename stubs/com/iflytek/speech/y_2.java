// Stand-in for iFlytek's AIDL listener interface com.iflytek.speech.WakeuperListener (obfuscated y_2, Stub a_2).
package com.iflytek.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface y_2 extends IInterface {

	public static abstract class a_2 extends Binder implements y_2 {
		private static final String DESCRIPTOR = "com.iflytek.speech.WakeuperListener";

		public a_2() {
			attachInterface(this, DESCRIPTOR);
		}

		// Stub.asInterface
		public static y_2 a(final IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof y_2) {
				return (y_2) local;
			}
			return new y_2() {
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
