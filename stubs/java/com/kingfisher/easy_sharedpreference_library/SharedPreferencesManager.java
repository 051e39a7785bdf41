/*
 * Stand-in: a small replacement for the library com.kingfisherphuoc:easy_sharedpreference_library,
 * which no reachable registry serves. It keeps just the members the app calls, on top of the app's
 * default Android SharedPreferences file (<package>_preferences). Integer, Long and Boolean are
 * stored natively; any other object is stored as its Gson JSON string.
 */
package com.kingfisher.easy_sharedpreference_library;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class SharedPreferencesManager {

    private static SharedPreferencesManager instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SharedPreferencesManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * In the library, createDefaultPreference asks for the default preferences file. This
     * replacement has only that one file and uses it whatever the flag says.
     */
    public static void init(Context context, boolean createDefaultPreference) {
        instance = new SharedPreferencesManager(context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    /**
     * Null until init has been called.
     */
    public static SharedPreferencesManager getInstance() {
        return instance;
    }

    /**
     * A null value removes the key.
     */
    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        editor.apply();
    }

    /**
     * An absent key reads 0, 0L or false for Integer, Long and Boolean, and null for other
     * objects.
     */
    public <T> T getValue(String key, Class<T> type) {
        if (!preferences.contains(key)) {
            Object empty = null;
            if (type == Integer.class) {
                empty = 0;
            } else if (type == Long.class) {
                empty = 0L;
            } else if (type == Boolean.class) {
                empty = false;
            }
            return type.cast(empty);
        }
        return read(key, type);
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public <T> T getValue(String key, Class<T> type, T defaultValue) {
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        return read(key, type);
    }

    private <T> T read(String key, Class<T> type) {
        Object value;
        if (type == Integer.class) {
            value = preferences.getInt(key, 0);
        } else if (type == Long.class) {
            value = preferences.getLong(key, 0L);
        } else if (type == Boolean.class) {
            value = preferences.getBoolean(key, false);
        } else {
            return gson.fromJson(preferences.getString(key, null), type);
        }
        return type.cast(value);
    }
}
