/*
 * Hosts the three-tab home screen: a nearby tab and a me tab swapped as fragments, and a middle
 * scan tab that launches the QR scanner instead of showing a page. A scanned http link is fetched
 * through the API behind a loading dialog, and coupon lookups parse their payloads from the error
 * response body with Gson before opening the coupon screen. At startup the light theme is chosen
 * when Wi-Fi is on, and an update check runs at most once per 12 hours. The activity closes on a
 * second back press within five seconds, an exit broadcast or an ExitEvent, and unregisters both
 * channels in onDestroy.
 */
package com.cyterex.youdian.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.bean.Coupon;
import com.cyterex.youdian.activity.boti.bean.NetWorkResponseError;
import com.cyterex.youdian.bean.QRBean;
import com.cyterex.youdian.config.AppConstants;
import com.zbar.lib.CaptureActivity;

import app.api.ApiClient;
import app.api.AppSession;
import de.greenrobot.event.EventBus;
import event.ExitEvent;
import app.fragment.MeFragment;
import app.fragment.NearbyFragment;
import app.util.DialogUtil;
import helper.LaunchHelper;
import dialog.LoadingDialog;
import helper.UpdateChecker;
import app.util.AppLog;

public class MainActivity extends FragmentActivity implements NearbyFragment.BackgroundDarkenListener,
		AppConstants {

	/**
	 * 日志标签
	 */
	private static final String TAG = "MainActivity";

	/**
	 * TAB视图
	 */
	private View[] tabViews;

	/**
	 * 有点
	 */
	private NearbyFragment youdianFragment;

	/**
	 * Fragments
	 */
	private Fragment[] fragments;

	/**
	 * 我的
	 */
	private MeFragment meFragment;

	/**
	 * 主布局
	 */
	private RelativeLayout mainLayout;

	/**
	 * 当前选中TAB
	 */
	private int selectedTab = 0;

	/**
	 * 上次选中的页
	 */
	private int lastTab = 0;

	/**
	 * 按下BACKKEY的次数
	 */
	public int backPressCount = 0;

	private WifiManager wifiManager;

	/**
	 * 页面当前时间标签
	 */
	public static final String CURRENT_TIME_KEY = "CURRENTTIEM";

	LoadingDialog loadingDialog;

	Context context;

	QRBean qrBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		context = this;

		// 根据wifi设置决定主题,并检测更新
		applyThemeAndCheckUpdate();

		// 初始化UI
		initTabs();
		// Registration happens once here and is undone in onDestroy, tying the exit receiver and
		// the EventBus subscription to this instance's life.
		registerExitReceiver();
		LaunchHelper.init(this);

		AppLog.e(TAG,
				"用户Access_Token为======"
						+ AppSession.getInstance(this)
						.getUser().getToken());
	}

	/**
	 * 检测网络 ,自动检测更新
	 */
	private void applyThemeAndCheckUpdate() {
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// applyThemeAccrodingToWifi
		if (wifiManager.isWifiEnabled()) {
			// The light theme is applied only when Wi-Fi is on; otherwise the theme already set
			// stays.
			setTheme(R.style.DefaultLightTheme);
		}
		checkUpdate();
	}
	/**
	 * 检测更新
	 */
	private void checkUpdate(){
		AppLog.e(TAG, "开始自动检测更新");
		SharedPreferences shared = getSharedPreferences("current_time", Context.MODE_PRIVATE);
		SharedPreferences.Editor edt = shared.edit();
		// A missing timestamp reads as 0, so a first launch always counts as more than 12 hours
		// since the last check.
		Long lastCheckTime = shared.getLong(CURRENT_TIME_KEY, 0);
		
		Long currentTime = System.currentTimeMillis();
		
		// 距上次检测超过12小时才再次检测
		Long hoursSinceCheck =new Long((currentTime-lastCheckTime)/(1000)/(3600));
		// Integer division truncates the hours: a gap of 43,199,999 ms gives 11 and skips,
		// 43,200,000 ms gives 12 and checks. The new time is committed before UpdateChecker runs,
		// so the next check waits another 12 hours whatever this one finds.
		if(hoursSinceCheck>=12){
			edt.putLong(CURRENT_TIME_KEY, currentTime);
			edt.commit();
			UpdateChecker.check(this, false);	
		}
	}

	private void initTabs() {
		// Index order matters: tabViews and fragments both use 0 for nearby, 1 for scan and 2 for
		// me, matching selectedTab.
		tabViews = new View[3];
		tabViews[0] = (ImageView) findViewById(R.id.tab_youdian);
		tabViews[1] = (ImageButton) findViewById(R.id.tab_scan);
		tabViews[2] = (ImageView) findViewById(R.id.tab_me);
		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		initFragments();
	}

	// 初始化Fragments
	private void initFragments() {
		youdianFragment = new NearbyFragment();
		meFragment = new MeFragment();
		// Slot 1 is a plain placeholder Fragment that switchTab never shows, because index 1
		// launches the scanner.
		fragments = new Fragment[] { youdianFragment, new Fragment(),
				meFragment };
		// 展示默认Fragment
		showDefaultFragment();
	}

	// 展示默认Fragment
	private void showDefaultFragment() {
		tabViews[0].setSelected(true);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// Only the nearby fragment is added at start; the me fragment is added the first time its
		// tab is chosen.
		transaction.add(R.id.fragment_container, youdianFragment);
		transaction.show(youdianFragment);
		transaction.commit();
	}

	/**
	 * Tab按钮监听
	 * 
	 * @param view
	 */
	public void onTabSelect(View view) {
		// Any tab tap clears the back-press count, so a later back press starts the exit prompt
		// again.
		backPressCount = 0;
		switch (view.getId()) {
		case R.id.tab_youdian:
			selectedTab = 0;
			break;
		case R.id.tab_scan:
			selectedTab = 1;
			break;
		case R.id.tab_me:
			selectedTab = 2;
			break;
		default:
			break;
		}
		switchTab();
	}

	/**
	 * 切换TAB
	 */
	private void switchTab() {
		// lastTab is left unchanged on a scan, so after the scanner the previous tab stays
		// highlighted and shown.
		if (selectedTab == 1) { // 此次选中扫一扫,不交换最后TAB,不更改TAB显示
			Intent i = new Intent(MainActivity.this, CaptureActivity.class);
			startActivityForResult(i, 1);
		} else {
			if (lastTab != selectedTab) { // 若此次选中非扫一扫并且与上次选中的TAB不同,则切换Fragment
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				// Hiding rather than removing keeps each fragment's state while another tab is
				// shown.
				transaction.hide(fragments[lastTab]);
				if (!fragments[selectedTab].isAdded()) {
					transaction.add(R.id.fragment_container,
							fragments[selectedTab]);
				}
				transaction.show(fragments[selectedTab]);
				transaction.commit();
			}
			tabViews[lastTab].setSelected(false);
			tabViews[selectedTab].setSelected(true);
			lastTab = selectedTab;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK is handled, and super is called just in that case.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				String result = data.getExtras().getString("result");
				AppLog.e(TAG, "二维码扫描返回的内容为======" + result);
				// A link beginning with https also passes the first test; anything else, e.g. a
				// plain number, gets a toast asking for the app's own QR code.
				if (result.startsWith("http")||result.startsWith("https")) {
					openScannedUrl(result);
				} else {
					Toast.makeText(context, "请扫描友电相关二维码", Toast.LENGTH_SHORT)
							.show();
				}
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 打开相应链接
	 * 
	 * @param url
	 */
	private void openScannedUrl(final String url) {
		loadingDialog = DialogUtil.showLoading(this, "加载中...");
		ApiClient.getInstance(this).getWithClientParam(url, new QrCodeListener(this),
				new QrCodeErrorListener(this));
	}

	/**
	 * Fading runs alpha from 1.0 to 0.5 over 150 ms, and fillAfter holds the dim state; restoring
	 * sets the view alpha to 1.0 and animates back up. The lint suppression covers the
	 * View.setAlpha call.
	 */
	@SuppressLint("NewApi")
	/**
	 * 隐藏SlidingMenu时,主内容变暗
	 */
	@Override
	public void onBackgroundDarken(boolean isFaded) {

		if (isFaded) {
			Animation alphaAnim = new AlphaAnimation(1.0f, 0.5f);
			alphaAnim.setDuration(150);
			alphaAnim.setFillAfter(true);
			mainLayout.startAnimation(alphaAnim);
		} else {
			Animation alphaAnim = new AlphaAnimation(0.5f, 1.0f);
			alphaAnim.setDuration(150);
			alphaAnim.setFillAfter(true);
			mainLayout.setAlpha(1.0f);
			mainLayout.startAnimation(alphaAnim);
		}
	}

	/**
	 * 复位返回键
	 */
	private Runnable resetBackPressRunnable = new Runnable() {

		@Override
		public void run() {
			// Runs 5000 ms after the first back press, so a press after that shows the prompt
			// again instead of exiting.
			backPressCount = 0;

		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen clears a pending first press.
		backPressCount = 0;
	}

	private MainBroadCast exitReceiver;

	/**
	 * 国定返回键做退出操作
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press only bumps the count, shows the prompt and schedules the reset,
		// without passing the key to super. With the count already at 1 the case has no return and
		// falls through to default, where super handles the key and the activity closes.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 退出操作
			if (backPressCount == 0) {
				backPressCount++;
				Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(resetBackPressRunnable, 5000);

				return false;
			}

		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 接收退出广播
	 */
	public class MainBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the exit action closes the activity; it is the one action in the filter
			// registered in registerExitReceiver.
			if (intent.getAction().equals("EXIT_MAINACTIVITY_ACTION")) {
				AppLog.e(TAG,
						"UserAccountActiviyt中注销时，通过广播关闭了MainActivity");

				finish();
			}
		}
	}

	/**
	 * 注册广播,并为接受者MainBroadCast<br>
	 */
	private void registerExitReceiver() {
		// 注册广播接收者
		exitReceiver = new MainBroadCast();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("EXIT_MAINACTIVITY_ACTION");
		registerReceiver(exitReceiver, intentFilter);// 注册广播接收者

		// 注册eventbus
		EventBus.getDefault().register(this);
	}

	/**
	 * EVENTBUS 退出
	 * 
	 * @param exitMainActivity
	 */
	public void onEventMainThread(ExitEvent exitMainActivity) {

		// EventBus delivers this on the main thread by its onEventMainThread naming convention, so
		// finish can be called directly.
		finish();

	}

	public void redeemCoupon(String qrCode) {
		loadingDialog = DialogUtil.showLoading(context, "加载中...");
		// Sends the session user's token with the scanned code; the reply goes to
		// CouponReceiveListener, failures to MainErrorListener.
		ApiClient
				.getInstance(context)
				.getCouponDetail(AppSession.getInstance(context)
						.getUser().getToken(), qrCode,
						new CouponReceiveListener(this), new MainErrorListener(this));

	}

	/**
	 * 处理烧苗连接错误
	 * 
	 * @param error
	 */
	void handleCouponError(VolleyError error) {
		// Parses the error body as a NetWorkResponseError and only logs the two known
		// descriptions; any other description does nothing.
		NetWorkResponseError errorBean = new Gson().fromJson(new String(
				error.networkResponse.data), new NetWorkResponseErrorType(this).getType());
		if (errorBean != null && "coupon not found".equals(errorBean.getDescription())) {
			AppLog.e(TAG, "优惠券找不到");
		} else if (errorBean != null && "you have no such coupon".equals(
				errorBean.getDescription())) {
			AppLog.e(TAG, "用户没有这张优惠券");
		}
	}

	/**
	 * 展示待领取的优惠
	 * 
	 * @param error
	 */
	void openCouponReceive3(VolleyError error) {
		// The coupon is read from the error response body; a null parse shows a failure toast,
		// otherwise the coupon opens MyCouponReceiveActivity with TYPE 3.
		Coupon coupon = new Gson().fromJson(
				new String(error.networkResponse.data),
				new CouponTypeToken(this).getType());
		if (coupon == null) {
			Toast.makeText(context, "优惠券领取失败", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(context, MyCouponReceiveActivity.class);
			intent.putExtra("COUPON", coupon);
			intent.putExtra("TYPE", 3);
			startActivity(intent);

		}
	}

	/**
	 * 展示可领取的优惠券
	 * 
	 * @param error
	 */
	void openCouponReceive2(VolleyError error) {
		// Same as openCouponReceive3 but with its own type token and TYPE 2.
		Coupon coupon = new Gson().fromJson(
				new String(error.networkResponse.data),
				new CouponTypeTokenAlt(this).getType());
		if (coupon == null) {
			Toast.makeText(context, "优惠券领取失败", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(context, MyCouponReceiveActivity.class);
			intent.putExtra("COUPON", coupon);
			intent.putExtra("TYPE", 2);
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		// Both exit channels are released before super, matching the registrations made in
		// onCreate.
		unregisterReceiver(exitReceiver);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
