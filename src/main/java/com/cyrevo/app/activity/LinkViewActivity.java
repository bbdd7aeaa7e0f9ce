package com.cyrevo.app.activity;

import android.os.Bundle;
import android.webkit.WebView;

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
        // The header title is the url itself, not the page's title.
        setBackHeader(url);
        WebView webView = (WebView) findViewById(R.id.wv_link);
        showPage(webView, url);
    }
}
