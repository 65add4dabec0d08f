/*
 * Retrofit endpoint that fetches the trending playlists once, as a single RxJava result.
 */
package com.renvovik.stream.feature.trending;

import java.util.ArrayList;

import retrofit2.http.GET;

import rx.Single;

public interface TrendingAPI {

    @GET("playlists/trending?client_id=YOUR_CLIENT_ID")
    Single<ArrayList<TrendingPlaylistModel>> getTrendingPlaylists();
}
