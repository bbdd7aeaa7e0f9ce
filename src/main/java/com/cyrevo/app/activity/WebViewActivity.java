/*
 * Shows a single web page whose URL arrives in the launching intent, under a back header with the
 * terms title.
 */
package com.cyrevo.app.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.cyrevo.app.R;

/**
 * Shows the page of the "privacy_url" extra (the terms and conditions).
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the page's URL.
     */
    public static final String PRIVACY_URL = "privacy_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setBackHeader(getString(R.string.terms_title));
        WebView webView = (WebView) findViewById(R.id.wv_page);
        showPage(webView, getIntent().getStringExtra(PRIVACY_URL));
    }
}
