/*
 * Builds a WebView in code with JavaScript turned on and shows the page named in the intent's url
 * extra.
 */
package com.renlemex.welfare.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

/** Route "/qqjwelfare/web": a WebView loading the "url" extra. */
public class QqjWelfareWebViewAppActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient()); // links stay in this page
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        // Without a url extra the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
