package com.brarono.social.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page of a ScrollableLayout screen. A page may build its view in createView, and is told by
 * lazyLoad when it comes into sight in the pager and by onHidden when it leaves it.
 */
public abstract class ScrollAbleFragment extends Fragment implements ScrollableFragmentHelper.ScrollableFragmentCallback {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Subclasses override createView. If it returns null, getView stays null, so
		// setUserVisibleHint never calls lazyLoad or onHidden.
		return createView(inflater, container, savedInstanceState);
	}

	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Covers a page that was marked visible before its view existed.
		if (getUserVisibleHint()) {
			lazyLoad();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before the view exists, onActivityCreated does the first call.
		if (getView() == null) {
			return;
		}
		if (isVisibleToUser) {
			// Runs every time the page comes back into sight, not just once.
			lazyLoad();
		} else {
			onHidden();
		}
	}

	public void lazyLoad() {
	}

	public void onHidden() {
	}

	public Activity getHostActivity() {
		// getActivity is null while the fragment is not attached.
		return getActivity();
	}
}
