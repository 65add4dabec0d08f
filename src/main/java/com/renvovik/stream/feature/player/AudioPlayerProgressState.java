/*
 * Immutable pair of playback length and position, both in milliseconds; the constructor takes
 * duration before progress.
 */
package com.renvovik.stream.feature.player;

public class AudioPlayerProgressState {

    private final long duration;
    private final long progress;


    public AudioPlayerProgressState(long duration, long progress) {
        this.duration = duration;
        this.progress = progress;
    }


    public long getDuration() {
        return duration;
    }

    public long getProgress() {
        return progress;
    }
}
