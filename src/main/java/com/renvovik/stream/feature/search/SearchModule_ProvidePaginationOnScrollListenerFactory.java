/*
 * Produces the search list's PaginationOnScrollListener. It reads a LinearLayoutManager and an
 * OnPaginationListener from their providers and passes them to
 * SearchModule.providePaginationOnScrollListener. The class caches nothing, so any reuse of one
 * instance has to come from how the factory is wrapped, not from this code.
 */
package com.renvovik.stream.feature.search;

import android.support.v7.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidePaginationOnScrollListenerFactory
    implements Factory<PaginationOnScrollListener> {
  private final SearchModule module;

  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  private final Provider<OnPaginationListener> onPaginationListenerProvider;

  public SearchModule_ProvidePaginationOnScrollListenerFactory(
      SearchModule module,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<OnPaginationListener> onPaginationListenerProvider) {
    // These asserts guard against null providers only when the runtime enables assertions.
    assert module != null;
    this.module = module;
    assert linearLayoutManagerProvider != null;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    assert onPaginationListenerProvider != null;
    this.onPaginationListenerProvider = onPaginationListenerProvider;
  }

  @Override
  public PaginationOnScrollListener get() {
    // The providers are read in argument order, layout manager first. A null result from the
    // module throws with this message.
    return Preconditions.checkNotNull(
        module.providePaginationOnScrollListener(
            linearLayoutManagerProvider.get(), onPaginationListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaginationOnScrollListener> create(
      SearchModule module,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<OnPaginationListener> onPaginationListenerProvider) {
    return new SearchModule_ProvidePaginationOnScrollListenerFactory(
        module, linearLayoutManagerProvider, onPaginationListenerProvider);
  }
}
