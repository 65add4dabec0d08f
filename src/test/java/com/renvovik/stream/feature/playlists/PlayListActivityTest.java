package com.renvovik.stream.feature.playlists;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;

import com.renvovik.stream.AppTest;
import com.renvovik.stream.R;
import com.renvovik.stream.feature.trending.TrendingPlaylistModel;

import org.junit.Test;

public class PlayListActivityTest extends AppTest {

    @Test
    public void opensWithUpAndItsPresenterPagesATrendingPlaylist() {
        PlayListActivity.startActivity(app(), null);
        PlayListActivity screen = start(nextActivity());
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        TrendingPlaylistModel playlist = new TrendingPlaylistModel();
        playlist.id = "p1";
        playlist.title = "Late Night Mix";
        screen.presenter.browseTrendingPlaylist(playlist);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 20 && list.isShown());
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 25);

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
