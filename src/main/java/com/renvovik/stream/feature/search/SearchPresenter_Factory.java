/*
 * Builds a new SearchPresenter on every get call, taking the API and the view from their providers
 * at that moment. create wraps the two providers for a component, and the asserts check them only
 * when assertions are enabled.
 */
package com.renvovik.stream.feature.search;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
    private final Provider<SearchApi> searchApiProvider;
    private final Provider<SearchContract.View> viewProvider;

    public SearchPresenter_Factory(Provider<SearchApi> searchApiProvider,
                                   Provider<SearchContract.View> viewProvider) {
        assert searchApiProvider != null;
        this.searchApiProvider = searchApiProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public SearchPresenter get() {
        return new SearchPresenter(searchApiProvider.get(), viewProvider.get());
    }

    public static Factory<SearchPresenter> create(Provider<SearchApi> searchApiProvider,
                                                  Provider<SearchContract.View> viewProvider) {
        return new SearchPresenter_Factory(searchApiProvider, viewProvider);
    }
}
