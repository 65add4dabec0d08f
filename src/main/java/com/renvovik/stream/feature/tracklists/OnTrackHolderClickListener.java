/*
 * Callback from a track row with its adapter position, for a whole-row tap or an option-button
 * tap.
 */
package com.renvovik.stream.feature.tracklists;

public interface OnTrackHolderClickListener {
    void onViewHolderClick(int adapterPosition);
    void onOptionClick(int adapterPosition);
}
