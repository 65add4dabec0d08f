/*
 * Returns the OnTrackOptionClickListener stored in SearchModule. The binding has no dependencies,
 * so get only calls the module and checks the result. A null listener fails here instead of
 * reaching the adapter.
 */
package com.renvovik.stream.feature.search;

import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchModule_ProvideOnTrackOptionClickListenerFactory
    implements Factory<OnTrackOptionClickListener> {
  private final SearchModule module;

  public SearchModule_ProvideOnTrackOptionClickListenerFactory(SearchModule module) {
    // Assertions are usually disabled, so a null module is normally caught only when get runs.
    assert module != null;
    this.module = module;
  }

  @Override
  public OnTrackOptionClickListener get() {
    return Preconditions.checkNotNull(
        module.provideOnTrackOptionClickListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnTrackOptionClickListener> create(SearchModule module) {
    return new SearchModule_ProvideOnTrackOptionClickListenerFactory(module);
  }
}
