/*
 * Supplies TrendingComponent's bindings for the trending screen: the view and pagination listener
 * passed in, TrendingPresenter as the presenter, a LinearLayoutManager built from the Context and
 * a PaginationOnScrollListener built on that manager. Every binding is @CustomScope, so each is
 * created once per component and the scroll listener shares the fragment's layout manager.
 */
package com.renvovik.stream.feature.trending;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.renvovik.stream.application.CustomScope;
import com.renvovik.stream.feature.search.OnPaginationListener;
import com.renvovik.stream.feature.search.PaginationOnScrollListener;

import dagger.Module;
import dagger.Provides;

@Module
public class TrendingModule {

    private TrendingContract.View view;
    private OnPaginationListener onPaginationListener;

    /**
     * The fragment passes itself as both arguments.
     */
    public TrendingModule(TrendingContract.View view, OnPaginationListener onPaginationListener) {
        this.view = view;
        this.onPaginationListener = onPaginationListener;
    }

    @Provides
    @CustomScope
    public OnPaginationListener provideOnPaginationListener() {
        return onPaginationListener;
    }

    @Provides
    @CustomScope
    public TrendingContract.View provideView() {
        return view;
    }

    @Provides
    @CustomScope
    public TrendingContract.Presenter provideTrendingPresenter(TrendingPresenter trendingPresenter) {
        // Dagger builds the TrendingPresenter and hands it out under the contract interface.
        return trendingPresenter;
    }


    @Provides
    @CustomScope
    public LinearLayoutManager provideLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Provides
    @CustomScope
    public PaginationOnScrollListener providePaginationOnScrollListener(LinearLayoutManager linearLayoutManager, OnPaginationListener onPaginationListener) {
        return new PaginationOnScrollListener(linearLayoutManager, onPaginationListener);
    }


}
