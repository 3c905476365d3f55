/*
 * Serves pager pages from a fixed fragment list and a title array kept in the same order, so
 * position i maps to fragments.get(i) and titles[i].
 */
package com.brarono.social.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per fragment, titled from titles in the same order, for a PagerSlidingTabStrip.
 */
public class PagerSlidingAdapter extends FragmentPagerAdapter {

	private String[] titles;
	private ArrayList<? extends Fragment> fragments;

	public PagerSlidingAdapter(FragmentManager fm, String[] titles, ArrayList<? extends Fragment> fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The page count comes from the fragment list alone, so titles needs at least as many
		// entries as there are fragments, or this index throws ArrayIndexOutOfBoundsException.
		return titles[position];
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
