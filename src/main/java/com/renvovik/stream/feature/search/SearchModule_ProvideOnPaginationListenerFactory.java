/*
 * Returns SearchModule's OnPaginationListener on each get. Because the binding is not marked
 * nullable, a null becomes a NullPointerException with the given message.
 */
package com.renvovik.stream.feature.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideOnPaginationListenerFactory
    implements Factory<OnPaginationListener> {
  private final SearchModule module;

  public SearchModule_ProvideOnPaginationListenerFactory(SearchModule module) {
    // Checked only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
  }

  @Override
  public OnPaginationListener get() {
    return Preconditions.checkNotNull(
        module.provideOnPaginationListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnPaginationListener> create(SearchModule module) {
    return new SearchModule_ProvideOnPaginationListenerFactory(module);
  }
}
