/*
 * Retrofit GET to a URL given per call, with the response body typed as String.
 */
package com.renvovik.stream.feature.stream;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface StreamAPI {
    @GET
    Call<String> getUsers(@Url String hypemTrackUrl);
}
