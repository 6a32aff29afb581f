/*
 * Runs the blocking upload off the caller's thread and posts the returned URL, or "" on failure,
 * to the handler as the object of a message with what 0.
 */
package app.api;

import android.os.Handler;
import android.os.Message;

class UploadThread extends Thread {

	private final String path;
	private final Handler handler;

	UploadThread(String path, Handler handler) {
		this.path = path;
		this.handler = handler;
	}

	@Override
	public void run() {
		String filePath = FileUploader.uploadFile(path);
		Message msg = handler.obtainMessage(0, filePath);
		handler.sendMessage(msg);
	}

}
