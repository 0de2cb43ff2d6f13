/*
 * Adds the web view as MainActivity does, then makes it fully transparent.
 */
package com.soltario.yzjs;

public class HomeActivity extends MainActivity {


    @Override
    protected void addWebView() {
        // 增加webView到布局中
        super.addWebView();
        mwebView.setAlpha(0);
    }
}
