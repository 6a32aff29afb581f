/*
 * Delivers an upload result on the handler's thread by passing the message's string object, the
 * uploaded URL or "", to the callback.
 */
package app.api;

import android.os.Handler;
import android.os.Message;

class UploadHandler extends Handler {

	private final FileUploader.UploadCallback callback;

	UploadHandler(FileUploader.UploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		String path = (String) msg.obj;
		callback.onUploaded(path);
	}

}
