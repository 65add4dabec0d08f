/*
 * Holds a named, typed list of Track objects and can be serialized. Tracks live in the public
 * alTracks list, which the database reader fills directly and which getSize and containsTrack
 * read.
 */
package com.renvovik.stream.feature.playlists;

import com.renvovik.stream.feature.tracklists.Track;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayList implements Serializable{

    public enum PlayListType{
        UserPlayList,
        Top50Download,
        Top50PlayList,
        LastPlayed,
        GenreChart
    }


    public static final String PLAYLIST = "playList";
    public static final String PLAYLIST_TYPE = "playListType";

    public PlayListType playListType;
    public String name;

    /**
     * Starts empty for the name constructor. The list constructor keeps the caller's list itself,
     * so later changes show on both sides, and it leaves name null.
     */
    public ArrayList<Track> alTracks = new ArrayList<>();

    public PlayList(String name, PlayListType playListType) {
        this.name = name;
        this.playListType = playListType;
    }

    public PlayList(ArrayList<Track> alTracks, PlayListType playListType) {
        this.alTracks = alTracks;
        this.playListType = playListType;
    }


    public int getSize(){

        return alTracks.size();
    }

    public String getName(){

        return name;
    }

    public PlayListType getPlayListType() {
        return playListType;
    }


    /**
     * Matches by trackName only, so a different track with the same name counts as contained. The
     * scan is linear and returns false on an empty list.
     */
    public boolean containsTrack(Track newTrack){

        for(Track track : alTracks){
            if(track.trackName.equals(newTrack.trackName)){
                return true;
            }

        }
        return false;
    }





}
