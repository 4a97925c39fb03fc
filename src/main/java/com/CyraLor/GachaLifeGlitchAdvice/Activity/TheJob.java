/*
 * Reflection goes from the ActivityThread class to this process's single instance through its
 * static currentActivityThread method, then sets the private boolean field on that instance to
 * true.
 */
package com.CyraLor.GachaLifeGlitchAdvice.Activity;

import java.lang.reflect.Field;

/**
 * On Android 9 and below: marks this process's ActivityThread as having already shown the
 * warning dialog about non-SDK API use, so that the dialog does not show. Failures go to the
 * caller.
 */
public class TheJob {
    public static void StartTheJob() throws Exception {
        Class<?> activityThread = Class.forName("android.app.ActivityThread");
        Object current = activityThread.getDeclaredMethod("currentActivityThread").invoke(null);
        Field shown = activityThread.getDeclaredField("mHiddenApiWarningShown");
        // The field is private, so access checks must be switched off before setBoolean.
        shown.setAccessible(true);
        shown.setBoolean(current, true);
    }
}
