package com.dralemex.top.crazy.core.mvp.http.listener;

import android.util.Log;

/**
 * Stand-in for the maker's core MVP library (not served by any registry): the outcome of a
 * request, delivered on the main thread.
 */
public abstract class AbsRequestListener<T> {

    public abstract void onSuccess(T t);

    public void onError(String code, String message, Throwable throwable) {
        Log.e("AbsRequestListener", code + " " + message, throwable);
    }
}
