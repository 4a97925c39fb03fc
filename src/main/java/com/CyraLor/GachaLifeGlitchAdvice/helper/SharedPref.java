/*
 * Wraps one private SharedPreferences file holding the night-mode flag (false until set) and ints
 * under caller keys. apply() updates memory at once and disk later, so a read right after a save
 * already sees the new value.
 */
package com.CyraLor.GachaLifeGlitchAdvice.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, all in one preferences file.
 */
public class SharedPref {
    private SharedPreferences mySharedPref;

    public SharedPref(Context context) {
        // Every instance opens the same file name, so all instances in the app share their values.
        mySharedPref = context.getSharedPreferences("filename", Context.MODE_PRIVATE);
    }

    public void setNightModeState(Boolean state) {
        mySharedPref.edit().putBoolean("NightMode", state).apply();
    }

    public Boolean loadNightModeState() {
        return mySharedPref.getBoolean("NightMode", false);
    }

    public void SaveInt(String key, int value) {
        mySharedPref.edit().putInt(key, value).apply();
    }

    /**
     * Gives -1 for a key that was never saved.
     */
    public int LoadInt(String key) {
        return mySharedPref.getInt(key, -1);
    }
}
