/*
 * Account screen for the logged-in user. It shows the account and nickname, loads the avatar with
 * ImageLoader, and hands avatar, password and name clicks to listener classes. Avatar changes run
 * through request codes: the camera (1) or gallery (2) result goes to CropImageActivity (3), and
 * the cropped file is shown and uploaded through FileUploader. Logout goes through a confirmation
 * dialog whose positive button calls ApiClient.logout. Every path reads session.getUser(), so a
 * user must be logged in.
 */
package com.cyterex.youdian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import event.ExitEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.api.ApiClient;
import app.api.FileUploader;
import app.util.AppLog;
import util.FileHelper;
import util.ImageHelper;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.PickedImage;
import com.cyterex.youdian.bean.User;
import com.cyterex.youdian.gallery.CropImageActivity;
import com.cyterex.youdian.gallery.CustomGalleryBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * @Title: 用户中心
 * 
 */
public class UserAccountActivity extends BaseActivity implements
		eu.inmite.android.lib.dialogs.IListDialogListener, eu.inmite.android.lib.dialogs.ISimpleDialogListener {

	private TextView accountView = null;

	private RelativeLayout avatarLayout = null;

	private RelativeLayout resetPasswordLayout = null;

	private RelativeLayout resetNameLayout = null;

	private ImageView avatarView = null;

	private TextView userNameView;

	UserAccountActivity self;
	Bitmap avatarBitmap;

	String imagePath;
	String newImagePath;
	boolean pickedFromGallery = false;

	int pendingAction = 0;
	public String localPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_account);
		setTheme(R.style.DefaultLightTheme);
		self = this;
		initViews();
		// Pairs with the unregister in onDestroy; while subscribed, an ExitEvent finishes this
		// screen.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onResume() {
		// Names are re-read on every resume, so edits made on other screens appear on return; null
		// or empty values fall back to the not-set text.
		super.onResume();
		accountView.setText(org.apache.commons.lang3.StringUtils.defaultIfEmpty(session
				.getUser().getAccountName(), "您未设置昵称"));
		userNameView.setText(org.apache.commons.lang3.StringUtils.defaultIfEmpty(session.getUser()
				.getName(), "您未设置昵称"));
	}

	private void initViews() {
		setBackTitle("我的账号");
		userNameView = (TextView) findViewById(R.id.user_name);
		accountView = (TextView) findViewById(R.id.user_account);
		avatarLayout = (RelativeLayout) findViewById(R.id.rlt_avatar);
		resetPasswordLayout = (RelativeLayout) findViewById(R.id.rlt_reset_pw);
		avatarView = (ImageView) findViewById(R.id.user_avatar);
		resetNameLayout = (RelativeLayout) findViewById(R.id.rlt_reset_name);
		avatarLayout
				.setOnClickListener(new UserAvatarEditClickListener(this));
		// load avatar image async
		ImageLoader.getInstance().displayImage(
				session.getUser().getPicture(),
				avatarView,
				new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.icon_default_avater)
						.showImageOnFail(R.drawable.icon_default_avater)
						.showImageOnLoading(R.drawable.image_download_loading_icon)
						.cacheInMemory(true).cacheOnDisk(true).build(), null);
		avatarView.setOnClickListener(new UserAvatarClickListener(this));
		resetPasswordLayout
				.setOnClickListener(new ResetPasswordClickListener(this));
		resetNameLayout.setOnClickListener(new ResetUserNameClickListener(this));
	}

	/**
	 * 退出登录
	 * 
	 * @param v
	 */
	public void logoutOnClick(View v) {
		// Request code 42 and the tag mark this dialog. The library reports its buttons to this
		// activity's ISimpleDialogListener methods, where only the positive button acts.
		eu.inmite.android.lib.dialogs.SimpleDialogFragment
				.createBuilder(this, getSupportFragmentManager())
				.setTitle(R.string.logout_title)
				.setMessage(R.string.logout_tip)
				.setPositiveButtonText(R.string.logout_positive_button)
				.setNegativeButtonText(R.string.logout_negative_button).setRequestCode(42)

				.setTag("custom-tag")
				.show();
	}

	@Override
	public void onPositiveButtonClicked(int which) {

		// which is not checked because this is the only simple dialog shown here;
		// LogoutResponseListener or LogoutErrorListener handles the result.
		ApiClient.getInstance(this)
				.logout(
						session.getUser().getToken(),
						new LogoutResponseListener(this),
						new LogoutErrorListener(this));

	}

	/**
	 * Order matters: the broadcast and ExitEvent close other screens first, then the session user
	 * is cleared. SplashActivity opens last, so its goNext finds no user and routes to the guide
	 * or login.
	 */
	final void logout() {
		Intent intent = new Intent();
		intent.setAction("EXIT_MAINACTIVITY_ACTION");
		self.sendBroadcast(intent);
		EventBus.getDefault().post(new ExitEvent());
		// 清除登录用户信息
		session.clearUser();
		// 清除缓存图片
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		showToast("注销成功");
		openActivity(SplashActivity.class);
		finish();
	}

	@Override
	public void onNegativeButtonClicked(int which) {

	}

	@Override
	public void onNeutralButtonClicked(int which) {

	}

	@Override
	public void onListItemSelected(String tag, int which) {
		// which 0 is the camera entry; any other index opens the gallery.
		if (which == 0)// 从照相机获取图片
		{
			// imagePath is saved before the camera starts because the request 1 result crops from
			// this same path.
			imagePath = ImageHelper
					.createImagePath();
			Intent intent = ImageHelper.getCameraIntent(imagePath);
			startActivityForResult(intent, 1);
		} else {
			Intent intent = ImageHelper.getGalleryIntent(self);
			startActivityForResult(intent, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Only RESULT_OK is handled; a cancelled camera, gallery or crop leaves the avatar
		// unchanged and skips the superclass call.
		if (resultCode == RESULT_OK) {
			Intent cropIntent;
			switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {

					CustomGalleryBean imageToCrop = new CustomGalleryBean(0L,
							0L, false, imagePath, imagePath);
					cropIntent = new Intent(self, CropImageActivity.class);
					cropIntent.putExtra("INTENT_GALLERY_IMAGE_TO_CROP",
							imageToCrop);
					startActivityForResult(cropIntent,
							3);
				}
				break;
			case 2:
				if (resultCode == RESULT_OK) {
					// Gallery results are refused while external storage is not mounted, before
					// the URI is read.
					if (!android.os.Environment.getExternalStorageState()
							.equals(android.os.Environment.MEDIA_MOUNTED)) {
						showToast("SD不可用");
						return;
					}
					pickedFromGallery = false;
					Uri originalUri = intent.getData();
					String finalPath = ImageHelper.getPathFromUri(self,
							originalUri);
					if (FileHelper.isImageFile(finalPath)) {
						ArrayList<PickedImage> images = new ArrayList<PickedImage>();
						images.add(new PickedImage(0, finalPath));
						// imagePath is replaced only by a non-empty path; otherwise its previous
						// value, such as an earlier camera path, is what gets cropped.
						if (finalPath != null && finalPath.length() > 0) {
							imagePath = finalPath;
						}
						CustomGalleryBean imageToCrop = new CustomGalleryBean(
								0L, 0L, false, imagePath, imagePath);
						cropIntent = new Intent(self, CropImageActivity.class);
						cropIntent.putExtra("INTENT_GALLERY_IMAGE_TO_CROP",
								imageToCrop);
						startActivityForResult(cropIntent,
								3);
					} else {
						showToast("所选文件非图片");
						AppLog.e("选的非图片", "imagePath = " + finalPath);
					}
				} else {
					showToast("照片获取失败");
				}
				break;
			case 3:
				localPath = "";
				newImagePath = intent.getStringExtra("INTENT_NEW_IMAGE_PATH_FOR_RESULT");
				ImageLoader.getInstance().displayImage("file://" + newImagePath, avatarView);
				uploadImage();
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	private void uploadImage() {
		showToast("正在上传图片...");
		FileUploader uploader = new FileUploader();
		// The upload outcome is delivered to UploadAvatarListener, not returned here.
		uploader.uploadFileAsync(newImagePath, new UploadAvatarListener(this));
	}

	/**
	 * Sends User u with the session token; UpdatePictureResponseListener is given u along with the
	 * reply.
	 */
	void updateUser(User u) {
		ApiClient.getInstance(self).updateUser(
				session.getUser().getToken(), u,
				new UpdatePictureResponseListener(this, u),
				new UserAvatarErrorListener(this));
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(ExitEvent event) {
		finish();
	}
}
