/*
 * Contract for a cancellable loader that gets attached to a view of type V.
 */
package com.brarono.social.util.mvp;

public interface LoadCallback<V> {

	void cancel();
	
	void attachView(V view);

}
