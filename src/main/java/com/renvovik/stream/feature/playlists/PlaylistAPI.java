/*
 * Retrofit interface that fetches one page of a remote playlist's tracks. The playlist id goes
 * into the path and the page number into a query parameter.
 */
package com.renvovik.stream.feature.playlists;

import com.renvovik.stream.feature.search.TrackModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PlaylistAPI {


    @GET("playlists/{playlistId}/tracks?client_id=YOUR_CLIENT_ID")
    Call<ArrayList<TrackModel>> getPlaylist(@Path("playlistId") String id, @Query("page") int page);
}
