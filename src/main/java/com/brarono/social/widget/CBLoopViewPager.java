package com.brarono.social.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The banner's pager. With looping on, CBPageAdapter repeats the data and this pager starts in the
 * middle of the repeats; swiping by hand can be switched off.
 */
public class CBLoopViewPager extends ViewPager {

	private boolean canLoop = true;
	private boolean manualPageable = true;

	public CBLoopViewPager(Context context) {
		super(context);
	}

	public CBLoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(CBPageAdapter adapter, boolean canLoop) {
		this.canLoop = canLoop;
		adapter.setInfinite(canLoop);
		adapter.setPager(this);
		super.setAdapter(adapter);
		// The adapter must know the loop mode before it is set, and the start page needs the
		// adapter in place.
		setCurrentItem(getFirstItem(), false);
	}

	/**
	 * The first page of the middle repeat when looping, otherwise 0.
	 */
	public int getFirstItem() {
		CBPageAdapter adapter = (CBPageAdapter) getAdapter();
		// No items would divide by zero, so they give page 0.
		if (!canLoop || adapter == null || adapter.getRealCount() == 0) {
			return 0;
		}
		// Example: 5 items repeated over 500 pages gives 5 * (500 / 5 / 2) = 250.
		return adapter.getRealCount() * (adapter.getCount() / adapter.getRealCount() / 2);
	}

	/**
	 * The last page of the middle repeat when looping, otherwise the last page.
	 */
	public int getLastItem() {
		CBPageAdapter adapter = (CBPageAdapter) getAdapter();
		if (adapter == null) {
			return 0;
		}
		if (!canLoop) {
			// With no items and no looping this is -1.
			return adapter.getRealCount() - 1;
		}
		return getFirstItem() + adapter.getRealCount() - 1;
	}

	/**
	 * The position in the data of the page shown.
	 */
	public int getRealItem() {
		CBPageAdapter adapter = (CBPageAdapter) getAdapter();
		return adapter == null ? 0 : adapter.getRealPosition(getCurrentItem());
	}

	public void setManualPageable(boolean manualPageable) {
		this.manualPageable = manualPageable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With manual paging off, swipes are neither intercepted nor handled, but taps still reach
		// the pages.
		return manualPageable && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return manualPageable && super.onTouchEvent(ev);
	}
}
