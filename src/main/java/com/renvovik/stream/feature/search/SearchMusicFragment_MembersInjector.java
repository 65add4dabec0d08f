/*
 * Fills the four @Inject fields of SearchMusicFragment from their providers. A component obtains
 * an instance through create and calls injectMembers for each fragment. Every field is read from
 * its provider at that moment, so whether a fragment shares an object or gets a fresh one depends
 * on how that provider is scoped. Each static inject method sets just one field.
 */
package com.renvovik.stream.feature.search;

import android.support.v7.widget.LinearLayoutManager;

import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MembersInjector for the search fragment that manages
 * dependency injection.
 */
public final class SearchMusicFragment_MembersInjector implements MembersInjector<SearchMusicFragment> {
    /**
     * One provider for each injected field, listed in the same order as the fragment's fields.
     */
    private final Provider<SearchContract.Presenter> presenterProvider;
    private final Provider<TrackRecyclerAdapter> trackListAdapterProvider;
    private final Provider<LinearLayoutManager> linearLayoutManagerProvider;
    private final Provider<PaginationOnScrollListener> onScrollListenerProvider;

    public SearchMusicFragment_MembersInjector(Provider<SearchContract.Presenter> presenterProvider,
                                               Provider<TrackRecyclerAdapter> trackListAdapterProvider,
                                               Provider<LinearLayoutManager> linearLayoutManagerProvider,
                                               Provider<PaginationOnScrollListener> onScrollListenerProvider) {
        // These checks run only when assertions are enabled. Otherwise a null provider is stored
        // and fails later in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert trackListAdapterProvider != null;
        this.trackListAdapterProvider = trackListAdapterProvider;
        assert linearLayoutManagerProvider != null;
        this.linearLayoutManagerProvider = linearLayoutManagerProvider;
        assert onScrollListenerProvider != null;
        this.onScrollListenerProvider = onScrollListenerProvider;
    }

    public static MembersInjector<SearchMusicFragment> create(Provider<SearchContract.Presenter> presenterProvider,
                                                              Provider<TrackRecyclerAdapter> trackListAdapterProvider,
                                                              Provider<LinearLayoutManager> linearLayoutManagerProvider,
                                                              Provider<PaginationOnScrollListener> onScrollListenerProvider) {
        return new SearchMusicFragment_MembersInjector(presenterProvider, trackListAdapterProvider, linearLayoutManagerProvider, onScrollListenerProvider);
    }

    @Override
    public void injectMembers(SearchMusicFragment instance) {
        // A null instance fails at once with a clear message instead of at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked once per injection. No field depends on another here, so the
        // order of these lines does not matter.
        instance.presenter = presenterProvider.get();
        instance.trackListAdapter = trackListAdapterProvider.get();
        instance.linearLayoutManager = linearLayoutManagerProvider.get();
        instance.onScrollListener = onScrollListenerProvider.get();
    }

    /**
     * These single-field helpers have no null check, so a null instance throws on the field write.
     */
    public static void injectPresenter(SearchMusicFragment instance, Provider<SearchContract.Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    public static void injectTrackListAdapter(SearchMusicFragment instance, Provider<TrackRecyclerAdapter> trackListAdapterProvider) {
        instance.trackListAdapter = trackListAdapterProvider.get();
    }

    public static void injectLinearLayoutManager(SearchMusicFragment instance, Provider<LinearLayoutManager> linearLayoutManagerProvider) {
        instance.linearLayoutManager = linearLayoutManagerProvider.get();
    }

    public static void injectOnScrollListener(SearchMusicFragment instance, Provider<PaginationOnScrollListener> onScrollListenerProvider) {
        instance.onScrollListener = onScrollListenerProvider.get();
    }
}
