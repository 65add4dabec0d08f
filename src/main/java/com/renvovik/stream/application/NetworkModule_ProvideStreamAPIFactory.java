/*
 * Produces a StreamAPI for injection by feeding the Retrofit from retrofitProvider into
 * NetworkModule.provideStreamAPI on every get(), with no instance kept between calls.
 */
package com.renvovik.stream.application;

import com.renvovik.stream.feature.stream.StreamAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideStreamAPIFactory
    implements Factory<StreamAPI> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideStreamAPIFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StreamAPI get() {
    // A null from the module method is turned into a NullPointerException here rather than being
    // handed to the object being injected.
    return Preconditions.checkNotNull(
        module.provideStreamAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StreamAPI> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideStreamAPIFactory(module, retrofitProvider);
  }
}
