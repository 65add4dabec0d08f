/*
 * Supplies UserTrackAPI instances by passing the Retrofit obtained from retrofitProvider to
 * NetworkModule.provideUserTrackAPI whenever get() is called.
 */
package com.renvovik.stream.application;

import com.renvovik.stream.feature.user.UserTrackAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserTrackAPIFactory
    implements Factory<UserTrackAPI> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores both collaborators for later get() calls. The asserts guard against null only when Java
   * assertions are enabled; otherwise the failure appears at get().
   */
  public NetworkModule_ProvideUserTrackAPIFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserTrackAPI get() {
    // This class does not cache. A null from provideUserTrackAPI fails at once with this message.
    return Preconditions.checkNotNull(
        module.provideUserTrackAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, typed as Factory<UserTrackAPI>.
   */
  public static Factory<UserTrackAPI> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUserTrackAPIFactory(module, retrofitProvider);
  }
}
