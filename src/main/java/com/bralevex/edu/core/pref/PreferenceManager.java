/*
 * Wraps one private SharedPreferences file in a process-wide singleton. init must run before
 * getInst, which otherwise returns null. Writes go through apply, so they reach disk
 * asynchronously but later reads see them at once.
 */
package com.bralevex.edu.core.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置 (SharedPreferences); init is called once by the Application.
 */
public class PreferenceManager {

    private static PreferenceManager inst;
    private final SharedPreferences sp;

    private PreferenceManager(Context context) {
        sp = context.getSharedPreferences("hfl_pref", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Holding the application context keeps the singleton from pinning an Activity passed in
        // by the caller.
        inst = new PreferenceManager(context.getApplicationContext());
    }

    public static PreferenceManager getInst() {
        return inst;
    }

    /** Integer and Boolean keep their type; anything else is stored as text, null removes the key. */
    public void setKey(String key, Object value) {
        SharedPreferences.Editor e = sp.edit();
        if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else {
            // A Long or Float lands here as its toString; for example, 5L is stored as "5" and
            // must be read back with getKeyString.
            e.putString(key, value == null ? null : value.toString());
        }
        e.apply();
    }

    public String getKeyString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getKeyInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean getKeyBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void deleteKey(String key) {
        sp.edit().remove(key).apply();
    }
}
