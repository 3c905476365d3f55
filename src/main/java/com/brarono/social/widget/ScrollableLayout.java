package com.brarono.social.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child is a header that scrolls away before the list of the page
 * shown does. The children below the header get the whole height, so once the header is off they
 * fill the layout. A downward drag brings the header back only when the list is at its top.
 */
public class ScrollableLayout extends LinearLayout {

	private final ScrollableFragmentHelper helper = new ScrollableFragmentHelper();
	/**
	 * maxY is the header's measured height, the whole scroll range. It is 0 with no header or a
	 * GONE one.
	 */
	private int maxY;
	private int touchSlop;
	private float downX;
	private float downY;
	private float lastY;

	public ScrollableLayout(Context context) {
		this(context, null);
	}

	public ScrollableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ScrollableFragmentHelper getHelper() {
		return helper;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View headView = getChildAt(0);
		maxY = 0;
		if (headView != null && headView.getVisibility() != GONE) {
			// UNSPECIFIED height lets the header take its full natural height whatever space is
			// left.
			measureChildWithMargins(headView, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
			// Example: given 800 with a 200 header, the layout measures 1000, so the rest fills
			// all 800 once scrolled by 200.
			maxY = headView.getMeasuredHeight();
		}
		// Taller than given by the header's height, which is what can scroll off.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				lastY = downY;
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(ev.getX() - downX);
				// Signed: negative means the finger moved up.
				float dy = ev.getY() - downY;
				// Mostly horizontal drags stay with the children, so pager swipes still work.
				if (Math.abs(dy) > touchSlop && Math.abs(dy) > dx) {
					// Up while the header is still (partly) shown; down while it is (partly) off and
					// the list is at its top.
					if ((dy < 0 && getScrollY() < maxY) || (dy > 0 && getScrollY() > 0 && helper.isTop())) {
						// Starts the scroll from here, so the first move does not jump by the slop
						// already travelled.
						lastY = ev.getY();
						return true;
					}
				}
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A finger moving up scrolls the content up; scrollTo clamps the result.
				scrollBy(0, (int) (lastY - ev.getY()));
				lastY = ev.getY();
				break;
		}
		// Once intercepted, every event of the gesture stays here.
		return true;
	}

	@Override
	public void scrollTo(int x, int y) {
		// scrollBy also lands here. Example: maxY 200, at 180, scrollBy 50 gives 200.
		super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
	}
}
