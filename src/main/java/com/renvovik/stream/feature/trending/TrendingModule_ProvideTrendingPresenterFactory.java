/*
 * Binds `TrendingContract.Presenter` for Dagger. It takes a `TrendingPresenter` from its provider
 * and hands it to `TrendingModule.provideTrendingPresenter`, which returns the interface-typed
 * instance. Each `get()` repeats that chain and checks the module result for null.
 */
package com.renvovik.stream.feature.trending;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrendingModule_ProvideTrendingPresenterFactory
    implements Factory<TrendingContract.Presenter> {
  private final TrendingModule module;

  private final Provider<TrendingPresenter> trendingPresenterProvider;

  public TrendingModule_ProvideTrendingPresenterFactory(
      TrendingModule module, Provider<TrendingPresenter> trendingPresenterProvider) {
    assert module != null;
    this.module = module;
    assert trendingPresenterProvider != null;
    this.trendingPresenterProvider = trendingPresenterProvider;
  }

  @Override
  public TrendingContract.Presenter get() {
    // Whether each call yields a new presenter depends on the supplied provider; this factory adds
    // no caching of its own.
    return Preconditions.checkNotNull(
        module.provideTrendingPresenter(trendingPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrendingContract.Presenter> create(
      TrendingModule module, Provider<TrendingPresenter> trendingPresenterProvider) {
    return new TrendingModule_ProvideTrendingPresenterFactory(module, trendingPresenterProvider);
  }
}
