/*
 * Fills UserActivity's presenter, layout manager and adapter fields by calling get() on one
 * provider per field. Each field receives whatever its provider returns at injection time, so
 * whether instances are shared is decided by the providers, not here.
 */
package com.renvovik.stream.feature.user;

import android.support.v7.widget.LinearLayoutManager;

import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets UserActivity's three injected fields from their providers.
 */
public final class UserActivity_MembersInjector implements MembersInjector<UserActivity> {
  private final Provider<UserContract.Presenter> presenterProvider;

  private final Provider<LinearLayoutManager> linearLayoutManagerProvider;

  private final Provider<TrackRecyclerAdapter> adapterTracksProvider;

  public UserActivity_MembersInjector(
      Provider<UserContract.Presenter> presenterProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<TrackRecyclerAdapter> adapterTracksProvider) {
    // When assertions are disabled these checks do nothing, and a null provider fails later inside
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert linearLayoutManagerProvider != null;
    this.linearLayoutManagerProvider = linearLayoutManagerProvider;
    assert adapterTracksProvider != null;
    this.adapterTracksProvider = adapterTracksProvider;
  }

  public static MembersInjector<UserActivity> create(
      Provider<UserContract.Presenter> presenterProvider,
      Provider<LinearLayoutManager> linearLayoutManagerProvider,
      Provider<TrackRecyclerAdapter> adapterTracksProvider) {
    return new UserActivity_MembersInjector(
        presenterProvider, linearLayoutManagerProvider, adapterTracksProvider);
  }

  @Override
  public void injectMembers(UserActivity instance) {
    // A null activity fails here with a clear message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so a provider that throws leaves the later fields null.
    instance.presenter = presenterProvider.get();
    instance.linearLayoutManager = linearLayoutManagerProvider.get();
    instance.adapterTracks = adapterTracksProvider.get();
  }
}
