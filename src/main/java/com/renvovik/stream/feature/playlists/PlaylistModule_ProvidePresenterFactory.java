/*
 * Supplies the playlist screen's presenter to a dependency graph. get asks the provider for a
 * PlaylistPresenter, hands it to PlaylistModule.providePresenter and returns the result as the
 * contract type.
 */
package com.renvovik.stream.feature.playlists;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistModule_ProvidePresenterFactory implements Factory<PlaylistContract.Presenter> {
  private final PlaylistModule module;

  private final Provider<PlaylistPresenter> playlistPresenterProvider;

  public PlaylistModule_ProvidePresenterFactory(
      PlaylistModule module, Provider<PlaylistPresenter> playlistPresenterProvider) {
    // These asserts run only when the JVM has assertions enabled, so in a normal run a null
    // argument is accepted here and fails later, inside get.
    assert module != null;
    this.module = module;
    assert playlistPresenterProvider != null;
    this.playlistPresenterProvider = playlistPresenterProvider;
  }

  @Override
  public PlaylistContract.Presenter get() {
    // If providePresenter returns null, this throws a NullPointerException with the message below
    // instead of returning it.
    return Preconditions.checkNotNull(
        module.providePresenter(playlistPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaylistContract.Presenter> create(
      PlaylistModule module, Provider<PlaylistPresenter> playlistPresenterProvider) {
    return new PlaylistModule_ProvidePresenterFactory(module, playlistPresenterProvider);
  }
}
