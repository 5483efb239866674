/*
 * Holds one SessionManager per application context, bound to the private SharedPreferences file
 * named by PREF_NAME. The details are written elsewhere; this class only reads and clears them.
 * getUserDetails copies every stored entry into a new map, and logoutUser empties the file with
 * apply, which writes asynchronously.
 */
package com.quasarix.otoreport.library;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The logged-in member's details (idmem, nama, saldo, komisi, poin, kunci, flashnews), kept in the
 * app's SharedPreferences under PREF_NAME. The app's login stores them; the tabs read them.
 */
public class SessionManager {
    public static final String PREF_NAME = "session";
    private static SessionManager instance;
    private final Context context;
    private final SharedPreferences pref;

    private SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance for the running app. Another application context, as each Robolectric test
     * has, gets an instance of its own.
     */
    public static synchronized SessionManager getInstance(Context context) {
        // The comparison uses the application context rather than the caller's, so every activity
        // and fragment shares the one instance, while a different application replaces it.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SessionManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Every stored detail under its key. A key that is not stored stays absent, so get returns
     * null for it.
     */
    public HashMap getUserDetails() {
        // The raw map is a copy, so later writes to the preferences don't change a map already
        // returned. An empty map means nothing is stored.
        return new HashMap(pref.getAll());
    }

    /**
     * Clears the stored details, so the member is logged out.
     */
    public void logoutUser() {
        pref.edit().clear().apply();
    }
}
