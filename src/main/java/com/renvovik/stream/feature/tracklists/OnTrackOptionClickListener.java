/*
 * Receives the Track whose option button was tapped, already resolved from its position.
 */
package com.renvovik.stream.feature.tracklists;

public interface OnTrackOptionClickListener {
    void onTrackOptionClick(Track track);
}
