/*
 * Immutable snapshot of the music service's playback state. broadCastMediaInfo builds one on each
 * change and publishes it on the RxBus. Only the references are final: the queue list itself can
 * still change.
 */
package com.renvovik.stream.feature.player;

import com.renvovik.stream.feature.tracklists.Track;

import java.util.ArrayList;

public class AudioPlayerState {

    private final Track currentTrack;
    /**
     * Holds the list the caller passed, not a copy, so later in-place edits to that list show
     * through getTrackQueue.
     */
    private final ArrayList<Track> trackQueue;
    private final boolean isPreparing;
    private final boolean playing;
    private final boolean repeat;
    private final boolean shuffle;
    /**
     * Set once the service has been stopped through kill or relaxResources.
     */
    private final boolean kill;


    public AudioPlayerState(Track currentTrack, ArrayList<Track> trackQueue, boolean isPreparing, boolean playing, boolean repeat, boolean shuffle, boolean kill) {
        this.currentTrack = currentTrack;
        this.trackQueue = trackQueue;
        this.isPreparing = isPreparing;
        this.playing = playing;
        this.repeat = repeat;
        this.shuffle = shuffle;
        this.kill = kill;
    }

    public Track getCurrentTrack() {
        return currentTrack;
    }

    public ArrayList<Track> getTrackQueue() {
        return trackQueue;
    }

    public boolean isPreparing() {
        return isPreparing;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public boolean isShuffle() {
        return shuffle;
    }

    public boolean isKill() {
        return kill;
    }
}
