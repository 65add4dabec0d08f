package com.renvovik.stream.feature.trending;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view given to the module's constructor. A null there fails here through
 * checkNotNull rather than later in use.
 */
public final class TrendingModule_ProvideViewFactory implements Factory<TrendingContract.View> {
  private final TrendingModule module;

  public TrendingModule_ProvideViewFactory(TrendingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TrendingContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrendingContract.View> create(TrendingModule module) {
    return new TrendingModule_ProvideViewFactory(module);
  }
}
