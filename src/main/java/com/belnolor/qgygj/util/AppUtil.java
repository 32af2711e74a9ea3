/*
 * Reads the app's own version code and name from the package manager. A lookup failure becomes a
 * default value, so callers do not have to handle the checked exception.
 */
package com.belnolor.qgygj.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息, from the package manager
 */
public class AppUtil {

    private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        // Flag 0 requests no extra details, since only versionCode and versionName are read.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /** 0 when the package cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            return packageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 is returned so that a comparison against a server version treats an unreadable
            // package as the oldest.
            return 0;
        }
    }

    /** "" when the package cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return packageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
