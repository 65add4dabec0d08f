package com.renvovik.stream.feature.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks its listener for the next page once the list is scrolled down to its last row. While the
 * screen reports a page loading, through setLoading(true), it asks for no other.
 */
public class PaginationOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;
    private OnPaginationListener onPaginationListener;
    private boolean loading;

    public PaginationOnScrollListener(LinearLayoutManager layoutManager, OnPaginationListener onPaginationListener) {
        this.layoutManager = layoutManager;
        this.onPaginationListener = onPaginationListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only a downward scroll counts, so laying out a short list does not page by itself.
        if (dy > 0 && !loading
                && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            onPaginationListener.onLoadMore();
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
