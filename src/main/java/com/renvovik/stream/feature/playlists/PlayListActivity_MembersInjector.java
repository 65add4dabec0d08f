/*
 * Fills the four @Inject fields of PlayListActivity from Dagger providers. The constructor, or
 * create, stores one Provider per field. injectMembers then calls get on each provider and assigns
 * the result. The static inject methods set a single field from a given provider. This class
 * writes the package-private fields directly, which works only because it sits in the same
 * package.
 */
package com.renvovik.stream.feature.playlists;

import android.support.v7.widget.LinearLayoutManager;

import com.renvovik.stream.feature.search.PaginationOnScrollListener;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayListActivity_MembersInjector implements MembersInjector<PlayListActivity> {
  private final Provider<PlaylistContract.Presenter> presenterProvider;

  private final Provider<PaginationOnScrollListener> onScrollListenerProvider;

  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  private final Provider<TrackRecyclerAdapter> adapterTracksProvider;

  public PlayListActivity_MembersInjector(
      Provider<PlaylistContract.Presenter> presenterProvider,
      Provider<PaginationOnScrollListener> onScrollListenerProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<TrackRecyclerAdapter> adapterTracksProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and the later get call throws a NullPointerException.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert onScrollListenerProvider != null;
    this.onScrollListenerProvider = onScrollListenerProvider;
    assert linearLayoutManagerProvider != null;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    assert adapterTracksProvider != null;
    this.adapterTracksProvider = adapterTracksProvider;
  }

  public static MembersInjector<PlayListActivity> create(
      Provider<PlaylistContract.Presenter> presenterProvider,
      Provider<PaginationOnScrollListener> onScrollListenerProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<TrackRecyclerAdapter> adapterTracksProvider) {
    return new PlayListActivity_MembersInjector(
        presenterProvider, onScrollListenerProvider, linearLayoutManagerProvider, adapterTracksProvider);
  }

  @Override
  public void injectMembers(PlayListActivity instance) {
    // A null activity is rejected up front with a descriptive NullPointerException, before any
    // field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so whether the activity gets a fresh or a shared
    // object depends on the provider's scope.
    instance.presenter = presenterProvider.get();
    instance.onScrollListener = onScrollListenerProvider.get();
    instance.linearLayoutManager = linearLayoutManagerProvider.get();
    instance.adapterTracks = adapterTracksProvider.get();
  }

  /**
   * Sets only the presenter; the other three fields keep whatever values they already hold.
   */
  public static void injectPresenter(
      PlayListActivity instance, Provider<PlaylistContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectOnScrollListener(
      PlayListActivity instance, Provider<PaginationOnScrollListener> onScrollListenerProvider) {
    instance.onScrollListener = onScrollListenerProvider.get();
  }

  public static void injectLinearLayoutManager(
      PlayListActivity instance, Provider<LinearLayoutManager> linearLayoutManagerProvider) {
    instance.linearLayoutManager = linearLayoutManagerProvider.get();
  }

  public static void injectAdapterTracks(
      PlayListActivity instance, Provider<TrackRecyclerAdapter> adapterTracksProvider) {
    instance.adapterTracks = adapterTracksProvider.get();
  }
}
