// Stand-in for Play Core's com.google.android.play.core.tasks.Task: an already finished,
// successful task whose listeners are called at once on the caller's thread.
package com.google.android.play.core.tasks;

public class Task<T> {
    private final T result;

    public Task(T result) { this.result = result; }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }
}
