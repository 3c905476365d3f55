package com.brarono.social.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarono.social.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Page carousel: a CBLoopViewPager with a row of dot indicators over its bottom edge. It can turn
 * the pages by itself and reports taps with the page's position in the data.
 */
public class ConvenientBanner<T> extends RelativeLayout {

	public enum PageIndicatorAlign {
		CENTER_HORIZONTAL
	}

	private List<T> datas;
	private int[] pageIndicatorId;
	private ArrayList<ImageView> pointViews = new ArrayList<ImageView>();
	private CBPageChangeListener pageChangeListener;
	private CBPageAdapter<T> pageAdapter;
	private CBLoopViewPager viewPager;
	private LinearLayout loPageTurningPoint;
	private BannerItemClickListener onItemClickListener;
	private boolean canLoop = true;

	/**
	 * Runs on the looper of the thread that built the banner.
	 */
	private Handler handler = new Handler();
	private long autoTurningTime;
	// true from startTurning on; turning pauses while the banner is off the window
	private boolean turning;

	private final Runnable adSwitchTask = new Runnable() {
		@Override
		public void run() {
			// With no pages nothing moves, but the task still re-posts itself, so pages set later
			// start turning.
			if (pageAdapter != null && pageAdapter.getCount() > 0) {
				// Without looping the last page is followed by the first one.
				int page = (viewPager.getCurrentItem() + 1) % pageAdapter.getCount();
				viewPager.setCurrentItem(page);
			}
			// The task keeps re-posting itself until onDetachedFromWindow or startTurning removes
			// it.
			handler.postDelayed(adSwitchTask, autoTurningTime);
		}
	};

	public ConvenientBanner(Context context) {
		super(context);
		init(context);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		viewPager = new CBLoopViewPager(context);
		// The pager is added first, so the dots added after it are drawn on top.
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Every page view the pager gets reports a tap on the page shown.
		viewPager.setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				// The position is read at tap time, so a listener set later is still called and
				// gets the data index.
				child.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClickListener != null) {
							onItemClickListener.onItemClick(viewPager.getRealItem());
						}
					}
				});
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});

		loPageTurningPoint = new LinearLayout(context);
		loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pointParams.addRule(ALIGN_PARENT_BOTTOM);
		pointParams.bottomMargin = ScreenUtil.getInstance().dp2px(context, 10);
		addView(loPageTurningPoint, pointParams);
	}

	public ConvenientBanner setPages(BannerHolderCreator holderCreator, List<T> datas) {
		this.datas = datas;
		pageAdapter = new CBPageAdapter<T>(holderCreator, datas);
		viewPager.setAdapter(pageAdapter, canLoop);
		// The dots are rebuilt here only if setPageIndicator was called before.
		if (pageIndicatorId != null) {
			setPageIndicator(pageIndicatorId);
		}
		return this;
	}

	/**
	 * One dot per item: page_indicatorId[0] for the others, [1] for the page shown.
	 */
	public void setPageIndicator(int[] page_indicatorId) {
		pageIndicatorId = page_indicatorId;
		// Old dots go first, so calling this again does not add a second row.
		loPageTurningPoint.removeAllViews();
		pointViews.clear();
		// Before setPages there is no data; the ids are kept and setPages uses them.
		if (datas == null) {
			return;
		}
		int padding = ScreenUtil.getInstance().dp2px(getContext(), 3);
		for (int count = 0; count < datas.size(); count++) {
			ImageView pointView = new ImageView(getContext());
			pointView.setPadding(padding, 0, padding, 0);
			// The array needs at least two entries; [1] marks the page shown.
			pointView.setImageResource(count == viewPager.getRealItem() ? page_indicatorId[1] : page_indicatorId[0]);
			pointViews.add(pointView);
			loPageTurningPoint.addView(pointView);
		}
		pageChangeListener = new CBPageChangeListener(pointViews, page_indicatorId);
		// The dots are indexed by the position in the data, not by the looped page.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// This is the pager's only page listener; setting another one stops the dots
				// following the pages.
				pageChangeListener.onPageSelected(pageAdapter.getRealPosition(position));
			}
		});
	}

	public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
		LayoutParams layoutParams = (LayoutParams) loPageTurningPoint.getLayoutParams();
		if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
			// The rule is added on top of ALIGN_PARENT_BOTTOM from init.
			layoutParams.addRule(CENTER_HORIZONTAL);
		}
		// Setting the params back makes the new rule take effect.
		loPageTurningPoint.setLayoutParams(layoutParams);
		return this;
	}

	public void setPointViewVisible(boolean visible) {
		loPageTurningPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setManualPageable(boolean manualPageable) {
		viewPager.setManualPageable(manualPageable);
	}

	public void setCanLoop(boolean canLoop) {
		this.canLoop = canLoop;
		// Before setPages the mode is only stored. Afterwards the adapter is set again and the
		// banner jumps to its first page.
		if (pageAdapter != null) {
			viewPager.setAdapter(pageAdapter, canLoop);
		}
	}

	/**
	 * Turns to the next page every autoTurningTime ms, also when the pages are set later.
	 */
	public void startTurning(long autoTurningTime) {
		this.autoTurningTime = autoTurningTime;
		turning = true;
		// Removing first keeps one pending task when startTurning is called twice.
		handler.removeCallbacks(adSwitchTask);
		handler.postDelayed(adSwitchTask, autoTurningTime);
	}

	public void setOnItemClickListener(BannerItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Turning resumes on attach only after startTurning; detaching always stops it.
		if (turning) {
			handler.removeCallbacks(adSwitchTask);
			handler.postDelayed(adSwitchTask, autoTurningTime);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stopping here keeps the handler from turning a banner that is off the window.
		handler.removeCallbacks(adSwitchTask);
	}
}
