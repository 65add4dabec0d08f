/*
 * Runs music searches for the search screen and pages through their results. search resets paging
 * to START_PAGE, stores the query and calls the API asynchronously, and loadMore repeats that
 * query for the current page. Every successful response advances currentPage, and results are
 * turned into Track objects before they reach the view.
 */
package com.renvovik.stream.feature.search;

import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.util.Utils;

import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter implements SearchContract.Presenter, OnPaginationListener {

    private SearchApi searchApi;
    private SearchContract.View view;

    /**
     * The last query sent by search. loadMore sends it again, so calling loadMore before any
     * search sends null.
     */
    private String lastText;

    /**
     * The next page to request. For example, once the first search (page 1) succeeds it is 2, and
     * a successful loadMore then makes it 3.
     */
    private int currentPage = START_PAGE;

    private final static int START_PAGE = 1;

    @Inject
    public SearchPresenter(SearchApi searchApi, SearchContract.View view) {
        this.searchApi = searchApi;
        this.view = view;
    }

    @Override
    public void search(String text) {
        view.setLoading(true);
        currentPage = START_PAGE;
        lastText = text;

        searchApi.search(text, currentPage).enqueue(new Callback<ArrayList<TrackModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TrackModel>> call, Response<ArrayList<TrackModel>> 					 response) {
                // Loading ends before the response is checked, so the view allows searching again
                // after both success and error.
                view.setLoading(false);
                if (response.isSuccessful()) {
					currentPage++;

                    ArrayList<Track> tracks = getTracksFromBody(response.body());
                    view.setTracks(tracks);
                } else
                    view.onSearchError();
            }

            @Override
            public void onFailure(Call<ArrayList<TrackModel>> call, Throwable t) {
                view.setLoading(false);
                view.onSearchError();
            }
        });
    }

    @Override
    public void loadMore() {
        view.setLoadingMore(true);

        searchApi.search(lastText, currentPage).enqueue(new Callback<ArrayList<TrackModel>>() {
            @Override
            public void onResponse(Call<ArrayList<TrackModel>> call, Response<ArrayList<TrackModel>>
                    response) {
                if (response.isSuccessful()) {
					// Only a successful page advances the counter, so after an error the next
					// loadMore asks for the same page again.
					currentPage++;

                    ArrayList<Track> tracks = getTracksFromBody(response.body());
                    view.addMoreTracks(tracks);
                } else
                    view.onSearchError();

                view.setLoadingMore(false);
            }

            @Override
            public void onFailure(Call<ArrayList<TrackModel>> call, Throwable t) {
                view.setLoadingMore(false);
            }
        });
    }

	private ArrayList<Track> getTracksFromBody(ArrayList<TrackModel> body) {
        return Utils.getTracksFromTrackModels(body);
	}

    @Override
    public void onLoadMore() {}
}
