/*
 * Dagger subcomponent in CustomScope that uses PlaylistModule to inject PlayListActivity's fields.
 */
package com.renvovik.stream.feature.playlists;

import com.renvovik.stream.application.CustomScope;

import dagger.Subcomponent;

@CustomScope
@Subcomponent(modules = PlaylistModule.class)
public interface PlaylistComponent {

    void inject(PlayListActivity target);
}
