package com.belnolor.qgygj.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnolor.qgygj.consts.GHConsts;

/**
 * SharedPreferences in the file GHConsts.SharedPreferences.FILE_NAME; a flag is kept as a boolean,
 * anything else as text.
 */
public class SPUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(GHConsts.SharedPreferences.FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Reads the value as the type of defaultValue, which is returned when the key is unset.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
