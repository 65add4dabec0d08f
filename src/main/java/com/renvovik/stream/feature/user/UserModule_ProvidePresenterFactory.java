/*
 * Each get() asks its provider for a UserPresenter and passes it through
 * UserModule.providePresenter, which returns it unchanged. The factory keeps nothing between
 * calls, so any reuse of one presenter depends on the provider or on whatever holds this factory.
 */
package com.renvovik.stream.feature.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the Presenter binding by passing a UserPresenter from its provider through the module
 * method.
 */
public final class UserModule_ProvidePresenterFactory implements Factory<UserContract.Presenter> {
  private final UserModule module;

  private final Provider<UserPresenter> userPresenterProvider;

  public UserModule_ProvidePresenterFactory(UserModule module, Provider<UserPresenter> userPresenterProvider) {
    assert module != null;
    this.module = module;
    assert userPresenterProvider != null;
    this.userPresenterProvider = userPresenterProvider;
  }

  @Override
  public UserContract.Presenter get() {
    // A null from the module method throws here with the message below rather than reaching the
    // screen.
    return Preconditions.checkNotNull(
        module.providePresenter(userPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserContract.Presenter> create(UserModule module, Provider<UserPresenter> userPresenterProvider) {
    return new UserModule_ProvidePresenterFactory(module, userPresenterProvider);
  }
}
