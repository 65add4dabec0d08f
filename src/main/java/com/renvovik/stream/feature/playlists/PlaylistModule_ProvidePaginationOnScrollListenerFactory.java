/*
 * Dagger factory that builds a PaginationOnScrollListener through PlaylistModule. It keeps the
 * module plus providers for the layout manager and the pagination listener. Each get pulls both
 * dependencies from those providers and passes them to providePaginationOnScrollListener. It
 * throws a NullPointerException if the module returns null.
 */
package com.renvovik.stream.feature.playlists;

import android.support.v7.widget.LinearLayoutManager;

import com.renvovik.stream.feature.search.OnPaginationListener;
import com.renvovik.stream.feature.search.PaginationOnScrollListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistModule_ProvidePaginationOnScrollListenerFactory implements Factory<PaginationOnScrollListener> {
  private final PlaylistModule module;

  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  private final Provider<OnPaginationListener> onPaginationListenerProvider;

  public PlaylistModule_ProvidePaginationOnScrollListenerFactory(
      PlaylistModule module,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<OnPaginationListener> onPaginationListenerProvider) {
    // These asserts run only with assertions enabled; they state that none of the three arguments
    // may be null.
    assert module != null;
    this.module = module;
    assert linearLayoutManagerProvider != null;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    assert onPaginationListenerProvider != null;
    this.onPaginationListenerProvider = onPaginationListenerProvider;
  }

  @Override
  public PaginationOnScrollListener get() {
    // Calling get twice calls the module twice, and the module builds a new listener each time, so
    // any sharing must come from the scoped provider that wraps this factory.
    return Preconditions.checkNotNull(
        module.providePaginationOnScrollListener(linearLayoutManagerProvider.get(), onPaginationListenerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaginationOnScrollListener> create(
      PlaylistModule module,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<OnPaginationListener> onPaginationListenerProvider) {
    return new PlaylistModule_ProvidePaginationOnScrollListenerFactory(
        module, linearLayoutManagerProvider, onPaginationListenerProvider);
  }
}
