/*
 * Success or failure callback; unlike RDARequestListener it does no thread switching.
 */
package com.raldato.allaboutus.models;

public interface AllAboutUsRequestListener<T> {

	void onSuccess(T object);

	void onFail(Exception exception);
}
