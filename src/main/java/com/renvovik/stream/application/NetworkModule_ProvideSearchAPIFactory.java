/*
 * Lets a SearchApi be requested lazily: the module and Retrofit provider are captured once, and
 * nothing is built until get() runs.
 */
package com.renvovik.stream.application;

import com.renvovik.stream.feature.search.SearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory that builds SearchApi through the module's provideSearchAPI, pulling Retrofit from its
 * provider.
 */
public final class NetworkModule_ProvideSearchAPIFactory
    implements Factory<SearchApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSearchAPIFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when Java assertions are enabled, so they cannot be relied on to
    // reject null arguments.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    // retrofitProvider.get() is evaluated before provideSearchAPI runs, and a null result becomes
    // a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSearchAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchApi> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSearchAPIFactory(module, retrofitProvider);
  }
}
