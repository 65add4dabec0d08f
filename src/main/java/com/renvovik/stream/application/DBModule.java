package com.renvovik.stream.application;

import android.content.Context;

import com.renvovik.stream.feature.playlists.PlaylistDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Supplies the one PlaylistDataSource of the app, built on the application Context.
 */
@Module
public class DBModule {

  @Provides
  @Singleton
  public PlaylistDataSource providePlaylistDataSource(Context context) {
    return new PlaylistDataSource(context);
  }
}
