/*
 * Four constants: queue, trending playlist, user playlist and search.
 */
package com.renvovik.stream.feature.dialogs;

public enum DialogOptionType {
    QUEUE,
    TRENDING_PLAYLIST,
    USER_PLAYLIST,
    SEARCH
}
