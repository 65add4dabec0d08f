/*
 * Asks MusicService for media info by starting it with a custom action string, which the service
 * must match exactly to react.
 */
package com.renvovik.stream.util;

import android.content.Context;
import android.content.Intent;

import com.renvovik.stream.feature.player.MusicService;

public class AudioUtils {
    public static void requestMediaInfo(Context context) {
        Intent i = new Intent(context, MusicService.class);
        i.setAction("com.renvovik.stream.action.REQUEST_MEDIA_INFO");

        // startService starts the service first if it is not already running.
        context.startService(i);
    }
}
