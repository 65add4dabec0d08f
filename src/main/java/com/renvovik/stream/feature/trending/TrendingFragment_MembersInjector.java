/*
 * Copies Dagger-provided values into TrendingFragment's three @Inject fields, taking each from its
 * Provider when injection runs. The constructor, reached through create, keeps the three
 * providers. injectMembers fills every field at once and the static methods fill one each. Writing
 * the fields directly works because they are package-private and this class shares their package.
 */
package com.renvovik.stream.feature.trending;

import android.support.v7.widget.LinearLayoutManager;

import com.renvovik.stream.feature.search.PaginationOnScrollListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrendingFragment_MembersInjector implements MembersInjector<TrendingFragment> {
  private final Provider<TrendingContract.Presenter> presenterProvider;
  private final Provider<PaginationOnScrollListener> onScrollListenerProvider;
  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  public TrendingFragment_MembersInjector(
      Provider<TrendingContract.Presenter> presenterProvider,
      Provider<PaginationOnScrollListener> onScrollListenerProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider) {
    // These asserts check for null providers only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert onScrollListenerProvider != null;
    this.onScrollListenerProvider = onScrollListenerProvider;
    assert linearLayoutManagerProvider != null;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
  }

  public static MembersInjector<TrendingFragment> create(
      Provider<TrendingContract.Presenter> presenterProvider,
      Provider<PaginationOnScrollListener> onScrollListenerProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider) {
    return new TrendingFragment_MembersInjector(
        presenterProvider, onScrollListenerProvider, linearLayoutManagerProvider);
  }

  @Override
  public void injectMembers(TrendingFragment instance) {
    // A null fragment is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // TrendingModule binds all three as @CustomScope, so within one component get returns the same
    // instance each time.
    instance.presenter = presenterProvider.get();
    instance.onScrollListener = onScrollListenerProvider.get();
    instance.linearLayoutManager = linearLayoutManagerProvider.get();
  }

  /**
   * Fills one field from its provider, without the null check that injectMembers makes.
   */
  public static void injectPresenter(
      TrendingFragment instance, Provider<TrendingContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectOnScrollListener(
      TrendingFragment instance, Provider<PaginationOnScrollListener> onScrollListenerProvider) {
    instance.onScrollListener = onScrollListenerProvider.get();
  }

  public static void injectLinearLayoutManager(
      TrendingFragment instance, Provider<LinearLayoutManager> linearLayoutManagerProvider) {
    instance.linearLayoutManager = linearLayoutManagerProvider.get();
  }
}
