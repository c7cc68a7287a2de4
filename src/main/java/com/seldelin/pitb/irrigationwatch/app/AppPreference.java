/*
 * Wraps one private SharedPreferences file named agri_smart behind a process-wide singleton with
 * typed put and get helpers. setInstance must run first, because getInstance just returns the
 * static field, which is null until then. IrrigationWatchApplication calls setInstance from
 * onCreate. Every put writes through one shared editor and commits at once, and each getter
 * returns the caller's default when the key is absent.
 */
package com.seldelin.pitb.irrigationwatch.app;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    private static AppPreference instance;

    /**
     * Replaces any earlier instance. Both instances still read and write the same agri_smart file.
     */
    public static void setInstance(Context context) {
        instance = new AppPreference(context);
    }

    public static AppPreference getInstance() {
        return instance;
    }

    private SharedPreferences sharedPreferences;

    /**
     * Created once in the constructor and reused, so every put goes through this same editor
     * before its commit.
     */
    private SharedPreferences.Editor editor;

    public AppPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("agri_smart",
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void put(String prefsKey, String val) {
        editor.putString(prefsKey, val);
        // commit writes synchronously, so the value is stored before put returns.
        editor.commit();
    }

    /**
     * The double is cast to long, which drops the fraction: 3.9 is stored as 3 and has to be read
     * back with getLong.
     */
    public void put(String prefsKey, double val) {
        editor.putLong(prefsKey, (long) val);
        editor.commit();
    }

    public void put(String prefsKey, int val) {
        editor.putInt(prefsKey, val);
        editor.commit();
    }

    public void put(String prefsKey, long val) {
        editor.putLong(prefsKey, val);
        editor.commit();
    }

    public void put(String prefsKey, boolean val) {
        editor.putBoolean(prefsKey, val);
        editor.commit();
    }

    public void put(String prefsKey, float val) {
        editor.putFloat(prefsKey, val);
        editor.commit();
    }

    public String getString(String prefsKey, String defaultVal) {
        return sharedPreferences.getString(prefsKey, defaultVal);
    }

    public int getInt(String prefsKey, int defaultVal) {
        return sharedPreferences.getInt(prefsKey, defaultVal);
    }

    public boolean getBoolean(String prefsKey, boolean defaultVal) {
        return sharedPreferences.getBoolean(prefsKey, defaultVal);
    }

    public long getLong(String prefsKey, long defaultVal) {
        return sharedPreferences.getLong(prefsKey, defaultVal);
    }

    public float getFloat(String prefsKey, float defaultVal) {
        return sharedPreferences.getFloat(prefsKey, defaultVal);
    }

}
