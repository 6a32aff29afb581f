/*
 * Receives the upload result for one picked feedback image and records it in a map of UploadImage
 * entries keyed by image path. An empty URL counts as a failure and is retried until the image has
 * failed three times. A good URL is stored. Once every entry in the map is marked succeeded, the
 * feedback is built from all URLs and submitted. Both paths act only while the activity's
 * uploading flag is set.
 */
package com.cyterex.youdian.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.cyterex.youdian.bean.FeedbackBean;
import com.cyterex.youdian.bean.PickedImage;
import com.cyterex.youdian.bean.UploadImage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import app.api.FileUploader;
import dialog.LoadingDialog;

class ImageUploadCallback implements FileUploader.UploadCallback {

	final FeedbackActivity activity;

	/**
	 * Maps each image path to its UploadImage; each lookup below uses pickedImage's path as the
	 * key.
	 */
	private final Map uploadMap;
	private final PickedImage pickedImage;

	ImageUploadCallback(final FeedbackActivity activity, final Map uploadMap,
						final PickedImage pickedImage) {
		this.activity = activity;
		this.uploadMap = uploadMap;
		this.pickedImage = pickedImage;
	}

	@Override
	public void onUploaded(String url) {
		if (TextUtils.isEmpty(url)) {
			if (activity.uploading) {
				((UploadImage) uploadMap.get(pickedImage.getPath())).setSucceed(false);
				((UploadImage) uploadMap.get(pickedImage.getPath())).autoAddFailTime();
				// Retry the upload until it has failed three times
				if (((UploadImage) uploadMap.get(pickedImage.getPath())).getFailTime() < 3) {
					// Example: after the third failure getFailTime() is 3, so there is no retry.
					// The uploading flag is cleared, which makes any later callback of this class
					// do nothing.
					FeedbackActivity.retryUpload(activity, uploadMap, pickedImage);
				} else {
					activity.uploading = false;
					LoadingDialog.dismiss(activity.loadingDialog);
					Toast.makeText(activity.context, "反馈失败", Toast.LENGTH_LONG).show();
				}
			}
		} else {
			if (activity.uploading) {
				((UploadImage) uploadMap.get(pickedImage.getPath())).setUrl(url);
				((UploadImage) uploadMap.get(pickedImage.getPath())).setSucceed(true);
				Iterator<Entry<String, UploadImage>> it = uploadMap
						.entrySet().iterator();
				boolean isAllFinished = true;
				while (it.hasNext()) {
					Entry<String, UploadImage>  entry = it.next();
					// Any entry not yet marked succeeded means another upload is still
					// outstanding, so submission waits for a later callback.
					if (entry.getValue().isSucceed() == false) {
						isAllFinished = false;
						break;
					}
				}
				if (isAllFinished == true) {
					FeedbackBean feedbackBean = new FeedbackBean();
					feedbackBean.setTitle("暂无");
					feedbackBean.setDescription(activity.descriptionInput.getText().toString());
					List<String> urlList = new ArrayList<String>();
						// URLs are collected in the map's iteration order.
						Iterator<Entry<String, UploadImage>> urlIterator = uploadMap.entrySet().iterator();
						while (urlIterator.hasNext()) {
							Entry<String, UploadImage>  entry = urlIterator.next();
							urlList.add(entry.getValue().getUrl());
							System.out.println(entry.getValue().getUrl());
					}

					feedbackBean.setUrlList(urlList);
					FeedbackActivity.submitFeedback(activity, feedbackBean);
				}
			}
		}
	}

}
