package com.soltario.config;

public class WebConfig {
    public static final String baseUrl = "https://shop.example/wh/";
    /** Preferences holding the logged-in user's "userinfo" and "token". */
    public static final String saveKey = "yzjs_user";
}
