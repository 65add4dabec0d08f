/*
 * Stand-in for Play services' Task (the served one needs AndroidX): a task whose result is already
 * there, so a success listener is called at once.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }
}
