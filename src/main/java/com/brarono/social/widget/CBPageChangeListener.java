/*
 * Page change listener for a banner's dot indicators. When a page is selected, the matching
 * indicator image gets indicatorResources[1] and every other one gets indicatorResources[0]. All
 * three callbacks are then passed on to an optional delegate set through setDelegate. The resource
 * array therefore needs at least two entries, and a selected index must be a valid indicator
 * index.
 */
package com.brarono.social.widget;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

public class CBPageChangeListener implements ViewPager.OnPageChangeListener {

    private ViewPager.OnPageChangeListener delegate;
    private ArrayList<ImageView> indicators;
    private int[] indicatorResources;


    public CBPageChangeListener(ArrayList<ImageView> indicators, int[] indicatorResources){
        this.indicators = indicators;
        this.indicatorResources = indicatorResources;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(delegate!=null){
            delegate.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(delegate!=null){
            delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int index) {
        // Example with 4 indicators and index 2: indicator 2 gets the selected image and
        // indicators 0, 1 and 3 get the normal one. An empty list changes nothing.
        for (int i = 0; i < indicators.size(); i++) {
            indicators.get(index).setImageResource(indicatorResources[1]);
            if (index != i) {
                indicators.get(i).setImageResource(indicatorResources[0]);
            }
        }
        // The delegate is called after the indicators are updated, so it sees the new highlight.
        if(delegate!=null){
            delegate.onPageSelected(index);
        }
    }

    public void setDelegate(ViewPager.OnPageChangeListener delegate) {
        this.delegate = delegate;
    }
}
