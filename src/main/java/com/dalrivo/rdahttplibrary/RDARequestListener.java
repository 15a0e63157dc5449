/*
 * Callback holder for background work: a worker calls deliver, which moves to the activity's UI
 * thread and picks onSuccess or onFail by whether an exception was passed.
 */
package com.dalrivo.rdahttplibrary;

import android.app.*;

public abstract class RDARequestListener<T> {

	public final Activity activity;

	public RDARequestListener(Activity activity) {
		this.activity = activity;
	}

	public abstract void onSuccess(T object);

	public abstract void onFail(Exception exception);

	/**
	 * A null exception always means success, even when the object is null.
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
