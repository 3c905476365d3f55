package com.brarono.social.util.mvp;

public interface LoadCallback<V> {

	void onStart();
	
	void onResult(V result);

}
