/*
 * Persists a Facebook access token and its expiry in a private SharedPreferences file and loads
 * them back into a Facebook object. restoreCredentials reports whether the restored session is
 * valid, and saveCredentials writes both values in one commit.
 */
package com.ralnevia.facebook;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Save and restore a Facebook session
 */
public class FacebookSession {

    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;

    private static final String KEY = "facebook-credentials";
    private static final String TOKEN = "access_token";
    private static final String EXPIRES = "expires_in";

    public FacebookSession(Context context) {
        sharedPref = context.getSharedPreferences( KEY, Context.MODE_PRIVATE);
        editor = sharedPref.edit();
    }

    public boolean restoreCredentials(Facebook facebook) {
        try {
            // A missing token comes back as null and a missing expiry as 0. A NullPointerException
            // while setting them is swallowed, so the validity check below still runs.
            facebook.setAccessToken(sharedPref.getString(TOKEN, null));
            facebook.setAccessExpires(sharedPref.getLong(EXPIRES, 0));
        } catch (NullPointerException e) {
        }
        return facebook.isSessionValid();
    }

    public boolean saveCredentials(Facebook facebook) {
        // A fresh editor is taken for each save, and commit returns false if the write fails.
        editor = sharedPref.edit();
        editor.putString(TOKEN, facebook.getAccessToken());
        editor.putLong(EXPIRES, facebook.getAccessExpires());
        return editor.commit();
    }
}
