/*
 * Process-wide application object that, when created, stores itself in a static field, gathers
 * device and app details into a Parameters bean, and sets up the global Universal Image Loader.
 * Other code reaches it through getInstance() to read those parameters and the avatar display
 * options, or to queue Volley requests on one shared queue. Parameters and image settings are
 * built once in onCreate, so their getters return null until the application has been created,
 * while the request queue is only made on first use.
 */
package com.cyterex.youdian;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cyterex.youdian.bean.Parameters;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class CustomApplication extends Application {

	/** 图片加载 配置 **/
	public DisplayImageOptions avatarOptions;

	/**
	 * Put on every request passed through addToRequestQueue, so all of them share one tag that
	 * Volley can use to cancel them together.
	 */
	private static final String TAG = "BaiduLocApplication";

	/**
	 * Null until onCreate runs; the null check there means the first application instance to be
	 * created is the one kept.
	 */
	public static CustomApplication instance;

	/**
	 * Left null until the first getRequestQueue call creates it.
	 */
	private RequestQueue requestQueue;

	private Parameters parameters;

	public static CustomApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (instance == null) {
			instance = this;
		}

		// Fills the device parameters first, then sets up image loading; both run on the main
		// thread before any activity starts.
		initParameters();
		initImageLoader(getApplicationContext());

	}

	/**
	 * Builds the Parameters bean once, since the null check makes later calls do nothing. The
	 * platform version is the SDK level and release joined by an underscore, for example 23_6.0.
	 */
	private void initParameters() {
		// 初始化设备参数
		if (parameters == null) {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			parameters = new Parameters();
			// 设备号
			parameters.setCFB_Udid(tm.getDeviceId());
			// 手机型号
			parameters.setCFB_Device(android.os.Build.MODEL);
			// 设置分辨率
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(dm);
			parameters.setmScreenWidth(dm.widthPixels);
			parameters.setmScreenHeight(dm.heightPixels);
			StringBuffer resolution = new StringBuffer();
			// Height comes first, so a screen 1920 tall and 1080 wide gives "1920_1080".
			resolution.append(parameters.getmScreenHeight()).append("_");
			resolution.append(parameters.getmScreenWidth());
			parameters.setCFB_Resolution(resolution.toString());
			// 操作系统版本
			parameters.setCFB_Platform_Version(String.valueOf(android.os.Build.VERSION.SDK_INT) + "_"
					+ android.os.Build.VERSION.RELEASE);
			// 版本
			parameters.setCFB_App_Version(getAppVersion(getApplicationContext()));
			// 运营商
			parameters.setCFB_Operator(tm.getNetworkOperatorName());
			// If the package lookup fails, the error is only printed and the app source stays
			// unset.
			try {
				ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
						PackageManager.GET_META_DATA);
				// The channel comes from the "channelId" manifest meta-data; when that key is
				// absent the fixed source "GUANWANG" is used instead.
				Object value = appInfo.metaData.getString("channelId");
				if (value != null) {
					parameters.setCFB_App_Source(value.toString());
				} else {
					parameters.setCFB_App_Source("GUANWANG");
				}
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the versionName from the installed package info, or an empty string when the package
	 * cannot be found.
	 */
	public static String getAppVersion(Context context) {
		PackageManager p = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = p.getPackageInfo(context.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
		return info.versionName;
	}

	public Parameters getParameters() {
		return parameters;
	}

	/**
	 * 初始化图片加载
	 * 
	 * @param context
	 */
	public void initImageLoader(Context context) {
		// StorageUtils resolves this relative path to a cache subdirectory owned by the app; the
		// disk cache below writes there.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "Mekora/YouDian/Cache");
		// Default options used for every image load: a loading placeholder, the fail icon for both
		// an empty URI and an error, and caching in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_download_loading_icon)
				.showImageForEmptyUri(R.drawable.image_download_fail_icon).showImageOnFail(R.drawable.image_download_fail_icon)
				.cacheInMemory(true).cacheOnDisk(true).build();

		// Four loader threads at priority 3, MD5-hashed file names on disk, one size kept per
		// image in memory, a weak-reference memory cache, LIFO so the most recently requested
		// images load first, and a disk cache with no size limit.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(4).threadPriority(3)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache())
				.tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(new UnlimitedDiskCache(cacheDir))
				.defaultDisplayImageOptions(options).build();

		// The loader must be set up before any display call; avatarOptions is built afterwards and
		// is meant to be passed explicitly when showing avatars.
		ImageLoader.getInstance().init(config);
		avatarOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.icon_default_avater)
				.showImageOnFail(R.drawable.icon_default_avater).showImageOnLoading(R.drawable.icon_default_avater)
				.cacheInMemory(true).cacheOnDisk(true).build();

		L.writeDebugLogs(false);
	}

	/**
	 * Null until initImageLoader has run; in it every state (loading, empty, failed) shows the
	 * default avatar icon.
	 */
	public DisplayImageOptions getAvatarOptions() {
		return avatarOptions;
	}

	/**
	 * volley添加请求至队列，设置Tag
	 * 
	 * @param req
	 */
	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	/**
	 * 返回volley请求队列，每次请求时，都必须为每个请求添加Tag
	 * 
	 * @return request queue
	 */
	public RequestQueue getRequestQueue() {
		// Made lazily, on the first request.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

}
