/*
 * Shows a music search screen in which a text field and a button start a search, results fill a
 * paged RecyclerView, and each track's options open a dialog. On creation the fragment receives a
 * presenter, adapter, layout manager and scroll listener by injection, then listens on the
 * app-wide RxBus for player state. Searches go to the presenter, which calls back through the
 * SearchContract.View methods to toggle loading, replace or append tracks and report errors.
 */
package com.renvovik.stream.feature.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovik.stream.R;
import com.renvovik.stream.application.DBStreamApplication;
import com.renvovik.stream.feature.dialogs.DialogOptionType;
import com.renvovik.stream.feature.dialogs.OnDialogActionListener;
import com.renvovik.stream.feature.dialogs.TrackOptionDialog;
import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.player.AudioPlayerState;
import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;
import com.renvovik.stream.feature.tracklists.Track;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;
import com.renvovik.stream.util.AnalyticsUtils;
import com.renvovik.stream.util.RxBus;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

public class SearchMusicFragment extends Fragment implements SearchContract.View, OnTrackOptionClickListener, OnDialogActionListener, OnPaginationListener {

    @Inject
    SearchContract.Presenter presenter;
    @Inject
    TrackRecyclerAdapter trackListAdapter;
    @Inject
    LinearLayoutManager linearLayoutManager;
    @Inject
    PaginationOnScrollListener onScrollListener;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.bSearch)
    View bSearch;

    /**
     * True while no first-page search is pending. searchMusic clears it and setLoading(false) sets
     * it back, so Enter or button taps during a pending search do nothing.
     */
    private boolean canSearch = true;

    /**
     * Kept so onDestroy can end the RxBus subscription, which is made in onCreate before any view
     * exists.
     */
    private Subscription disposable;

    public SearchMusicFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run first, because the bus handler and onCreateView use the injected
        // adapter, layout manager and listener.
        inject();
        initEventBus();
    }

    private void initEventBus() {
        disposable = RxBus.getInstance()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // The bus carries objects of any type, and only AudioPlayerState is
                        // handled here. The whole list is rebound so that both the old and the new
                        // current track refresh.
                        if (object instanceof AudioPlayerState) {
                            AudioPlayerState audioPlayerState = (AudioPlayerState) object;

                            getListAdapter().updateQueuePosition(audioPlayerState.getCurrentTrack());
                            getListAdapter().notifyDataSetChanged();
                        }
                    }
                });
    }

    private void inject() {
        DBStreamApplication app = ((DBStreamApplication) getActivity().getApplication());

        // The fragment is passed as all four SearchModule arguments, and the resulting
        // subcomponent fills the fields marked @Inject.
        app.getDiComponent()
                .plus(new SearchModule(this, this, this, this))
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // ButterKnife must bind the @BindView fields before initSearch and initRecyclerView touch
        // them.
        View view = inflater.inflate(R.layout.fragment_search_music, null);
        ButterKnife.bind(this, view);

        initSearch();
        initRecyclerView();

        return view;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(trackListAdapter);
        recyclerView.addOnScrollListener(onScrollListener);
    }

    private void initSearch() {
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter fires a search only on key up, so one press searches once. The key-down
                // event returns false and is passed on.
                if ((event.getAction() == KeyEvent.ACTION_UP) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    searchMusic(etSearch.getText().toString());

                    return true;
                }
                return false;
            }
        });

        bSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchMusic(etSearch.getText().toString());
            }
        });
    }

    private void searchMusic(String searchString) {
        AnalyticsUtils.search();

        // Hide keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        // When offline, only the toast appears: the current results stay and canSearch is left
        // unchanged.
        if (!MainActivity.isOnline(getActivity())) {
            Toast.makeText(getActivity(), "No connection", Toast.LENGTH_SHORT).show();

            return;
        }

        // Old results are cleared only when a search really starts. presenter.search then calls
        // setLoading(true), which keeps canSearch false until a response or failure arrives.
        if (canSearch) {
            canSearch = false;
            trackListAdapter.clearTracks();
            trackListAdapter.notifyDataSetChanged();

            presenter.search(searchString);
        }
    }

    public ArrayList<Track> getTracks() {
        return trackListAdapter.getTracks();
    }

    public TrackRecyclerAdapter getListAdapter() {
        return trackListAdapter;
    }

    @Override
    public void setLoading(boolean loading) {
        pbLoading.setVisibility(loading ? View.VISIBLE : View.GONE);

        // Searching is blocked exactly while the first page loads. For example, setLoading(true)
        // makes canSearch false, and setLoading(false) makes it true again.
        canSearch = !loading;
    }

    @Override
    public void setTracks(ArrayList<Track> tracks) {
        getListAdapter().setTracks(tracks);
    }

    @Override
    public void onSearchError() {
        Toast.makeText(getContext(), "Search Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        trackListAdapter.setLoadingMore(loadingMore);
        onScrollListener.setLoading(loadingMore);
    }

    @Override
    public void addMoreTracks(ArrayList<Track> tracks) {
        trackListAdapter.addTracks(tracks);
    }

    @Override
    public void onTrackOptionClick(Track track) {
        // The dialog gets the SEARCH option type and this fragment as its action listener, and no
        // reference to it is kept here.
        new TrackOptionDialog(getContext(),
                this, DialogOptionType.SEARCH, track);
    }

    @Override
    public void onDelete(Track track) {

    }

    @Override
    public void onDeletePlaylist() {

    }

    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scoped layout manager outlives the view: free it for the list of the next view.
        recyclerView.setLayoutManager(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Ends the bus subscription from onCreate so player states stop reaching a destroyed
        // fragment. It is tied to onDestroy, not to the view's lifecycle.
        if (disposable != null && !disposable.isUnsubscribed()) {
            disposable.unsubscribe();
        }
    }
}
