/*
 * Supplies the OnTrackOptionClickListener that UserModule builds. Each get() asks the module
 * again, so whether one listener is shared depends on how the component holds this factory.
 */
package com.renvovik.stream.feature.user;

import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideOnTrackOptionClickListenerFactory implements Factory<OnTrackOptionClickListener> {
  private final UserModule module;

  public UserModule_ProvideOnTrackOptionClickListenerFactory(UserModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OnTrackOptionClickListener get() {
    // A null from the module throws here, with this message, rather than failing later when the
    // listener is used.
    return Preconditions.checkNotNull(
        module.provideOnTrackOptionClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnTrackOptionClickListener> create(UserModule module) {
    return new UserModule_ProvideOnTrackOptionClickListenerFactory(module);
  }
}
