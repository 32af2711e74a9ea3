// Stand-in for the trinea common library's StringUtils, which no registry serves: only the
// member the app calls.
package cn.trinea.android.common.util;

public class StringUtils {

    /** True for null, empty or white space only. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
