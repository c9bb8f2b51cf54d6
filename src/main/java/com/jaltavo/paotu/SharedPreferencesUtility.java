/*
 * Static helpers over one private preferences file named "paotu". Every call opens it through
 * getPreferences, so nothing is held here. Writes use apply, which updates memory at once and
 * writes to disk in the background.
 */
package com.jaltavo.paotu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user id and the VIP level in the app's private preferences file.
 */
public class SharedPreferencesUtility {

    private static final String NAME = "paotu";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setUid(Context context, String uid) {
        getPreferences(context).edit().putString("uid", uid).apply();
    }

    public static String getUid(Context context) {
        // An empty string means no user is stored. The login tests check for it after a refused
        // login.
        return getPreferences(context).getString("uid", "");
    }

    public static void setVipLevel(Context context, int level) {
        getPreferences(context).edit().putInt("vipLevel", level).apply();
    }

    public static int getVipLevel(Context context) {
        // 0 when no level has been stored yet.
        return getPreferences(context).getInt("vipLevel", 0);
    }
}
