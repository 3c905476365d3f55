package com.brarono.social.widget;

import android.content.Context;
import android.view.View;

/**
 * One banner page: CBPageAdapter creates the view once, then binds it to the item at each
 * position it is shown for.
 */
public interface Holder<T> {

	/**
	 * Builds the page's empty view; bindData fills it afterwards.
	 */
	View createView(Context context);

	void bindData(Context context, int position, T data);
}
