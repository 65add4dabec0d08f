/*
 * Dagger subcomponent that builds the search objects from SearchModule under CustomScope and
 * injects them into a SearchMusicFragment.
 */
package com.renvovik.stream.feature.search;

import com.renvovik.stream.application.CustomScope;

import dagger.Subcomponent;

@CustomScope
@Subcomponent(modules = SearchModule.class)
public interface SearchComponent {
    void inject(SearchMusicFragment searchMusicFragment);

}
