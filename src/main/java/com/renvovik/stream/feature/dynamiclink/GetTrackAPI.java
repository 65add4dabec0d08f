/*
 * Retrofit endpoint fetching one track by id; the Single emits the TrackModel or an error.
 */
package com.renvovik.stream.feature.dynamiclink;

import com.renvovik.stream.feature.search.TrackModel;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Single;

public interface GetTrackAPI {

    @GET("tracks/{trackId}?client_id=YOUR_CLIENT_ID")
    Single<TrackModel> getTrack(@Path("trackId")String trackId);

}
