/*
 * Constructs a fresh UserPresenter on every get() from the current values of its three providers,
 * so two calls give two presenters, each with its own subscription set.
 */
package com.renvovik.stream.feature.user;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new UserPresenter on every get, taking each dependency from its provider.
 */
public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<UserAPI> userAPIProvider;

  private final Provider<UserTrackAPI> userTrackAPIProvider;

  private final Provider<UserContract.View> viewProvider;

  public UserPresenter_Factory(
      Provider<UserAPI> userAPIProvider,
      Provider<UserTrackAPI> userTrackAPIProvider,
      Provider<UserContract.View> viewProvider) {
    // These checks run only with assertions enabled; the providers themselves are not used until
    // get().
    assert userAPIProvider != null;
    this.userAPIProvider = userAPIProvider;
    assert userTrackAPIProvider != null;
    this.userTrackAPIProvider = userTrackAPIProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public UserPresenter get() {
    // Providers are resolved in constructor order: user API, track API, then view.
    return new UserPresenter(userAPIProvider.get(), userTrackAPIProvider.get(), viewProvider.get());
  }

  public static Factory<UserPresenter> create(
      Provider<UserAPI> userAPIProvider,
      Provider<UserTrackAPI> userTrackAPIProvider,
      Provider<UserContract.View> viewProvider) {
    return new UserPresenter_Factory(userAPIProvider, userTrackAPIProvider, viewProvider);
  }
}
