package com.belnolor.qgygj.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class ToastUtil {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * A failed request: the network message; the exception's own words go to the log.
     */
    public static void showError(Context context, Exception e) {
        LogUtil.e(e == null ? null : e.getMessage());
        showLong(context, "网络连接异常");
    }
}
