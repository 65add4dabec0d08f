/*
 * Callbacks fired after a dialog deletes a track or a playlist.
 */
package com.renvovik.stream.feature.dialogs;

import com.renvovik.stream.feature.tracklists.Track;

public interface OnDialogActionListener {
    void onDelete(Track track);
    void onDeletePlaylist();
}
