/*
 * Builds a new PlaylistPresenter on each get call from three providers: the view, PlaylistAPI and
 * PlaylistDataSource, passed to the constructor in that order. create only wraps the providers in
 * a factory and does not call any of them.
 */
package com.renvovik.stream.feature.playlists;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistPresenter_Factory implements Factory<PlaylistPresenter> {
  private final Provider<PlaylistContract.View> viewProvider;

  private final Provider<PlaylistAPI> playlistAPIProvider;

  private final Provider<PlaylistDataSource> playlistDataSourceProvider;

  public PlaylistPresenter_Factory(
      Provider<PlaylistContract.View> viewProvider,
      Provider<PlaylistAPI> playlistAPIProvider,
      Provider<PlaylistDataSource> playlistDataSourceProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later, in get.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert playlistAPIProvider != null;
    this.playlistAPIProvider = playlistAPIProvider;
    assert playlistDataSourceProvider != null;
    this.playlistDataSourceProvider = playlistDataSourceProvider;
  }

  @Override
  public PlaylistPresenter get() {
    // No null check is needed because a constructor call cannot return null. Each call yields a
    // distinct presenter instance.
    return new PlaylistPresenter(
        viewProvider.get(), playlistAPIProvider.get(), playlistDataSourceProvider.get());
  }

  public static Factory<PlaylistPresenter> create(
      Provider<PlaylistContract.View> viewProvider,
      Provider<PlaylistAPI> playlistAPIProvider,
      Provider<PlaylistDataSource> playlistDataSourceProvider) {
    return new PlaylistPresenter_Factory(
        viewProvider, playlistAPIProvider, playlistDataSourceProvider);
  }
}
