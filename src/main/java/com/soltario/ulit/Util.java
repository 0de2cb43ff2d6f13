package com.soltario.ulit;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

public class Util {

    /** Reads the system display, so it also works before the context is attached. */
    public static int getScreenWidth(Context context) {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static boolean isTextNull(String text) {
        return TextUtils.isEmpty(text);
    }

    public static int Dp2Px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
