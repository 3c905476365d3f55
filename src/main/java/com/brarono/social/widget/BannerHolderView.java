package com.brarono.social.widget;

import android.content.Context;
import android.view.View;

import com.brarono.social.bean.AdverBean;
import com.brarono.social.util.FrescoUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Banner page showing an advert's picture.
 */
public class BannerHolderView implements Holder<AdverBean> {

	private SimpleDraweeView imageView;

	@Override
	public View createView(Context context) {
		// The view is kept so that bindData, called later for the same page, can load into it; it
		// must run first.
		imageView = new SimpleDraweeView(context);
		return imageView;
	}

	@Override
	public void bindData(Context context, int position, AdverBean data) {
		// An advert without a picture shows the banner placeholder.
		FrescoUtils.loadImage(imageView, data.getImgUrl());
	}
}
