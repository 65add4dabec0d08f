/*
 * Dagger subcomponent, in the custom scope, that fills a TrendingFragment's injected fields from
 * TrendingModule.
 */
package com.renvovik.stream.feature.trending;

import com.renvovik.stream.application.CustomScope;

import dagger.Subcomponent;

@CustomScope
@Subcomponent(
        modules = {
                TrendingModule.class
        }
)
public interface TrendingComponent {
    void inject(TrendingFragment trendingFragment);
}
