package com.renvovik.stream.feature.playlists;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view given to the module's constructor. A null there fails here through
 * checkNotNull rather than later in use.
 */
public final class PlaylistModule_ProvideViewFactory implements Factory<PlaylistContract.View> {
  private final PlaylistModule module;

  public PlaylistModule_ProvideViewFactory(PlaylistModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlaylistContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaylistContract.View> create(PlaylistModule module) {
    return new PlaylistModule_ProvideViewFactory(module);
  }
}
