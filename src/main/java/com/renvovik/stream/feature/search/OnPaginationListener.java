/*
 * A single callback for requesting the next page of results. SearchModule passes it into
 * PaginationOnScrollListener.
 */
package com.renvovik.stream.feature.search;

public interface OnPaginationListener {
    void onLoadMore();
}
