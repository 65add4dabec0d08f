/*
 * Scoped subcomponent, built from DynamicLinkModule, that injects DynamicLinkActivity's
 * dependencies.
 */
package com.renvovik.stream.feature.dynamiclink;

import com.renvovik.stream.application.CustomScope;

import dagger.Subcomponent;

@CustomScope
@Subcomponent(
  modules = DynamicLinkModule.class
)
public interface DynamicLinkComponent {
  void inject(DynamicLinkActivity activity);
}
