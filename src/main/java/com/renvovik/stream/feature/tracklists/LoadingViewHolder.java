/*
 * Empty view holder for the loading-more row that TrackRecyclerAdapter appends after the last
 * track.
 */
package com.renvovik.stream.feature.tracklists;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadingViewHolder extends RecyclerView.ViewHolder{
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
