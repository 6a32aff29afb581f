/*
 * Ties a loading dialog to page loads in the WebView. A dialog is shown when a page starts and
 * dismissed when it finishes, and the current dialog is kept in the activity's loadingDialog
 * field.
 */
package com.cyterex.youdian.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.DialogUtil;
import app.util.AppLog;
import dialog.LoadingDialog;

class NotificationDetailWebViewClient extends WebViewClient {
    final NotificationDetailWebActivity activity;

    NotificationDetailWebViewClient(NotificationDetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Dismissal is skipped once the activity is finishing, when its window may already be
        // gone.
        if(this.activity != null && !this.activity.isFinishing()) {
            this.activity.loadingDialog.dismiss();
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The previous dialog is dismissed before the field is replaced, so a second page start,
        // such as a redirect, cannot leave an unreachable dialog on screen.
        LoadingDialog.dismiss(this.activity.loadingDialog);
        this.activity.loadingDialog = DialogUtil.showLoading(this.activity, "加载中...");
        AppLog.e("NotificationDetailWebActivity", "有加载进度条===========");
        super.onPageStarted(view, url, favicon);
    }
}
