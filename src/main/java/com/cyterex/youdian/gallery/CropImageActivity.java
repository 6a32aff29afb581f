/*
 * onCreate decodes the whole picture named by the gallery bean in the intent and keeps the bitmap
 * in a field. cropOnClick reads that field, writes the new file and returns its path under
 * INTENT_NEW_IMAGE_PATH_FOR_RESULT. Cancel finishes without setting a result.
 */
package com.cyterex.youdian.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪头像:取图片中间的正方形,缩放后存入缓存目录,把新图片的路径交回
 */
public class CropImageActivity extends BaseActivity {

	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image_layout);
		CustomGalleryBean image = (CustomGalleryBean) getIntent().getSerializableExtra("INTENT_GALLERY_IMAGE_TO_CROP");
		bitmap = BitmapFactory.decodeFile(image.getSdcardPath());
		((ImageView) findViewById(R.id.CropImageView)).setImageBitmap(bitmap);
	}

	public void cancelOnClick(View v) {
		finish();
	}

	public void cropOnClick(View v) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// Centres the square. For example, a 400 by 300 picture gives size 300, a left offset of
		// (400 - 300) / 2 = 50 and a top of 0.
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
		File file = new File(getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				Bitmap.createScaledBitmap(square, 300, 300, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// If the write fails, the activity stays open with no result, so the user can try
			// again or cancel.
			showToast("裁剪失败");
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("INTENT_NEW_IMAGE_PATH_FOR_RESULT", file.getPath()));
		finish();
	}
}
