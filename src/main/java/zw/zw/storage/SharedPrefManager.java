/*
 * Stores the signed-in User as one Gson JSON string under a single key. saveUser writes it,
 * isLoggedIn only checks that the key exists, and getUser parses it back. Nothing here removes the
 * key, so a login lasts as long as that entry does.
 */
package zw.zw.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import zw.zw.models.User;

/**
 * Keeps the signed-in member in SharedPreferences.
 */
public class SharedPrefManager {
    private static final String SHARED_PREF_NAME = "zw_shared_pref";
    private static final String KEY_USER = "user";

    private static SharedPrefManager mInstance;
    private final Context mCtx;

    private SharedPrefManager(Context mCtx) {
        this.mCtx = mCtx;
    }

    public static synchronized SharedPrefManager getmInstance(Context context) {
        // Compares against the application context, so a new application (as each Robolectric test
        // starts) gets a fresh instance instead of one holding the old context.
        if (mInstance == null || mInstance.mCtx != context.getApplicationContext()) {
            mInstance = new SharedPrefManager(context.getApplicationContext());
        }
        return mInstance;
    }

    private SharedPreferences prefs() {
        return mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveUser(User user) {
        // apply() writes to disk in the background, but the in-memory preferences change at once,
        // so an immediate isLoggedIn or getUser sees the new user.
        prefs().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public boolean isLoggedIn() {
        return prefs().contains(KEY_USER);
    }

    public User getUser() {
        // With nothing saved, getString gives null and Gson returns null for it, so callers need
        // isLoggedIn true before using the result.
        return new Gson().fromJson(prefs().getString(KEY_USER, null), User.class);
    }
}
