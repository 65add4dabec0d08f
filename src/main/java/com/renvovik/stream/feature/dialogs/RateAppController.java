/*
 * Decides when to offer a rate-the-app prompt, keeping an open counter and a never-ask flag in the
 * private "settings" shared preferences. One lazily created instance is shared through
 * getInstance, but all state lives in preferences, so it persists across launches.
 */
package com.renvovik.stream.feature.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

public class RateAppController {

    private static final String SETTINGS_PREFS = "settings";
    private static final String PREF_OPEN_COUNT = "prefOpenCount";
    private static final String PREF_NEVER_CLICKED = "prefNeverClicked";

    private static RateAppController rateAppController;

    public static RateAppController getInstance(){
        if(rateAppController == null) {
            rateAppController = new RateAppController();
        }
        return rateAppController;
    }

    private int getOpenCount(Context context){
        return getSettingsPrefs(context).getInt(PREF_OPEN_COUNT, 0);
    }

    private boolean neverRate(Context context){
        return getSettingsPrefs(context).getBoolean(PREF_NEVER_CLICKED, false);
    }

    /**
     * Once set, the flag stays true; nothing here clears it, so the prompt is suppressed for good.
     */
    public void neverRateClick(Context context){
        getSettingsPrefs(context).edit().putBoolean(PREF_NEVER_CLICKED, true).commit();
    }

    private void incrementOpenCount(Context context){
        SharedPreferences prefs = getSettingsPrefs(context);
        int openCount = prefs.getInt(PREF_OPEN_COUNT, 0);
        openCount++;
        prefs.edit().putInt(PREF_OPEN_COUNT, openCount).commit();
    }

    public boolean shouldShowRateDialog(Context context){
        // Each query counts one open of the app.
        incrementOpenCount(context);
        int openCount = getOpenCount(context);
        // True on every third call: the first two calls store 1 and 2 and return false, the third
        // stores 3 and returns true unless the never flag is set.
        return (openCount != 0 && !neverRate(context) && openCount % 3 == 0);
    }

    public SharedPreferences getSettingsPrefs(Context context){
        return context.getSharedPreferences(SETTINGS_PREFS, Context.MODE_PRIVATE);
    }
}
