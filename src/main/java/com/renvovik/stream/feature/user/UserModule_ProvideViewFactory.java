package com.renvovik.stream.feature.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view given to the module's constructor. A null there fails here through
 * checkNotNull rather than later in use.
 */
public final class UserModule_ProvideViewFactory implements Factory<UserContract.View> {
  private final UserModule module;

  public UserModule_ProvideViewFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public UserContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserContract.View> create(UserModule module) {
    return new UserModule_ProvideViewFactory(module);
  }
}
