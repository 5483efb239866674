/*
 * Resolves the server address each time a setting is constructed and stores it in the static
 * baseUrl, which Gateway and other code read directly. Until the first construction, baseUrl is
 * null.
 */
package com.quasarix.otoreport.library;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.otoreport.cpsreload.R;

/**
 * The server's base address, ending in "/": the default preference "baseurl" when it is set,
 * else the string resource base_url.
 */
public class setting {
    public static String baseUrl;

    public setting(Context context) {
        baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("baseurl", context.getString(R.string.base_url));
    }
}
