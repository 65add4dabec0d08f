/*
 * Lets the graph build PlaylistDataSource by feeding the Context from contextProvider into
 * DBModule.providePlaylistDataSource. The factory keeps no instance, so any sharing comes from the
 * component that holds it.
 */
package com.renvovik.stream.application;

import android.content.Context;

import com.renvovik.stream.feature.playlists.PlaylistDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that builds a PlaylistDataSource through the module, pulling the Context from its
 * provider on every get().
 */
public final class DBModule_ProvidePlaylistDataSourceFactory implements Factory<PlaylistDataSource> {
  private final DBModule module;

  private final Provider<Context> contextProvider;

  public DBModule_ProvidePlaylistDataSourceFactory(DBModule module, Provider<Context> contextProvider) {
    // These checks do nothing unless assertions are enabled, and a null then surfaces as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaylistDataSource get() {
    // contextProvider.get() runs before the module method, so a failure getting the Context shows
    // up before any data source is built.
    return Preconditions.checkNotNull(
        module.providePlaylistDataSource(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaylistDataSource> create(
      DBModule module, Provider<Context> contextProvider) {
    return new DBModule_ProvidePlaylistDataSourceFactory(module, contextProvider);
  }
}
