/*
 * onCreate first builds and attaches the web view through the overridable addWebView, and only
 * then reads the url extra and loads a page, so a subclass such as WebviewActivity can configure
 * mwebView before any page loads.
 */
package com.soltario.yzjs;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltario.config.WebConfig;

/** The web app in a web view: its home page, or the "url" extra relative to it. */
public class MainActivity extends Activity {
    protected WebView mwebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addWebView();
        String url = getIntent().getStringExtra("url");
        // The extra is plainly appended, so "login.html" loads baseUrl + "login.html" and an empty
        // extra loads the base alone.
        mwebView.loadUrl(url == null ? WebConfig.baseUrl : WebConfig.baseUrl + url);
    }

    protected void addWebView() {
        mwebView = new WebView(this);
        mwebView.getSettings().setJavaScriptEnabled(true);
        mwebView.setWebViewClient(new WebViewClient());
        addContentView(mwebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
