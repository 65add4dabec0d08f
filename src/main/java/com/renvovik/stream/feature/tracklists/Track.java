/*
 * Holds one track's name, stream URL, duration, artwork URL, ids and a nullable downloadable flag.
 * It can be passed between components either serialized or as a Parcel. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances
 * from that stream. Equality is decided by the track id alone.
 */
package com.renvovik.stream.feature.tracklists;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvovik.stream.feature.player.MusicService;

import java.io.Serializable;

/**
 * Custom track object.
 */

public class Track implements Serializable, Parcelable{

    public String trackName;
    public String trackUrl;
    /**
     * Treated as milliseconds, since getDurationMilli hands it to
     * MusicService.milliSecondsToTimer.
     */
    public long trackDuration;
    /**
     * Boxed, so it may be null; TrackRecyclerAdapter treats null as not downloadable.
     */
    private Boolean isDownloadable;
    @Deprecated
    public String downloadUrl;
    public String artworkUrl;
    private String trackId;
    private String userId;


    public Track(String trackName, String trackUrl, long trackDuration, Boolean isDownloadable, String downloadUrl, String artworkUrl, String trackId, String userId) {
        this.trackName = trackName;
        this.trackUrl = trackUrl;
        this.trackDuration = trackDuration;
        this.isDownloadable = isDownloadable;
        this.downloadUrl = downloadUrl;
        this.artworkUrl = artworkUrl;
        this.trackId = trackId;
        this.userId = userId;
    }

    public String getDurationMilli(){
        return MusicService.milliSecondsToTimer(trackDuration);
    }

    @Override
    public boolean equals(Object object){
        // The argument is cast straight to Track and this track's id is dereferenced, so callers
        // must pass a Track and the id must be non-null; names and URLs play no part.
        Track trackCompare = (Track)object;
        return getTrackId().equals(trackCompare.trackId);
    }

    protected Track(Parcel in) {
        // Reading must follow writeToParcel field for field; reordering either side shifts every
        // later field into the wrong slot.
        trackName = in.readString();
        trackUrl = in.readString();
        trackDuration = in.readLong();
        // readValue restores the boxed flag, including a null that was written.
        isDownloadable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        downloadUrl = in.readString();
        artworkUrl = in.readString();
        trackId = in.readString();
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trackName);
        dest.writeString(trackUrl);
        dest.writeLong(trackDuration);
        // writeValue tags the value's type, so a null flag round-trips as null rather than false.
        dest.writeValue(isDownloadable);
        dest.writeString(downloadUrl);
        dest.writeString(artworkUrl);
        dest.writeString(trackId);
        dest.writeString(userId);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public String getTrackName() {
        return trackName;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public long getTrackDuration() {
        return trackDuration;
    }

    public Boolean isDownloadable() {
        return isDownloadable;
    }

    @Deprecated
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getUserId() {
        return userId;
    }
}
