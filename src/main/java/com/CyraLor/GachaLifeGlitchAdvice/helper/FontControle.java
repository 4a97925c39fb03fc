/*
 * checked() maps the stored size to a font scale: SMALL gives 0.85, LARGE 1.3, and MEDIUM or a
 * never-saved -1 gives 1.0. It then pushes that scale into the activity's resource configuration.
 */
package com.CyraLor.GachaLifeGlitchAdvice.helper;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Applies the text size chosen in Settings to an activity. Views made after checked() take it.
 */
public class FontControle {
    public static final String KEY = "fontsize";
    public static final int SMALL = 0;
    public static final int MEDIUM = 1;
    public static final int LARGE = 2;
    private Activity activity;

    public FontControle(Activity activity) {
        this.activity = activity;
    }

    public void checked() {
        float scale;
        switch (new SharedPref(activity).LoadInt(KEY)) {
            case SMALL:
                scale = 0.85f;
                break;
            case LARGE:
                scale = 1.3f;
                break;
            default:
                scale = 1.0f;
        }
        Configuration configuration = activity.getResources().getConfiguration();
        // Changes the Configuration in place, then updateConfiguration recalculates text scaling.
        // At LARGE, a 14sp size becomes 14 × 1.3 = 18.2 times the density in pixels.
        configuration.fontScale = scale;
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }
}
