/*
 * Supplies the search presenter contract. get reads the view and the SearchApi from their
 * providers, passes them to SearchModule.providePresenter and rejects a null result. Between calls
 * the factory keeps only the module and the two providers.
 */
package com.renvovik.stream.feature.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a SearchPresenter through providePresenter, which takes view then API but passes
 * the API first to the presenter constructor.
 */
public final class SearchModule_ProvidePresenterFactory
    implements Factory<SearchContract.Presenter> {
  private final SearchModule module;

  private final Provider<SearchContract.View> viewProvider;

  private final Provider<SearchApi> searchApiProvider;

  public SearchModule_ProvidePresenterFactory(
      SearchModule module,
      Provider<SearchContract.View> viewProvider,
      Provider<SearchApi> searchApiProvider) {
    // Active only with assertions enabled; otherwise a null provider surfaces in get.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert searchApiProvider != null;
    this.searchApiProvider = searchApiProvider;
  }

  @Override
  public SearchContract.Presenter get() {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), searchApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchContract.Presenter> create(
      SearchModule module,
      Provider<SearchContract.View> viewProvider,
      Provider<SearchApi> searchApiProvider) {
    return new SearchModule_ProvidePresenterFactory(module, viewProvider, searchApiProvider);
  }
}
