package com.renvovik.stream.feature.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view given to the module's constructor. A null there fails here through
 * checkNotNull rather than later in use.
 */
public final class SearchModule_ProvideViewFactory implements Factory<SearchContract.View> {
  private final SearchModule module;

  public SearchModule_ProvideViewFactory(SearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SearchContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchContract.View> create(SearchModule module) {
    return new SearchModule_ProvideViewFactory(module);
  }
}
