/*
 * Pager adapter for a banner that can appear to scroll without end. When infinite is on, the data
 * list is repeated loopFactor times, and each pager position maps back to a data index by modulo.
 * Page views come from holders made by the holder creator and are reused through a queue of
 * removed views. finishUpdate reads the attached pager, so setPager must be called before the
 * pager starts updating.
 */
package com.brarono.social.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brarono.social.R;

import java.util.LinkedList;
import java.util.List;

public class CBPageAdapter<T> extends PagerAdapter {
	protected List<T> data;
	protected BannerHolderCreator holderCreator;
	private LinkedList<View> recycledViews;
	private boolean infinite = true;
	/**
	 * Number of times the data repeats in infinite mode; 3 items give 900 pager positions.
	 */
	private final int loopFactor = 300;
	private CBLoopViewPager pager;

	public CBPageAdapter(BannerHolderCreator holderCreator, List<T> data) {
		this.holderCreator = holderCreator;
		this.data = data;
		this.recycledViews = new LinkedList<>();
	}

	/**
	 * Modulo mapping: with 3 items, position 7 gives index 1; an empty list always gives 0.
	 */
	public int getRealPosition(int position) {
		int real_count = this.getRealCount();
		return real_count == 0?0:position % real_count;
	}

	@Override
	public int getCount() {
		// With infinite off, the count equals the data size and the pager stops at both ends.
		return this.infinite?this.getRealCount() * this.loopFactor:this.getRealCount();
	}

	public int getRealCount() {
		return this.data == null?0:this.data.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int pos) {
		int index = this.getRealPosition(pos);
		View view = this.getItemView(index, null, container);
		container.addView(view);
		return view;
	}

	// Removes the page view and keeps it for reuse
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View)object;
		container.removeView(view);
		this.recycledViews.add(view);
	}

	// Moves the pager off the first and last loop positions
	@Override
	public void finishUpdate(ViewGroup container) {
		int position = this.pager.getCurrentItem();
		// Only the very first and very last positions are moved; any other position is set again
		// unchanged.
		if(position == 0) {
			position = this.pager.getFirstItem();
		} else if(position == this.getCount() - 1) {
			position = this.pager.getLastItem();
		}

		try {
			// Animation is off so the jump is not visible. An IllegalStateException from
			// setCurrentItem is ignored so the update pass still completes.
			this.pager.setCurrentItem(position, false);
		} catch (IllegalStateException ignored) {
		}

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void setInfinite(boolean infinite) {
		this.infinite = infinite;
	}

	public void setPager(CBLoopViewPager pager) {
		this.pager = pager;
	}

	public View getItemView(int position, View convertView, ViewGroup parent) {
		View view;
		Holder holder;
		if(this.recycledViews.isEmpty()) {
			// A new view gets its holder stored under the cb_item_tag key, so a recycled view can
			// later be rebound through the same holder.
			holder = (Holder)this.holderCreator.createHolder();
			view = holder.createView(parent.getContext());
			view.setTag(R.id.cb_item_tag, holder);
		} else {
			view = this.recycledViews.removeFirst();
			holder = (Holder)view.getTag(R.id.cb_item_tag);
		}

		// When the data list is null or empty, nothing is bound, and a reused view keeps whatever
		// it showed before.
		if(this.data != null && !this.data.isEmpty()) {
			holder.bindData(parent.getContext(), position, this.data.get(position));
		}

		return view;
	}
}
