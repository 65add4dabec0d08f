/*
 * Wraps NetworkModule.providePlaylistAPI as a Factory: get() asks retrofitProvider for a Retrofit,
 * hands it to the module, and throws NullPointerException with a fixed message if the module
 * returns null. Each get() repeats that work.
 */
package com.renvovik.stream.application;

import com.renvovik.stream.feature.playlists.PlaylistAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePlaylistAPIFactory
    implements Factory<PlaylistAPI> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePlaylistAPIFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlaylistAPI get() {
    return Preconditions.checkNotNull(
        module.providePlaylistAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation helper that does the same as the constructor, including its null checks that
   * run only under assertions.
   */
  public static Factory<PlaylistAPI> create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePlaylistAPIFactory(module, retrofitProvider);
  }
}
