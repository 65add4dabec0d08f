/*
 * Builds `PaginationOnScrollListener` for Dagger. Each `get()` pulls a `LinearLayoutManager` and
 * an `OnPaginationListener` from their providers and passes both to
 * `TrendingModule.providePaginationOnScrollListener`. The providers are kept rather than their
 * values, so dependencies are resolved at each `get()` and not when the factory is built.
 * `create()` is a static shortcut for the constructor.
 */
package com.renvovik.stream.feature.trending;

import android.support.v7.widget.LinearLayoutManager;

import com.renvovik.stream.feature.search.OnPaginationListener;
import com.renvovik.stream.feature.search.PaginationOnScrollListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrendingModule_ProvidePaginationOnScrollListenerFactory
    implements Factory<PaginationOnScrollListener> {
  private final TrendingModule module;

  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  private final Provider<OnPaginationListener> onPaginationListenerProvider;

  public TrendingModule_ProvidePaginationOnScrollListenerFactory(
      TrendingModule module,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<OnPaginationListener> onPaginationListenerProvider) {
    // These asserts only check when Java assertions are enabled. Otherwise a null argument fails
    // at the first `get()` with a `NullPointerException`.
    assert module != null;
    this.module = module;
    assert linearLayoutManagerProvider != null;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    assert onPaginationListenerProvider != null;
    this.onPaginationListenerProvider = onPaginationListenerProvider;
  }

  @Override
  public PaginationOnScrollListener get() {
    // Both arguments are fetched, in the order listed, before the module call. A null listener
    // from the module throws here rather than reaching the injection site.
    return Preconditions.checkNotNull(
        module.providePaginationOnScrollListener(
            linearLayoutManagerProvider.get(), onPaginationListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaginationOnScrollListener> create(
      TrendingModule module,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<OnPaginationListener> onPaginationListenerProvider) {
    return new TrendingModule_ProvidePaginationOnScrollListenerFactory(
        module, linearLayoutManagerProvider, onPaginationListenerProvider);
  }
}
