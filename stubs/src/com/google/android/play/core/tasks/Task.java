package com.google.android.play.core.tasks;

/**
 * Stand-in for the store-review service (no store here): a review request never succeeds.
 */
public class Task<T> {

    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }

    /**
     * The task is already complete, unsuccessful: the listener is called at once.
     */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return false;
    }

    public T getResult() {
        throw new IllegalStateException("Task is not successful");
    }
}
