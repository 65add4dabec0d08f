/*
 * Dagger module that provides a single Retrofit and builds each feature's HTTP API interface from
 * it. provideRetrofit returns whatever RetrofitUtils.getRetrofit gives, and the eight API
 * providers take that Retrofit as a parameter, so they share its base URL, HTTP client and
 * converters. With @Singleton, each binding is created once per scoped component.
 */
package com.renvovik.stream.application;

import com.renvovik.stream.feature.dynamiclink.GetTrackAPI;
import com.renvovik.stream.feature.playlists.PlaylistAPI;
import com.renvovik.stream.feature.search.SearchApi;
import com.renvovik.stream.feature.stream.StreamAPI;
import com.renvovik.stream.feature.trending.TrendingAPI;
import com.renvovik.stream.feature.trending.TrendingTrackAPI;
import com.renvovik.stream.feature.user.UserAPI;
import com.renvovik.stream.feature.user.UserTrackAPI;
import com.renvovik.stream.util.RetrofitUtils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class NetworkModule {

  @Provides
  @Singleton
  public Retrofit provideRetrofit() {
    return RetrofitUtils.getRetrofit();
  }

  @Provides
  @Singleton
  public SearchApi provideSearchAPI(Retrofit retrofit) {
    // retrofit.create returns a proxy that turns interface calls into HTTP requests. It throws
    // IllegalArgumentException for a class that is not an interface, so every provider here must
    // name a Retrofit interface.
    return retrofit.create(SearchApi.class);
  }

  @Provides
  @Singleton
  public TrendingAPI provideTrendingAPI(Retrofit retrofit) {
    return retrofit.create(TrendingAPI.class);
  }

  @Provides
  @Singleton
  public PlaylistAPI providePlaylistAPI(Retrofit retrofit) {
    return retrofit.create(PlaylistAPI.class);
  }

  @Provides
  @Singleton
  public StreamAPI provideStreamAPI(Retrofit retrofit) {
    return retrofit.create(StreamAPI.class);
  }

  @Provides
  @Singleton
  public UserAPI provideUserAPI(Retrofit retrofit) {
    return retrofit.create(UserAPI.class);
  }

  @Provides
  @Singleton
  public TrendingTrackAPI provideTrendingTrackAPI(Retrofit retrofit) {
    return retrofit.create(TrendingTrackAPI.class);
  }

  @Provides
  @Singleton
  public UserTrackAPI provideUserTrackAPI(Retrofit retrofit) {
    return retrofit.create(UserTrackAPI.class);
  }

  @Provides
  @Singleton
  public GetTrackAPI provideGetTrackAPI(Retrofit retrofit) {
    return retrofit.create(GetTrackAPI.class);
  }
}
