package com.pelmenex.clothesforever.base.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the page given in the extra "url" inside the app.
 */
public class NewWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Without this, pages that depend on scripts would not run in this view.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view instead of the browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The url is read once, when the activity is created.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
