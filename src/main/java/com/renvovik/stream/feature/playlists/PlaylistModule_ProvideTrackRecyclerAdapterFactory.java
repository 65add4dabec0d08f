/*
 * Supplies the playlist screen's TrackRecyclerAdapter. On each get call it reads a Context and an
 * OnTrackOptionClickListener from their providers and passes both to
 * PlaylistModule.provideTrackRecyclerAdapter. The factory keeps no result, so every get repeats
 * both provider lookups and the module call.
 */
package com.renvovik.stream.feature.playlists;

import android.content.Context;

import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistModule_ProvideTrackRecyclerAdapterFactory
    implements Factory<TrackRecyclerAdapter> {
  private final PlaylistModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OnTrackOptionClickListener> onTrackOptionClickListenerProvider;

  public PlaylistModule_ProvideTrackRecyclerAdapterFactory(
      PlaylistModule module,
      Provider<Context> contextProvider,
      Provider<OnTrackOptionClickListener> onTrackOptionClickListenerProvider) {
    // Assertions are off unless the runtime enables them, so these checks do not stop null
    // providers in a normal run.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert onTrackOptionClickListenerProvider != null;
    this.onTrackOptionClickListenerProvider = onTrackOptionClickListenerProvider;
  }

  @Override
  public TrackRecyclerAdapter get() {
    // Both providers are read before the module is called. A null adapter from the module becomes
    // a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideTrackRecyclerAdapter(
            contextProvider.get(), onTrackOptionClickListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackRecyclerAdapter> create(
      PlaylistModule module,
      Provider<Context> contextProvider,
      Provider<OnTrackOptionClickListener> onTrackOptionClickListenerProvider) {
    return new PlaylistModule_ProvideTrackRecyclerAdapterFactory(
        module, contextProvider, onTrackOptionClickListenerProvider);
  }
}
