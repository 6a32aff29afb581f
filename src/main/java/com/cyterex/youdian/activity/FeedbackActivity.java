/*
 * Collects feedback text and images. A GridView backed by GalleryAdapter shows the picked images
 * plus a cell whose path is GalleryAdapter.PLUS_TAG: that cell opens the gallery, while tapping a
 * picked image opens MomentsPreviewActivity, and the kept list returns through onActivityResult.
 * Pressing submit checks the text and shows the loading dialog. With no images it sends the
 * feedback at once with no URLs; otherwise it registers an UploadImage per image in uploadMap and
 * starts one upload for each. The upload callbacks and feedback listeners receive this activity
 * and reach its package-visible fields, such as uploadMap and loadingDialog.
 */
package com.cyterex.youdian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import app.adapter2.GalleryAdapter;
import app.api.ApiClient;
import app.api.FileUploader;
import app.util.DialogUtil;
import dialog.LoadingDialog;
import util.ImageHelper;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.FeedbackBean;
import com.cyterex.youdian.bean.PickedImage;
import com.cyterex.youdian.bean.UploadImage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 意见反馈：文字和至多九张图片；先逐张上传图片，全部成功后带着图片地址提交反馈
 */
public class FeedbackActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Request codes that let onActivityResult tell a gallery pick from a list returned by the
	 * preview.
	 */
	private static final int REQUEST_PICK = 1;
	private static final int REQUEST_PREVIEW = 2;

	Context context;
	EditText descriptionInput;
	LoadingDialog loadingDialog;
	boolean uploading;
	/**
	 * Holds one entry per picked path, in grid order, and a repeated path shares a single entry;
	 * the map is shared with every ImageUploadCallback.
	 */
	Map<String, UploadImage> uploadMap = new LinkedHashMap<String, UploadImage>();
	private ArrayList<PickedImage> images = new ArrayList<PickedImage>();
	private GalleryAdapter adapter;
	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		context = this;
		setHeaderAction("意见反馈", new FeedbackBackListener(this));
		descriptionInput = (EditText) findViewById(R.id.edt_feedback_content);
		gridView = (GridView) findViewById(R.id.gridGallery);
		setImages(images);
		gridView.setOnItemClickListener(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	/**
	 * A new adapter is built because the list object itself is replaced, as happens after the
	 * preview returns.
	 */
	private void setImages(ArrayList<PickedImage> list) {
		images = list;
		adapter = new GalleryAdapter(this, images);
		gridView.setAdapter(adapter);
	}

	/** 已选的图片（不含“+”） */
	private ArrayList<PickedImage> pickedImages() {
		ArrayList<PickedImage> picked = new ArrayList<PickedImage>();
		for (PickedImage image : images) {
			if (!GalleryAdapter.PLUS_TAG.equals(image.getPath())) {
				picked.add(image);
			}
		}
		return picked;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (GalleryAdapter.PLUS_TAG.equals(adapter.getImagePath(position))) {
			startActivityForResult(ImageHelper.getGalleryIntent(this), REQUEST_PICK);
		} else {
			Intent intent = new Intent(this, MomentsPreviewActivity.class);
			// The preview gets only the picked images, in a new list, so its edits don't touch the
			// grid's list.
			intent.putParcelableArrayListExtra(MomentsPreviewActivity.EXTRA_IMAGES, pickedImages());
			intent.putExtra(MomentsPreviewActivity.EXTRA_POSITION, position);
			startActivityForResult(intent, REQUEST_PREVIEW);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen or a missing result Intent leaves the grid unchanged.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == REQUEST_PICK) {
			String path = ImageHelper.getPathFromUri(this, data.getData());
			// A null path is skipped, and nothing is added to the grid.
			if (path != null) {
				ArrayList<PickedImage> added = new ArrayList<PickedImage>();
				added.add(new PickedImage(0, path));
				adapter.addImages(added);
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == REQUEST_PREVIEW) {
			ArrayList<PickedImage> kept = data.getParcelableArrayListExtra("INTENT_IMAGES_FOR_RESULT");
			setImages(kept);
		}
	}

	@Override
	public void onClick(View v) {
		// Whitespace-only text is rejected, but the text sent later is not trimmed.
		if (TextUtils.isEmpty(descriptionInput.getText().toString().trim())) {
			showToast("请输入反馈内容");
			return;
		}
		loadingDialog = DialogUtil.showLoading(this, "正在提交...");
		uploading = true;
		// Cleared so that entries from an earlier submit don't mix into this one.
		uploadMap.clear();
		ArrayList<PickedImage> picked = pickedImages();
		if (picked.isEmpty()) {
			FeedbackBean feedbackBean = new FeedbackBean();
			feedbackBean.setTitle("暂无");
			feedbackBean.setDescription(descriptionInput.getText().toString());
			feedbackBean.setUrlList(new ArrayList<String>());
			submitFeedback(this, feedbackBean);
			return;
		}
		// Every entry is put before the first upload starts, so the map already lists all images
		// before any callback can run.
		for (PickedImage image : picked) {
			uploadMap.put(image.getPath(), new UploadImage());
		}
		for (PickedImage image : picked) {
			retryUpload(this, uploadMap, image);
		}
	}

	static void retryUpload(FeedbackActivity activity, Map uploadMap, PickedImage image) {
		FileUploader.uploadFileAsync(image.getPath(), new ImageUploadCallback(activity, uploadMap, image));
	}

	/**
	 * getUser() is dereferenced for the token, so a logged-in user is required here.
	 */
	static void submitFeedback(FeedbackActivity activity, FeedbackBean feedbackBean) {
		ApiClient.getInstance(activity.context).sendFeedback(activity.session.getUser().getToken(),
				feedbackBean, new FeedbackSuccessListener(activity), new FeedbackErrorListener(activity));
	}
}
