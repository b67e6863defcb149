/*
 * Reads the stored user id and selected brand id from the private preferences file named
 * newspaper, the same file the vendor payment fragments open directly. A missing key comes back as
 * an empty string, so callers must check for emptiness.
 */
package com.welriro.userApp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {
    private static final String PREF_NAME = "newspaper";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getUserId(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString("user_id", "");
    }
    public static String getSelectedBrandId(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString("selected_brand_id", "");
    }
}
