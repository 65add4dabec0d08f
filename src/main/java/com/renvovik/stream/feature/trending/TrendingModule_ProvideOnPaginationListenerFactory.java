/*
 * Supplies `OnPaginationListener` to Dagger by passing each `get()` on to
 * `TrendingModule.provideOnPaginationListener`, and rejects a null result.
 */
package com.renvovik.stream.feature.trending;

import com.renvovik.stream.feature.search.OnPaginationListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrendingModule_ProvideOnPaginationListenerFactory implements Factory<OnPaginationListener> {
  private final TrendingModule module;

  public TrendingModule_ProvideOnPaginationListenerFactory(TrendingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OnPaginationListener get() {
    // The module is called again on every `get()`, so this factory caches nothing. A null return
    // throws a `NullPointerException` with the message below.
    return Preconditions.checkNotNull(
        module.provideOnPaginationListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnPaginationListener> create(TrendingModule module) {
    return new TrendingModule_ProvideOnPaginationListenerFactory(module);
  }
}
