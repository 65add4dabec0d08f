/*
 * Constructs `TrendingPresenter` for Dagger. It keeps one provider per constructor parameter, and
 * on each `get()` asks every provider for a value and calls the injected constructor with them.
 * The factory itself caches no presenter, so each `get()` builds a new one. `create()` is a static
 * shortcut for the constructor.
 */
package com.renvovik.stream.feature.trending;

import com.renvovik.stream.feature.playlists.PlaylistAPI;
import com.renvovik.stream.feature.playlists.PlaylistDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrendingPresenter_Factory implements Factory<TrendingPresenter> {
  /**
   * Providers, not values, are stored, so dependencies are resolved at each `get()` and may differ
   * between calls.
   */
  private final Provider<TrendingContract.View> viewProvider;

  private final Provider<TrendingAPI> trendingAPIProvider;

  private final Provider<PlaylistAPI> playlistAPIProvider;

  private final Provider<TrendingTrackAPI> trendingTrackAPIProvider;

  private final Provider<PlaylistDataSource> playlistDataSourceProvider;

  public TrendingPresenter_Factory(
      Provider<TrendingContract.View> viewProvider,
      Provider<TrendingAPI> trendingAPIProvider,
      Provider<PlaylistAPI> playlistAPIProvider,
      Provider<TrendingTrackAPI> trendingTrackAPIProvider,
      Provider<PlaylistDataSource> playlistDataSourceProvider) {
    // These asserts only check when assertions are enabled. Otherwise a null provider fails at the
    // first `get()` with a `NullPointerException`.
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert trendingAPIProvider != null;
    this.trendingAPIProvider = trendingAPIProvider;
    assert playlistAPIProvider != null;
    this.playlistAPIProvider = playlistAPIProvider;
    assert trendingTrackAPIProvider != null;
    this.trendingTrackAPIProvider = trendingTrackAPIProvider;
    assert playlistDataSourceProvider != null;
    this.playlistDataSourceProvider = playlistDataSourceProvider;
  }

  @Override
  public TrendingPresenter get() {
    // Arguments follow the `TrendingPresenter` constructor order: view, `trendingAPI`,
    // `playlistAPI`, `trendingTrackAPI`, `playlistDataSource`. All five types differ, so a swapped
    // pair would not compile.
    return new TrendingPresenter(
        viewProvider.get(),
        trendingAPIProvider.get(),
        playlistAPIProvider.get(),
        trendingTrackAPIProvider.get(),
        playlistDataSourceProvider.get());
  }

  public static Factory<TrendingPresenter> create(
      Provider<TrendingContract.View> viewProvider,
      Provider<TrendingAPI> trendingAPIProvider,
      Provider<PlaylistAPI> playlistAPIProvider,
      Provider<TrendingTrackAPI> trendingTrackAPIProvider,
      Provider<PlaylistDataSource> playlistDataSourceProvider) {
    return new TrendingPresenter_Factory(
        viewProvider,
        trendingAPIProvider,
        playlistAPIProvider,
        trendingTrackAPIProvider,
        playlistDataSourceProvider);
  }
}
