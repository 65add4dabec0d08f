package com.renvovik.stream.feature.user;

import com.renvovik.stream.feature.search.TrackModel;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Single;

/**
 * Retrofit interface. The Single emits the user's tracks, or an error.
 */
public interface UserTrackAPI {

    @GET("users/{userId}/tracks?client_id=YOUR_CLIENT_ID")
    Single<ArrayList<TrackModel>> getUserTracks(@Path("userId") String userId);

}
