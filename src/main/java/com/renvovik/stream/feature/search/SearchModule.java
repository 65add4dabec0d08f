/*
 * Supplies the search screen's dependencies to its subcomponent. The view, fragment and two
 * listeners come in through the constructor and are handed back unchanged. The presenter, adapter,
 * layout manager and scroll listener are built from other bindings. Every method is @CustomScope,
 * so each object is made once per component and shared; for example, the scroll listener gets the
 * same LinearLayoutManager instance that any injected field gets. Context and SearchApi are not
 * bound here, so they must be bound elsewhere in the graph.
 */
package com.renvovik.stream.feature.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.renvovik.stream.application.CustomScope;
import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;

import dagger.Provides;

@dagger.Module
public class SearchModule {

    private SearchContract.View view;
    private Fragment fragment;
    private OnTrackOptionClickListener onTrackOptionClickListener;
    private OnPaginationListener onPaginationListener;

    public SearchModule(SearchContract.View searchView, Fragment fragment, OnTrackOptionClickListener onTrackOptionClickListener, OnPaginationListener onPaginationListener) {
        this.view = searchView;
        this.fragment= fragment;
        this.onTrackOptionClickListener = onTrackOptionClickListener;
        this.onPaginationListener = onPaginationListener;

    }

    @Provides
    @CustomScope
    public OnPaginationListener provideOnPaginationListener() {
        // Returned exactly as given. None of these methods is @Nullable, so if a constructor
        // argument was null, the matching factory throws when asked for it.
        return onPaginationListener;
    }

    @Provides
    @CustomScope
    public OnTrackOptionClickListener provideOnTrackOptionClickListener() {
        return onTrackOptionClickListener;
    }

    @Provides
    @CustomScope
    public Fragment provideFragment() {
        return fragment;
    }

    @Provides
    @CustomScope
    public SearchContract.View provideView() {
        return view;
    }

    @Provides
    @CustomScope
    public SearchContract.Presenter providePresenter(SearchContract.View view, SearchApi searchApi) {
        return new SearchPresenter(searchApi, view);
    }

    @Provides
    @CustomScope
    public TrackRecyclerAdapter provideTrackListAdapter(Context context, OnTrackOptionClickListener onTrackOptionClickListener) {
        return new TrackRecyclerAdapter(context, onTrackOptionClickListener);
    }

    @Provides
    @CustomScope
    public LinearLayoutManager provideLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Provides
    @CustomScope
    public PaginationOnScrollListener providePaginationOnScrollListener(LinearLayoutManager linearLayoutManager, OnPaginationListener onPaginationListener) {
        // The scroll listener is built from the scoped LinearLayoutManager, so it shares that
        // single instance with every other user in the component.
        return new PaginationOnScrollListener(linearLayoutManager, onPaginationListener);
    }

}
