package com.renvovik.stream.feature.search;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Asks the module for a new LinearLayoutManager on every get(), built on the Context from its
 * provider; the component's scope keeps one per screen.
 */
public final class SearchModule_ProvideLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final SearchModule module;

  private final Provider<Context> contextProvider;

  public SearchModule_ProvideLinearLayoutManagerFactory(SearchModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinearLayoutManager get() {
    return Preconditions.checkNotNull(
        module.provideLinearLayoutManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinearLayoutManager> create(SearchModule module, Provider<Context> contextProvider) {
    return new SearchModule_ProvideLinearLayoutManagerFactory(module, contextProvider);
  }
}
