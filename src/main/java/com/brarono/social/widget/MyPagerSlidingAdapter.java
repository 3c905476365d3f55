package com.brarono.social.widget;

import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * One page per ScrollAbleFragment, titled from titles in the same order, for the tab strip of a
 * ScrollableLayout screen.
 */
public class MyPagerSlidingAdapter extends PagerSlidingAdapter {

	/**
	 * Takes only ScrollAbleFragment pages; titles and fragments must line up by index.
	 */
	public MyPagerSlidingAdapter(FragmentManager fm, String[] titles, ArrayList<ScrollAbleFragment> fragments) {
		super(fm, titles, fragments);
	}
}
