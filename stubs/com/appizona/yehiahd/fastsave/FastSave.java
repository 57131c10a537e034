package com.appizona.yehiahd.fastsave;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the FastSave key-value storage library, which no package registry serves.
 *
 * <p>This replacement keeps every value in one private {@link SharedPreferences} file named
 * {@value #PREFS_NAME}. It offers only the members the app calls. Writes use
 * {@link SharedPreferences.Editor#commit()}, so a value is on disk when a save method returns.
 *
 * <p>{@link #init(Context)} must be called once, usually from the application or the first
 * activity, before {@link #getInstance()} is used.
 */
public final class FastSave {

    /** Name of the private preferences file that holds all values. */
    private static final String PREFS_NAME = "FastSave";

    private static FastSave instance;

    private final SharedPreferences preferences;

    private FastSave(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Opens the preferences file through the application context of the given context.
     * Calling it again replaces the instance; both read and write the same file.
     *
     * @param context any context of the app
     */
    public static synchronized void init(Context context) {
        instance = new FastSave(context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    /**
     * Returns the instance opened by {@link #init(Context)}.
     *
     * @throws IllegalStateException if init has not been called yet
     */
    public static synchronized FastSave getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FastSave.init(Context) must be called first");
        }
        return instance;
    }

    /** Stores a boolean under the key. */
    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    /** Returns the boolean held under the key, or defaultValue when none is held. */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /** Stores a string under the key. */
    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    /** Returns the string held under the key, or defaultValue when none is held. */
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /** Tells whether any value, of any type, is held under the key. */
    public boolean isKeyExists(String key) {
        return preferences.contains(key);
    }
}
