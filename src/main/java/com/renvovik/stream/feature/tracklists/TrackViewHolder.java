/*
 * Holds one track row's views, bound by id from the row layout, and turns row and option-button
 * taps into position callbacks. TrackRecyclerAdapter passes itself as the listener and maps each
 * position back to a Track.
 */
package com.renvovik.stream.feature.tracklists;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovik.stream.R;

/**
 * Take a listener on each elements
 */

public class TrackViewHolder extends RecyclerView.ViewHolder {
    /**
     * Indicator whose background the adapter fades for the current track.
     */
    @BindView(R.id.isPlaying) View isPlaying;
    @BindView(R.id.imageTrack) ImageView imageTrack;
    @BindView(R.id.tvTrackName) TextView tvTrackName;
    @BindView(R.id.bDownloadable) View bDownloadable;
    @BindView(R.id.bOption)	View bOption;
    @BindView(R.id.divider) View divider;

    public TrackViewHolder(View itemView, final OnTrackHolderClickListener onTrackHolderClickListener) {
        super(itemView);
        // Must run before the listeners are attached, since bOption is null until it is bound.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it follows later moves. It can be
                // RecyclerView.NO_POSITION (-1) while the holder is being removed.
                onTrackHolderClickListener.onViewHolderClick(getAdapterPosition());
            }
        });
        bOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTrackHolderClickListener.onOptionClick(getAdapterPosition());
            }
        });
    }

    public View getIsPlaying() {
        return isPlaying;
    }

    public ImageView getImageTrack() {
        return imageTrack;
    }

    public TextView getTvTrackName() {
        return tvTrackName;
    }

    public View getbDownloadable() {
        return bDownloadable;
    }

    public View getbOption() {
        return bOption;
    }

    public View getDivider() {
        return divider;
    }
}
