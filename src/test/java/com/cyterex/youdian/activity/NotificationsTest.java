/*
 * Tests three parts: the notice list SystemNofiticationActivity, the web page screen
 * NotificationDetailWebActivity and NotificationAdapter. title reads a row's title from a freshly
 * built adapter view, and barTitle reads the header text. The list tests cover the first load, a
 * refresh that adds a notice at position 1, and opening a notice's page. The web screen tests
 * cover the help link to feedback, that passwords are not saved, and that no loading dialog is
 * left after a redirect. Two more tests cover a reused row for a notice without a picture, and an
 * expired token that leads to login.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter2.NotificationAdapter;
import app.api.AppSession;

import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.bean.NotificationBean;
import com.cyterex.youdian.bean.User;
import com.cyterex.youdian.view.blist.BListView;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	/**
	 * Builds a new row view for the position, so it reads what the adapter binds and not what is
	 * on screen.
	 */
	private static String title(BListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.noti_title)).getText().toString();
	}

	private static String barTitle(BaseActivity a) {
		return ((TextView) a.findViewById(R.id.header_htv_subtitle)).getText().toString();
	}

	@Test
	public void listByDatePullsOlderAndOpensTheirPage() {
		TestApp.loginAs("13900000111");
		SystemNofiticationActivity a = Robolectric.buildActivity(SystemNofiticationActivity.class).setup().get();
		// Runs the main looper for 20 ms so the load posted when the screen starts can begin
		// before the wait.
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		BListView list = (BListView) a.findViewById(R.id.lv_notification);
		// The four views are two notices, at positions 1 and 2, plus two more views around them.
		TestApp.waitFor(() -> list.getAdapter().getCount() == 4);
		assertEquals("海岸城网点开通", title(list, 1));
		assertEquals("校园代金券发放", title(list, 2));

		// autoRefresh fetches again, and the extra notice shows at position 1, ahead of the two
		// from before.
		list.autoRefresh();
		TestApp.waitFor(() -> list.getAdapter().getCount() == 5);
		assertEquals("友电上线啦", title(list, 1));

		// Opening a notice passes its page URL under ORIGINALURL. Without BARTITLE and ISNEEDBAR,
		// the web screen shows a default header and hides the feedback link.
		list.performItemClick(null, 1, 0);
		Intent page = shadowOf(a).getNextStartedActivity();
		assertTrue(page.getStringExtra("ORIGINALURL").endsWith("/notices/n-open"));
		NotificationDetailWebActivity web = Robolectric.buildActivity(NotificationDetailWebActivity.class, page).setup().get();
		assertEquals("查看全文", barTitle(web));
		assertEquals(View.GONE, web.findViewById(R.id.tv_content).getVisibility());
	}

	@Test
	public void reusedRowOfANoticeWithoutPictureShowsNone() {
		Gson gson = new Gson();
		NotificationAdapter adapter = new NotificationAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
				gson.fromJson("{\"title\":\"有图\",\"picture\":\"" + TestApp.server().url() + "/images/notice-open.png\"}", NotificationBean.class),
				gson.fromJson("{\"title\":\"无图\"}", NotificationBean.class)));
		// Row 0 is bound with a picture URL, then the same view is reused for the notice without
		// one. The test asserts that the old image is cleared, not kept.
		View row = adapter.getView(0, null, null);
		assertNotNull(((ImageView) row.findViewById(R.id.noti_pic)).getDrawable());
		adapter.getView(1, row, null);
		assertNull(((ImageView) row.findViewById(R.id.noti_pic)).getDrawable());
	}

	@Test
	public void helpPageLinksToFeedback() {
		// With ISNEEDBAR true and BARTITLE set, the screen shows the link view, and tapping it
		// opens FeedbackActivity.
		Intent help = new Intent().putExtra("ORIGINALURL", "https://www.service-site.example/help")
				.putExtra("BARTITLE", "常见问题").putExtra("ISNEEDBAR", true);
		NotificationDetailWebActivity web = Robolectric.buildActivity(NotificationDetailWebActivity.class, help).setup().get();
		TextView link = (TextView) web.findViewById(R.id.tv_content);
		assertEquals("反馈", link.getText().toString());
		link.performClick();
		assertEquals(FeedbackActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Builds the web screen with only a URL and returns its WebView.
	 */
	private static WebView page(String url) {
		NotificationDetailWebActivity web = Robolectric.buildActivity(NotificationDetailWebActivity.class,
				new Intent().putExtra("ORIGINALURL", url)).setup().get();
		return (WebView) web.findViewById(R.id.noti_detail);
	}

	@Test
	public void pageSavesNoPasswords() {
		assertFalse(page("https://www.service-site.example/help").getSettings().getSavePassword());
	}

	@Test
	public void aRedirectLeavesNoLoadingShown() {
		WebView view = page("https://www.service-site.example/help");
		// Calls the installed client directly. Two onPageStarted calls, the second for the
		// redirected URL, followed by one onPageFinished must leave every shown dialog closed.
		WebViewClient client = shadowOf(view).getWebViewClient();
		client.onPageStarted(view, "https://www.service-site.example/help", null);
		client.onPageStarted(view, "https://www.service-site.example/help/", null); // a redirect
		client.onPageFinished(view, "https://www.service-site.example/help/");
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			assertFalse(d.isShowing());
		}
	}

	@Test
	public void expiredLoginGoesToLogin() {
		User user = TestApp.loginAs("13900000112");
		// The expired token makes the list request fail its login. LoginActivity's intent is read
		// from the application's shadow, and the no-notice tip stays visible.
		user.setToken("expired");
		AppSession.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
		SystemNofiticationActivity a = Robolectric.buildActivity(SystemNofiticationActivity.class).setup().get();
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_tips_nonotify).getVisibility());
	}
}
