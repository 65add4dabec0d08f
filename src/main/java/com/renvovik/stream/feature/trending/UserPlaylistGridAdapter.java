/*
 * Feeds a grid of the user's saved playlists followed by one extra tile for creating a playlist.
 * Positions below the list size map to a playlist whose tile shows its name and up to four artwork
 * images from its last tracks. The final position maps to null and shows the new-playlist label
 * instead. Views are recycled, so each binding resets the visibility, text and images left by
 * earlier use.
 */
package com.renvovik.stream.feature.trending;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovik.stream.R;
import com.renvovik.stream.feature.playlists.PlayList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class UserPlaylistGridAdapter extends BaseAdapter {

    ArrayList<PlayList> playlists;

    public UserPlaylistGridAdapter() {
        playlists = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // One more than the playlists so the last tile is the new-playlist entry. An empty list
        // still gives a count of 1.
        return playlists.size() + 1;
    }

    @Override
    public PlayList getItem(int i) {
        // Returns null for the extra last position, which `getView` uses to pick the new-playlist
        // layout. With 3 playlists, position 3 is null.
        return i == playlists.size() ? null : playlists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PlayList playlist = getItem(i);
        if(view == null) {
            // Inflated without a parent, so the layout root's own layout params are not applied.
            // Recycled views skip this step.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.user_playlist_layout, null);
        }

        View llUserPlaylist = view.findViewById(R.id.llUserPlaylist);
        TextView tvNewPl = (TextView) view.findViewById(R.id.tvNewPlaylist);

        if(playlist != null) {
            llUserPlaylist.setVisibility(View.VISIBLE);
            tvNewPl.setVisibility(View.GONE);

            TextView tvPlaylistName = (TextView) view.findViewById(R.id.tvPlaylistName);
            tvPlaylistName.setText(playlist.getName());

            ImageView image0 = (ImageView) view.findViewById(R.id.image0);
            ImageView image1 = (ImageView) view.findViewById(R.id.image1);
            ImageView image2 = (ImageView) view.findViewById(R.id.image2);
            ImageView image3 = (ImageView) view.findViewById(R.id.image3);
            ArrayList<ImageView> images = new ArrayList<>();
            images.add(image0);
            images.add(image1);
            images.add(image2);
            images.add(image3);
            // Recycled views may still show earlier artwork or wait for it, so all four are
            // cleared, and their pending loads cancelled, before new loads start.
            for (ImageView iv : images) {
                Picasso.with(iv.getContext()).cancelRequest(iv);
                iv.setImageDrawable(null);
            }

            loadImages(images, playlist);
        } else {
            // `INVISIBLE` keeps the playlist block's space in the tile, unlike `GONE` on the label
            // in the other branch. The name is blanked so a recycled view shows no old title.
            llUserPlaylist.setVisibility(View.INVISIBLE);
            tvNewPl.setVisibility(View.VISIBLE);
            tvNewPl.setTypeface(null, Typeface.BOLD);
            TextView tvPlaylistName = (TextView) view.findViewById(R.id.tvPlaylistName);
            tvPlaylistName.setText("");
        }

        return view;
    }

    /**
     * Replaces the list without calling `notifyDataSetChanged`, unlike `setItems`, so the caller
     * must notify the adapter for the grid to change.
     */
    public void setPlaylists(ArrayList<PlayList> playlists) {
        this.playlists = playlists;
    }

    /**
     * Walks the tracks from last to first and gives each track with a usable artwork URL the next
     * free `ImageView`. For example, with tracks A, B, C where only A and C have artwork, `image0`
     * gets C, `image1` gets A and the rest stay empty. It removes filled views from the passed
     * list, so that list shrinks, and stops once the list is empty.
     */
    public void loadImages(ArrayList<ImageView> images, PlayList playlist) {
        for (int i = playlist.alTracks.size() - 1; i >= 0 ; i--) {
            if (images.size() <= 0) {
                break;
            }
            String url = playlist.alTracks.get(i).getArtworkUrl();
            // Null, empty and literal "null" URLs are skipped, so those tracks leave no gap among
            // the images.
            if (url != null && !url.isEmpty() && !url.equals("null")) {
                ImageView imageView = images.get(0);
                Picasso.with(imageView.getContext()).load(url).into(imageView);
                images.remove(0);
            }

        }
    }

    /**
     * Like `setPlaylists`, but redraws the grid at once. The list is kept by reference, not
     * copied.
     */
    public void setItems(ArrayList<PlayList> items) {
        playlists = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter reads, not a copy.
     */
    public ArrayList<PlayList> getPlaylist() {
        return playlists;
    }
}
