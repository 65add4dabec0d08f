/*
 * Dagger factory that returns the OnPaginationListener held by a PlaylistModule. get asks the
 * module on every call and throws a NullPointerException with a message if the module returns
 * null. create is a static shortcut for the constructor.
 */
package com.renvovik.stream.feature.playlists;

import com.renvovik.stream.feature.search.OnPaginationListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistModule_ProvideOnPaginationListenerFactory implements Factory<OnPaginationListener> {
  private final PlaylistModule module;

  public PlaylistModule_ProvideOnPaginationListenerFactory(PlaylistModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OnPaginationListener get() {
    return Preconditions.checkNotNull(
        module.provideOnPaginationListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnPaginationListener> create(PlaylistModule module) {
    return new PlaylistModule_ProvideOnPaginationListenerFactory(module);
  }
}
