package com.soltario.config;

public class WebConfig {
    /** The web app's base; its pages are relative to it. */
    public static final String baseUrl = "https://shop.example/wh/";
    /** Preferences holding the logged-in user's "userinfo" and "token". */
    public static final String saveKey = "yzjs_user";
}
