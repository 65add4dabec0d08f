/*
 * Produces the Presenter binding by passing a DynamicLinkPresenter from its provider through
 * DynamicLinkModule.providePresenter.
 */
package com.renvovik.stream.feature.dynamiclink;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DynamicLinkModule_ProvidePresenterFactory implements Factory<DynamicLinkContract.Presenter> {
  private final DynamicLinkModule module;

  private final Provider<DynamicLinkPresenter> dynamicLinkPresenterProvider;

  public DynamicLinkModule_ProvidePresenterFactory(DynamicLinkModule module, Provider<DynamicLinkPresenter> dynamicLinkPresenterProvider) {
    // These asserts only fire when assertions are enabled.
    assert module != null;
    this.module = module;
    assert dynamicLinkPresenterProvider != null;
    this.dynamicLinkPresenterProvider = dynamicLinkPresenterProvider;
  }

  @Override
  public DynamicLinkContract.Presenter get() {
    // Each get asks the provider again; a null from the module throws NullPointerException with
    // this message instead of reaching the injected field.
    return Preconditions.checkNotNull(
        module.providePresenter(dynamicLinkPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<DynamicLinkContract.Presenter> create(DynamicLinkModule module, Provider<DynamicLinkPresenter> dynamicLinkPresenterProvider) {
    return new DynamicLinkModule_ProvidePresenterFactory(module, dynamicLinkPresenterProvider);
  }
}
