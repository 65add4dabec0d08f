/*
 * Retrofit definition of the track search call. The query text and page number are added as query
 * parameters to a path that already carries client_id, and the body is parsed into a list of
 * TrackModel.
 */
package com.renvovik.stream.feature.search;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {
    @GET("tracks/search?client_id=YOUR_CLIENT_ID")
    Call<ArrayList<TrackModel>> search(@Query("query") String query, @Query("page") int page);

}
