/*
 * Root injection graph assembled from the Android, network and database modules, whose singleton
 * bindings live as long as it does. MainActivity and MusicService get their fields filled
 * directly. Each plus() takes a feature module and returns a subcomponent that sees every root
 * binding plus that module's own.
 */
package com.renvovik.stream.application;

import com.renvovik.stream.feature.dynamiclink.DynamicLinkComponent;
import com.renvovik.stream.feature.dynamiclink.DynamicLinkModule;
import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.player.MusicService;
import com.renvovik.stream.feature.playlists.PlaylistComponent;
import com.renvovik.stream.feature.playlists.PlaylistModule;
import com.renvovik.stream.feature.search.SearchComponent;
import com.renvovik.stream.feature.search.SearchModule;
import com.renvovik.stream.feature.trending.TrendingComponent;
import com.renvovik.stream.feature.trending.TrendingModule;
import com.renvovik.stream.feature.user.UserComponent;
import com.renvovik.stream.feature.user.UserModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Root graph of the app. Each plus() opens a per-screen component on top of it.
 */
@Singleton
@Component(modules = {AndroidModule.class, NetworkModule.class, DBModule.class})
public interface ApplicationComponent {
  // The component exists only after the Application's onCreate has built it, so injection must not
  // run earlier.
  void inject(MainActivity mainActivity);

  void inject(MusicService musicService);

  // Each call yields a new subcomponent, so bindings scoped to it are fresh for every screen that
  // calls it.
  SearchComponent plus(SearchModule searchModule);

  TrendingComponent plus(TrendingModule trendingModule);

  UserComponent plus(UserModule userModule);

  DynamicLinkComponent plus(DynamicLinkModule dynamicLinkModule);

  PlaylistComponent plus(PlaylistModule playlistModule);
}
