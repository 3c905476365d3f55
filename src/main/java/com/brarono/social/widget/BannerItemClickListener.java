package com.brarono.social.widget;

/**
 * Told the position in the banner's data of the page that was tapped.
 */
public interface BannerItemClickListener {

	/**
	 * position is the index in the data, below its size even when the pages loop.
	 */
	void onItemClick(int position);
}
