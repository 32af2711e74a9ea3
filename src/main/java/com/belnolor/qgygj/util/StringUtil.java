package com.belnolor.qgygj.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /** False for null, empty or white space only. */
    public static boolean isNotBlank(CharSequence str) {
        return str != null && str.toString().trim().length() > 0;
    }

    /**
     * Turns the escaped HTML marks of a reply back into the marks themselves.
     */
    public static String excHTML(String str) {
        if (str == null) {
            return null;
        }
        return str.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
