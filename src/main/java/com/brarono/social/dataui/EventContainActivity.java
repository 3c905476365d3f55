/*
 * Screen that shows four event list fragments in a swipeable pager under a tab strip, with a back
 * image and a title. onCreate inflates the layout and binds the views through Butter Knife. It
 * then builds the fragment list and gives the titles and fragments to a PagerSlidingAdapter on the
 * pager, which the tab strip then follows. A click on the back image calls onBackPressed. The
 * IObjModeView callbacks have empty bodies.
 */
package com.brarono.social.dataui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.social.R;
import com.brarono.social.util.ScreenUtil;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.bean.IObjModeView;
import com.brarono.social.util.bean.ObjModeBean;
import com.brarono.social.widget.PagerSlidingAdapter;
import com.brarono.social.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class EventContainActivity extends TranSlucentActivity implements IObjModeView {

	@BindView(R.id.tabs)
	PagerSlidingTabStrip mTabs;
	@BindView(R.id.pager)
	ViewPager mPager;
	private PagerSlidingAdapter mPagerAdapter;

	private ArrayList<Fragment> mFragments;
	private String[] mTitles;
	@BindView(R.id.back_img)
	ImageView mBackImg;
	@BindView(R.id.common_title_text)
	TextView mCommonTitleText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventcontain);
		// Must come after setContentView, because binding looks the views up in the inflated
		// layout, and every later line uses the bound fields.
		ButterKnife.bind(this);

		mCommonTitleText.setText(R.string.event);

		mFragments = new ArrayList<>();
		// The indices fix the tab order. The titles from tab_store_title are paired with these
		// fragments by position, so the array order has to match this list.
		mFragments.add(0, EventTListFragment.newInstance());
		mFragments.add(1, EventSListFragment.newInstance());
		mFragments.add(2, EventBListFragment.newInstance());
		mFragments.add(3, EventMListFragment.newInstance());
		// All three callbacks of this listener are empty, so a page change does nothing extra
		// here.
		mTabs.setOnPageChangeListener(new PageChangeListener());
		mTitles = this.getResources().getStringArray(R.array.tab_store_title);
		mPagerAdapter = new PagerSlidingAdapter(getSupportFragmentManager(), mTitles, mFragments);
		mPager.setAdapter(mPagerAdapter);
		// A limit equal to the fragment count (4) keeps every page's view alive. Swiping therefore
		// does not destroy a page and run its onCreateView again, which for the list fragments
		// would repeat their initial load.
		mPager.setOffscreenPageLimit(mFragments.size());
		mTabs.setViewPager(mPager);
		mPager.setCurrentItem(0);
		ScreenUtil.applyTabStripStyle(this, mTabs);
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
		}
	}

	@Override
	public void showData(ObjModeBean bean) {

	}

	@Override
	public void loadDataOKWithCode(int resultCode, ObjModeBean bean) {

	}

	@Override
	public void loadDataFailureWithCode(int resultCode, String errorMsg) {

	}

	@OnClick(R.id.back_img)
	public void onClick(View view) {
		// Only back_img is handled; any other view id falls through with no action.
		switch (view.getId()) {
			case R.id.back_img:
				onBackPressed();
				break;

		}
	}

}
