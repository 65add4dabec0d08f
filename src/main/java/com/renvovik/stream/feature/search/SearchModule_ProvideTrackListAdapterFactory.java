/*
 * Supplies the search screen's TrackRecyclerAdapter. On each get call it reads a Context and an
 * OnTrackOptionClickListener from their providers and passes both to
 * SearchModule.provideTrackListAdapter. It keeps no result, so reuse of one adapter depends on how
 * the factory is wrapped.
 */
package com.renvovik.stream.feature.search;

import android.content.Context;

import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideTrackListAdapterFactory
    implements Factory<TrackRecyclerAdapter> {
  private final SearchModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OnTrackOptionClickListener> onTrackOptionClickListenerProvider;

  public SearchModule_ProvideTrackListAdapterFactory(
      SearchModule module,
      Provider<Context> contextProvider,
      Provider<OnTrackOptionClickListener> onTrackOptionClickListenerProvider) {
    // These null checks apply only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert onTrackOptionClickListenerProvider != null;
    this.onTrackOptionClickListenerProvider = onTrackOptionClickListenerProvider;
  }

  @Override
  public TrackRecyclerAdapter get() {
    // The context is read before the listener. A null adapter from the module is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTrackListAdapter(
            contextProvider.get(), onTrackOptionClickListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackRecyclerAdapter> create(
      SearchModule module,
      Provider<Context> contextProvider,
      Provider<OnTrackOptionClickListener> onTrackOptionClickListenerProvider) {
    return new SearchModule_ProvideTrackListAdapterFactory(
        module, contextProvider, onTrackOptionClickListenerProvider);
  }
}
