/*
 * Sets DynamicLinkActivity's presenter field from a supplied provider; create and the constructor
 * build the injector, while injectMembers or the static injectPresenter perform the assignment.
 */
package com.renvovik.stream.feature.dynamiclink;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicLinkActivity_MembersInjector implements MembersInjector<DynamicLinkActivity> {
  private final Provider<DynamicLinkContract.Presenter> presenterProvider;

  public DynamicLinkActivity_MembersInjector(Provider<DynamicLinkContract.Presenter> presenterProvider) {
    // The assert only runs with assertions enabled; otherwise a null provider fails later in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DynamicLinkActivity> create(Provider<DynamicLinkContract.Presenter> presenterProvider) {
      return new DynamicLinkActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DynamicLinkActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this skips the null check on instance.
   */
  public static void injectPresenter(DynamicLinkActivity instance, Provider<DynamicLinkContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
