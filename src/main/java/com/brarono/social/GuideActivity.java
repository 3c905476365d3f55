/*
 * Shows a one-time introduction of three image pages before the home screen. onCreate makes the
 * status bar translucent, sets the layout and binds the views, then checkFirstLaunch reads the
 * has_show_guide preference. On first run it stores false and shows the pages; otherwise it opens
 * MainActivity and finishes. The enter button appears only while the last page is in place, and
 * tapping it opens MainActivity with a slide transition and finishes this activity.
 */
package com.brarono.social;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarono.social.uiadpter.GuidePageAdapter;
import com.brarono.social.util.TranSlucentActivity;
import com.brarono.social.util.PreferenceUtils;
import com.brarono.social.util.StatusBarUtil;
import com.brarono.social.util.CommonUtil;

public class GuideActivity extends TranSlucentActivity {

    @BindView(R.id.btn_enter)
    TextView btnEnter;

    private GuidePageAdapter guideAdapter;
    private Integer[] guideImages;
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_guide);

        // Binding comes before checkFirstLaunch because showGuidePages uses vpGuide and btnEnter.
        ButterKnife.bind(this);
        checkFirstLaunch();
    }

    private void checkFirstLaunch() {
        // Defaults to true, so a fresh install with no stored value counts as a first launch.
        boolean isFirst = PreferenceUtils.getBooleanPreference(GuideActivity.this, "has_show_guide", true);
        // If the guide was already seen (the splash comes here on a later start without network),
        // it goes straight on to the home screen.
        if (isFirst) {
            // The flag is stored before the pages are shown, so leaving halfway through the guide
            // still counts as having seen it.
            PreferenceUtils.putValue(GuideActivity.this, "has_show_guide", false);
            showGuidePages();
        } else {
            startActivity(new Intent(GuideActivity.this, MainActivity.class));
            GuideActivity.this.finish();
        }
    }

    private void showGuidePages() {
        // Only this path makes the pager visible.
        vpGuide.setVisibility(View.VISIBLE);
        guideImages = new Integer[]{
                R.mipmap.guide1,
                R.mipmap.guide2,
                R.mipmap.guide3
        };
        guideAdapter = new GuidePageAdapter(guideImages);
        vpGuide.setAdapter(guideAdapter);
        vpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the left-hand page during a swipe. With three images the
                // button shows only at position 2, and it hides as soon as a swipe back from the
                // last page begins.
                if (position == guideImages.length - 1) {
                    btnEnter.setVisibility(View.VISIBLE);
                } else {
                    btnEnter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(GuideActivity.this, MainActivity.class);
                startActivity(homeIntent);
                CommonUtil.slideForward(GuideActivity.this);
                // Finishing takes the guide off the back stack, so pressing back from the home
                // screen does not return here.
                GuideActivity.this.finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
