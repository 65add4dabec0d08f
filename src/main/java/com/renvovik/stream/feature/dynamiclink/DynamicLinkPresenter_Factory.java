/*
 * Builds a new DynamicLinkPresenter on every get, taking the API and the view from their
 * providers; it keeps no instance of its own, so reuse depends on the scope applied where it is
 * bound.
 */
package com.renvovik.stream.feature.dynamiclink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicLinkPresenter_Factory implements Factory<DynamicLinkPresenter> {
  private final Provider<GetTrackAPI> getTrackAPIProvider;

  private final Provider<DynamicLinkContract.View> viewProvider;

  public DynamicLinkPresenter_Factory(Provider<GetTrackAPI> getTrackAPIProvider, Provider<DynamicLinkContract.View> viewProvider) {
    // Null providers are caught here only when assertions are enabled.
    assert getTrackAPIProvider != null;
    this.getTrackAPIProvider = getTrackAPIProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public DynamicLinkPresenter get() {
    return new DynamicLinkPresenter(getTrackAPIProvider.get(), viewProvider.get());
  }

  public static Factory<DynamicLinkPresenter> create(Provider<GetTrackAPI> getTrackAPIProvider, Provider<DynamicLinkContract.View> viewProvider) {
    return new DynamicLinkPresenter_Factory(getTrackAPIProvider, viewProvider);
  }
}
