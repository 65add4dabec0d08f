/*
 * Pages a list of tracks in a ViewPager, one page per track with its name, artwork and a pause
 * button. Each page is inflated when the pager asks for it and added to the container. The page
 * view itself is returned as the page key, so isViewFromObject compares by identity. Every pause
 * button sends the same play/pause action to MusicService. setPrimaryItem remembers the page
 * currently shown, and an optional empty view is toggled whenever the list is replaced.
 */
package com.renvovik.stream.feature.tracklists;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovik.stream.R;
import com.renvovik.stream.feature.player.MusicService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TrackAdapter extends PagerAdapter {

    private ArrayList<Track> tracks = new ArrayList<>();
    private LayoutInflater inflater;
    private View currentLayout;
    private View emptyView;

    // Toggles play/pause through the music service
    public View.OnClickListener pauseClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(inflater.getContext(), MusicService.class);
            intent.setAction("com.renvovik.stream.action.PLAY_PAUSE");
            inflater.getContext().startService(intent);
        }
    };

    public TrackAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the view is attached to the pager by the addView call below.
        LinearLayout trackLayout = (LinearLayout) inflater.inflate(R.layout.fragment_track_layout, null);
        Track track = tracks.get(position);
        ((TextView) trackLayout.findViewById(R.id.tvTrackName)).setText(track.trackName);
        trackLayout.findViewById(R.id.bPause).setOnClickListener(pauseClick);
        ImageView imageView = (ImageView) trackLayout.findViewById(R.id.imageTrack);
        // Artwork loads asynchronously into the page's image view after the page is returned.
        Picasso.with(container.getContext())
                .load(track.artworkUrl)
                .into(imageView);
        container.addView(trackLayout, 0);
        // The returned view is the key later passed to destroyItem and isViewFromObject.
        return trackLayout;
    }

    /**
     * container is cast to ViewPager, and the page view from instantiateItem is removed.
     */
    @Override
    public void destroyItem(View container, int position, Object obj) {
        ((ViewPager) container).removeView((View) obj);
    }

    @Override
    public boolean isViewFromObject(View container, Object obj) {
        return container == obj;
    }

    public void setTracks(ArrayList<Track> tracks) {
        // The list is kept by reference. With an empty list the empty view is shown, and with
        // three tracks it is hidden.
        this.tracks = tracks;
        if (emptyView != null) emptyView.setVisibility(tracks.size() > 0 ? View.GONE : View.VISIBLE);
    }

    public ArrayList<Track> getTracks() {
        return tracks;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Remembers the page the pager is showing, for getCurrentLayout; it stays null until the
        // first primary item is set.
        if (object instanceof View) currentLayout = (View) object;
    }

    public View getCurrentLayout() {
        return currentLayout;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged, so
        // a replaced list is redrawn completely.
        return POSITION_NONE;
    }

    public void setEmptyView(View v) {
        // Its visibility is updated only by the next setTracks call.
        emptyView = v;
    }

}
