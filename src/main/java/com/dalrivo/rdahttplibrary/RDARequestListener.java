package com.dalrivo.rdahttplibrary;

import android.app.Activity;

/**
 * Receives a request's result on the UI thread of the activity that asked.
 */
public abstract class RDARequestListener<T> {

    public final Activity activity;

    public RDARequestListener(Activity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess(T object);

    public abstract void onFail(Exception exception);

    /**
     * Hands the result, or the error where there is one, to the UI thread.
     */
    public void deliver(T object, Exception exception) {
        activity.runOnUiThread(() -> {
            if (exception == null) {
                onSuccess(object);
            } else {
                onFail(exception);
            }
        });
    }
}
