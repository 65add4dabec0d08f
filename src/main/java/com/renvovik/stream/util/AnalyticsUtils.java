/*
 * Static no-argument hooks for search, track, chart and playlist events; none returns a value.
 */
package com.renvovik.stream.util;

public class AnalyticsUtils {

    public static void search() {
    }

    public static void loadTrack() {

    }

    public static void loadChartView() {

    }

    public static void loadUserPlaylist() {

    }

}
