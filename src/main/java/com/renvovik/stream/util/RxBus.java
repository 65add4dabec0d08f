/*
 * Lazily creates one process-wide PublishSubject used as an event bus; subscribers receive only
 * events posted after they subscribe.
 */
package com.renvovik.stream.util;

import rx.subjects.PublishSubject;

public class RxBus {

    private static PublishSubject<Object> publishSubject;

    public static PublishSubject<Object> getInstance() {
        if ( publishSubject == null ) {
            publishSubject = PublishSubject.create();
        }
        return publishSubject;
    }
}
