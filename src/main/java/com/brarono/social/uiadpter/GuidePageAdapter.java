/*
 * Feeds a ViewPager with full-size pages, one for each drawable resource id in the given array.
 * Each page is a Fresco SimpleDraweeView loaded through FrescoUtils.loadResourceImage. Pages are
 * built on demand in instantiateItem and removed in destroyItem. The returned view itself serves
 * as the page key, which isViewFromObject checks by identity.
 */
package com.brarono.social.uiadpter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brarono.social.util.FrescoUtils;

public class GuidePageAdapter extends PagerAdapter {
    private Integer[] imageIds;

    public GuidePageAdapter(Integer[] imageIds) {
        this.imageIds = imageIds;
    }


    @Override
    public int getCount() {
        // A null array gives zero pages, so the pager has no positions to instantiate.
        return imageIds != null ? imageIds.length : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, so pages that leave the pager's range don't
        // pile up in the container.
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Unboxing the Integer throws a NullPointerException if the array holds a null entry.
        int imgResId = imageIds[position];

        SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
        
        FrescoUtils.loadResourceImage(imageView, imgResId);
        
        container.addView(imageView, new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT));
        
        return imageView;
    }
}
