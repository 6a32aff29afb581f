// Stand-in for the zbar sample's com.zbar.lib.CaptureActivity (camera QR scanner, native libzbar; not
// served). The "camera" sees the text a test's own call to setScannedText gives it, or else the system
// property "zbar.result"; the screen returns it as the String extra "result" with RESULT_OK and closes.
// With nothing in view it closes with RESULT_CANCELED, as when the user backs out of the scanner.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
	private static String scannedText;

	/** Puts a code in front of the camera (null: nothing). */
	public static void setScannedText(String text) {
		scannedText = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = scannedText != null ? scannedText : System.getProperty("zbar.result");
		if (text == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("result", text));
		}
		finish();
	}
}
