package com.cyterex.youdian.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dialog.LoadingDialog;
import util.LogUtil;

class NotificationDetailWebViewClient extends WebViewClient {
    final NotificationDetailWebActivity activity;

    NotificationDetailWebViewClient(NotificationDetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if(this.activity != null && !this.activity.isFinishing()) {
            this.activity.loadingDialog.dismiss();
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.loadingDialog = LoadingDialog.show(this.activity, "加载中...");
        LogUtil.e("NotificationDetailWebActivity", "有加载进度条===========");
        super.onPageStarted(view, url, favicon);
    }
}
