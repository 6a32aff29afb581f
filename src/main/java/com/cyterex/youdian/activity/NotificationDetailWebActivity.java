/*
 * Shows a web page whose URL, bar title and bar choice come from intent extras, with an optional
 * action bar and a feedback link. readIntent must run before setupWebView, because setupWebView
 * branches on needBar and barTitle and loads url.
 */
package com.cyterex.youdian.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyterex.youdian.R;
import dialog.LoadingDialog;

public class NotificationDetailWebActivity extends BaseActivity {
	public static final String EXTRA_URL = "ORIGINALURL";
	public static final String EXTRA_TITLE = "BARTITLE";
	public static final String EXTRA_NEED_BAR = "ISNEEDBAR";
	
	private TextView feedbackView;
	private String url;
	private boolean needBar;
	private String barTitle;
	private WebView webView;
	LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_detail_web);
		readIntent();
		setupWebView();
	}

	private void readIntent() {
		url = getIntent().getStringExtra(EXTRA_URL);
		barTitle = getIntent().getStringExtra(EXTRA_TITLE);
		needBar = getIntent().getBooleanExtra(EXTRA_NEED_BAR, false);
		// Looked up after setContentView, so the view exists here; setupWebView decides whether it
		// is visible.
		feedbackView = (TextView) findViewById(R.id.tv_content);
		
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		if(needBar){
			setBackTitle(barTitle);
			// The feedback link appears only for this exact title; any other title hides it.
			if(barTitle.equals("常见问题")){
				feedbackView.setVisibility(View.VISIBLE);
				feedbackView.setText("反馈");
				feedbackView.setOnClickListener(new NotificationDetailFeedbackClickListener(this));
			}else{
				feedbackView.setVisibility(View.GONE);
			}
		}else{
			// When no bar is wanted, the whole action bar view is hidden and setBackTitle is never
			// called.
			findViewById(R.id.common_actionbar).setVisibility(View.GONE);
		}
		
		webView = (WebView) findViewById(R.id.noti_detail);
		// Page navigation events go to a client built with this activity.
		webView.setWebViewClient(new NotificationDetailWebViewClient(this));
		
		WebSettings ws = webView.getSettings();
		ws.setBuiltInZoomControls(false);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// A wide viewport plus overview mode loads pages zoomed out to fit the screen width.
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setLoadsImagesAutomatically(true);
		ws.setSavePassword(false);
		ws.setSaveFormData(true);
		// JavaScript, geolocation and DOM storage are turned on for the loaded page.
		ws.setJavaScriptEnabled(true);
		ws.setGeolocationEnabled(true);
		ws.setDomStorageEnabled(true);
		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
		// With no URL extra the WebView is set up but stays empty.
		if(url != null){
			webView.loadUrl(url);
		}
	}
	
}
