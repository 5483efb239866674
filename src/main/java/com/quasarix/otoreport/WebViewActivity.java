/*
 * Creates a WebView in code, with no layout resource, sets it as the whole content and loads the
 * target extra into it once, on creation.
 */
package com.quasarix.otoreport;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page at the string extra "target", such as a slide's link.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("target"));
    }
}
