/*
 * Hands the graph the Fragment held by SearchModule, calling the module on each get().
 */
package com.renvovik.stream.feature.search;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the fragment held by SearchModule; a null fragment makes get() throw a
 * NullPointerException.
 */
public final class SearchModule_ProvideFragmentFactory implements Factory<Fragment> {
  private final SearchModule module;

  public SearchModule_ProvideFragmentFactory(SearchModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Fragment get() {
    // Nothing is cached here, so every get() returns whatever provideFragment returns at that
    // moment.
    return Preconditions.checkNotNull(
        module.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Fragment> create(SearchModule module) {
    return new SearchModule_ProvideFragmentFactory(module);
  }
}
