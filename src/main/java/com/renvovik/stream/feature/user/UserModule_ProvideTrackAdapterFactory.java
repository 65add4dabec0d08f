/*
 * Builds a TrackRecyclerAdapter on each get() by resolving both providers at that moment and
 * handing the results to UserModule.provideTrackAdapter. The factory stores only the module and
 * the two providers, so the context and listener it passes are whatever those providers yield on
 * that call, and two calls give two adapters.
 */
package com.renvovik.stream.feature.user;

import android.content.Context;

import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the track adapter via provideTrackAdapter, pulling the context and option-click
 * listener from their providers on every get().
 */
public final class UserModule_ProvideTrackAdapterFactory implements Factory<TrackRecyclerAdapter> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OnTrackOptionClickListener> onTrackOptionClickListenerProvider;

  public UserModule_ProvideTrackAdapterFactory(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<OnTrackOptionClickListener> onTrackOptionClickListenerProvider) {
    // The asserts run only when the JVM has assertions enabled; with them off, a null provider
    // shows up later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert onTrackOptionClickListenerProvider != null;
    this.onTrackOptionClickListenerProvider = onTrackOptionClickListenerProvider;
  }

  @Override
  public TrackRecyclerAdapter get() {
    return Preconditions.checkNotNull(
        module.provideTrackAdapter(contextProvider.get(), onTrackOptionClickListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, taking the same three arguments in the same order.
   */
  public static Factory<TrackRecyclerAdapter> create(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<OnTrackOptionClickListener> onTrackOptionClickListenerProvider) {
    return new UserModule_ProvideTrackAdapterFactory(
        module, contextProvider, onTrackOptionClickListenerProvider);
  }
}
