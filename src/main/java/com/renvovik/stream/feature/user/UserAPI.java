package com.renvovik.stream.feature.user;

import com.renvovik.stream.feature.search.UserModel;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Single;

/**
 * Retrofit interface. The userId is substituted into the path, and the Single emits one UserModel
 * or an error.
 */
public interface UserAPI {

    @GET("users/{userId}?client_id=YOUR_CLIENT_ID")
    Single<UserModel> getUser(@Path("userId") String userId);

}
