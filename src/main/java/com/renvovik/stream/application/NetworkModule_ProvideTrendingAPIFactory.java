/*
 * Factory for TrendingAPI that defers to NetworkModule.provideTrendingAPI, supplying it a Retrofit
 * from retrofitProvider at each get() call and failing with NullPointerException when the module
 * returns null.
 */
package com.renvovik.stream.application;

import com.renvovik.stream.feature.trending.TrendingAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTrendingAPIFactory
    implements Factory<TrendingAPI> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Both arguments are required. The asserts check this only when assertions are enabled, so
   * otherwise a null shows up later as a NullPointerException in get().
   */
  public NetworkModule_ProvideTrendingAPIFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrendingAPI get() {
    return Preconditions.checkNotNull(
        module.provideTrendingAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrendingAPI> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTrendingAPIFactory(module, retrofitProvider);
  }
}
