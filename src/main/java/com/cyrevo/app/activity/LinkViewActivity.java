package com.cyrevo.app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrevo.app.R;

/**
 * Opens the web page of the "link_url" extra (a post's link) inside the app.
 */
public class LinkViewActivity extends CijsiBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_view);
        String url = getIntent().getStringExtra("link_url");
        setBackHeader(url);
        WebView webView = (WebView) findViewById(R.id.wv_link);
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
        webView.loadUrl(url);
    }
}
