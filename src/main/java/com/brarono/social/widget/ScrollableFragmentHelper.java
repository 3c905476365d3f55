package com.brarono.social.widget;

import android.view.View;

/**
 * Knows the list of the page shown in a ScrollableLayout, and tells whether it is scrolled to its
 * top.
 */
public class ScrollableFragmentHelper {

	/**
	 * A page whose list the ScrollableLayout follows.
	 */
	public interface ScrollableFragmentCallback {
		View getScrollableView();
	}

	private ScrollableFragmentCallback currentCallback;

	public void setCurrentCallback(ScrollableFragmentCallback currentCallback) {
		// Until a page is set, isTop is true, so any downward drag may bring the header back.
		this.currentCallback = currentCallback;
	}

	/**
	 * True when there is no list yet or it cannot scroll further up.
	 */
	public boolean isTop() {
		View scrollableView = currentCallback == null ? null : currentCallback.getScrollableView();
		// canScrollVertically(-1) is false when the view cannot scroll further toward its top.
		return scrollableView == null || !scrollableView.canScrollVertically(-1);
	}
}
