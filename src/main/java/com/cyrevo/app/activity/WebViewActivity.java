package com.cyrevo.app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrevo.app.R;

/**
 * Shows the page of the "privacy_url" extra (the terms and conditions).
 */
public class WebViewActivity extends BaseActivity {

    public static final String PRIVACY_URL = "privacy_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setBackHeader(getString(R.string.terms_title));
        WebView webView = (WebView) findViewById(R.id.wv_page);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressBar();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressBar();
            }
        });
        webView.loadUrl(getIntent().getStringExtra(PRIVACY_URL));
    }
}
