/*
 * Payload-free event posted on RxBus after a playlist is created or filled.
 */
package com.renvovik.stream.feature.dialogs;

public class PlaylistUpdateEvent {
    public PlaylistUpdateEvent() { }
}
