/*
 * Declares the Retrofit call for trending tracks. It returns an RxJava Single that callers can zip
 * and schedule, with `per_page` carrying the requested count.
 */
package com.renvovik.stream.feature.trending;

import com.renvovik.stream.feature.search.TrackModel;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Single;

public interface TrendingTrackAPI {
    @GET("tracks/trending?client_id=YOUR_CLIENT_ID")
    Single<ArrayList<TrackModel>> getTrendingTracks(@Query("per_page") int resultSize);
}
