package com.renvovik.stream.feature.dynamiclink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view given to the module's constructor. A null there fails here through
 * checkNotNull rather than later in use.
 */
public final class DynamicLinkModule_ProvideViewFactory implements Factory<DynamicLinkContract.View> {
  private final DynamicLinkModule module;

  public DynamicLinkModule_ProvideViewFactory(DynamicLinkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DynamicLinkContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DynamicLinkContract.View> create(DynamicLinkModule module) {
    return new DynamicLinkModule_ProvideViewFactory(module);
  }
}
