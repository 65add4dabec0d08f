/*
 * Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: showing an ad only
 * logs that one was asked for.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd");
    }
}
