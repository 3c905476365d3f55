package com.brarono.social.widget;

/**
 * Makes a new Holder for each banner page view that CBPageAdapter builds.
 */
public interface BannerHolderCreator {

	/**
	 * Each Holder keeps the view it created, so one Holder cannot serve two pages.
	 */
	Object createHolder();
}
