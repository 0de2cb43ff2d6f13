package com.soltario.yzjs;

import android.webkit.JavascriptInterface;

import com.soltario.config.WebConfig;

/** A page of the web app; login.html hands the user over as android.saveUser(userinfo, token). */
public class WebviewActivity extends MainActivity {

    @Override
    protected void addWebView() {
        super.addWebView();
        mwebView.addJavascriptInterface(this, "android");
    }

    @JavascriptInterface
    public void saveUser(String userinfo, String token) {
        getSharedPreferences(WebConfig.saveKey, MODE_PRIVATE).edit()
                .putString("userinfo", userinfo).putString("token", token).apply();
    }
}
