/*
 * Shows one tab per ViewPager page inside a horizontal scroller, and draws a thin line under the
 * whole row plus an indicator under the current tab. setViewPager installs the inner PageListener
 * on the pager and builds the tabs from its adapter. Scroll callbacks then update currentPosition
 * and currentPositionOffset, which onDraw reads to place the indicator, and a page selection
 * updates selectedPosition and recolours the tabs. Every callback is then passed on to an optional
 * delegate. Style setters store a value, then either redraw or restyle all tabs.
 */
package com.brarono.social.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs for a ViewPager, one TextView per page title. The selected tab gets its own text
 * colour and an indicator line under it that follows the pager while it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private LinearLayout tabsContainer;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegatePageListener;
	/**
	 * This listener is the one set on the pager. Outside code listens through
	 * setOnPageChangeListener on the strip, because setting another listener on the pager itself
	 * would replace this one and freeze the tabs.
	 */
	private final PageListener pageListener = new PageListener();

	private int tabCount;
	/**
	 * currentPosition and currentPositionOffset follow the drag (left page and fraction toward the
	 * next), while selectedPosition is the last selected page; during a swipe they can differ.
	 */
	private int currentPosition = 0;
	private float currentPositionOffset = 0f;
	private int selectedPosition = 0;

	private Paint rectPaint;

	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private boolean shouldExpand = false;
	private int indicatorHeight;
	private int underlineHeight;
	private int tabPadding;
	private int tabTextSize;
	private int tabTextColor = 0xFF666666;
	private int selectedTabTextColor = 0xFF666666;
	private Typeface tabTypeface = null;
	private int tabTypefaceStyle = Typeface.NORMAL;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, and without this the underline and indicator would
		// never be painted.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		// Fill viewport lets this container stretch to the strip's width, which expanded tabs need
		// in order to share it.
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		indicatorHeight = dp(3);
		underlineHeight = dp(1);
		tabPadding = dp(12);
		// Sizes are turned into pixels once here; updateTabStyles applies tabTextSize as pixels.
		tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());

		rectPaint = new Paint();
		rectPaint.setAntiAlias(true);
		rectPaint.setStyle(Paint.Style.FILL);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	/**
	 * The pager needs its adapter already: one tab is made for each of its page titles.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		// Needs a pager whose adapter is already set. Calling it again after the adapter's data
		// changes drops and rebuilds every tab.
		tabCount = pager.getAdapter().getCount();
		for (int i = 0; i < tabCount; i++) {
			addTab(i, pager.getAdapter().getPageTitle(i));
		}
		// Starting from the pager's current item makes both the indicator and the highlighted text
		// match a pager that has already moved.
		currentPosition = pager.getCurrentItem();
		selectedPosition = currentPosition;
		updateTabStyles();
	}

	private void addTab(final int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is the final parameter captured per tab, so each tab selects its own
				// page.
				pager.setCurrentItem(position);
			}
		});
		tabsContainer.addView(tab, position, tabLayoutParams());
	}

	private LinearLayout.LayoutParams tabLayoutParams() {
		// Expanded tabs share the strip's width equally.
		return shouldExpand
				? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
				: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setLayoutParams(tabLayoutParams());
			// Wrap-content tabs get side padding; expanded tabs get none because their width comes
			// from the weight.
			tab.setPadding(shouldExpand ? 0 : tabPadding, 0, shouldExpand ? 0 : tabPadding, 0);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
			tab.setTypeface(tabTypeface, tabTypefaceStyle);
			tab.setTextColor(i == selectedPosition ? selectedTabTextColor : tabTextColor);
		}
		// The indicator depends on tab bounds, so a redraw follows any restyle.
		invalidate();
	}

	private void scrollToChild(int position, float positionOffset) {
		// With no tabs getChildAt would return null, so nothing is scrolled.
		if (tabCount == 0) {
			return;
		}
		View tab = tabsContainer.getChildAt(position);
		// Keeps the selected tab near the left edge, one tab width of room before it.
		int newScrollX = tab.getLeft() + (int) (positionOffset * tab.getWidth()) - tab.getWidth();
		// Example: a tab at left 300px and 100px wide with offset 0.5 gives 300 + 50 - 100 = 250.
		// The first tab at offset 0 gives -100, which is clamped to 0.
		scrollTo(Math.max(newScrollX, 0), 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		final int height = getHeight();

		// line under the whole strip
		rectPaint.setColor(underlineColor);
		// Drawn to the container's width, which can exceed the visible width, so the line spans
		// every tab when the strip scrolls.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

		// indicator under the current tab, moved toward the next tab while the pager scrolls
		View currentTab = tabsContainer.getChildAt(currentPosition);
		float lineLeft = currentTab.getLeft();
		float lineRight = currentTab.getRight();
		// Linear blend toward the next tab. Example: offset 0.25, current tab 0..100, next tab
		// 100..250 gives left 0.25*100 + 0.75*0 = 25 and right 0.25*250 + 0.75*100 = 137.5. At the
		// last tab there is no next one, so the indicator stays put.
		if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
			View nextTab = tabsContainer.getChildAt(currentPosition + 1);
			lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
			lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
		}
		rectPaint.setColor(indicatorColor);
		canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			scrollToChild(position, positionOffset);
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// When scrolling stops, the strip snaps to the settled page with offset 0.
				scrollToChild(pager.getCurrentItem(), 0);
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Only a selection changes text colours; scrolling alone moves just the indicator.
			selectedPosition = position;
			updateTabStyles();
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setIndicatorHeight(int indicatorLineHeightPx) {
		this.indicatorHeight = indicatorLineHeightPx;
		invalidate();
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		this.underlineHeight = underlineHeightPx;
		invalidate();
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		// updateTabStyles also resets layout params, so switching expand mode reaches tabs that
		// already exist.
		updateTabStyles();
	}

	public void setTextSize(int textSizePx) {
		this.tabTextSize = textSizePx;
		updateTabStyles();
	}

	public void setTextColor(int textColor) {
		this.tabTextColor = textColor;
		updateTabStyles();
	}

	public void setSelectedTextColor(int textColor) {
		this.selectedTabTextColor = textColor;
		updateTabStyles();
	}

	public void setTypeface(Typeface typeface, int style) {
		this.tabTypeface = typeface;
		this.tabTypefaceStyle = style;
		updateTabStyles();
	}
}
