package com.brarono.social.util.mvp;

public interface LoadCallback<V> {

	void onStart();
	
	void attachView(V view);

}
