/*
 * Dagger module for the playlist screen. It puts the activity's three roles (view, pagination
 * listener and track option listener) into the graph and builds the list's helpers from them.
 * Every provider is CustomScope, so within one component each object is made once and shared. The
 * LinearLayoutManager given to the RecyclerView is therefore the same one the
 * PaginationOnScrollListener receives. Context and PlaylistPresenter come from elsewhere in the
 * graph, not from this module.
 */
package com.renvovik.stream.feature.playlists;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.renvovik.stream.application.CustomScope;
import com.renvovik.stream.feature.search.OnPaginationListener;
import com.renvovik.stream.feature.search.PaginationOnScrollListener;
import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;

import dagger.Provides;

@dagger.Module
public class PlaylistModule {

    private OnTrackOptionClickListener onTrackOptionClickListener;
    private OnPaginationListener onPaginationListener;
    private PlaylistContract.View view;

    public PlaylistModule(PlaylistContract.View view,
                          OnPaginationListener onPaginationListener,
                          OnTrackOptionClickListener onTrackOptionClickListener){
        this.view = view;
        this.onPaginationListener = onPaginationListener;
        this.onTrackOptionClickListener = onTrackOptionClickListener;
    }

    @CustomScope
    @Provides
    public OnPaginationListener provideOnPaginationListener(){return onPaginationListener;}
    @CustomScope
    @Provides
    public PlaylistContract.View provideView(){return view; }
    @CustomScope
    @Provides
    public LinearLayoutManager provideLinearLayoutManager(Context context){return new LinearLayoutManager(context);}
    @CustomScope
    @Provides
    public PaginationOnScrollListener providePaginationOnScrollListener(LinearLayoutManager layoutManager, OnPaginationListener onPaginationListener){
        // The scroll listener reports to the OnPaginationListener provided above, which is the
        // activity, so its pagination callback reaches onLoadMore.
        return new PaginationOnScrollListener(layoutManager, onPaginationListener);}
    @CustomScope
    @Provides
    public PlaylistContract.Presenter providePresenter(PlaylistPresenter playlistPresenter){return playlistPresenter;}
    @CustomScope
    @Provides
    public TrackRecyclerAdapter provideTrackRecyclerAdapter(Context context, OnTrackOptionClickListener onTrackOptionClickListener) {
                                                            return new TrackRecyclerAdapter(context, onTrackOptionClickListener);}
    @CustomScope
    @Provides
    public OnTrackOptionClickListener provideOnTrackOptionClickListener(){return onTrackOptionClickListener;}

}
