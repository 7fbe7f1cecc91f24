/*
 * Abstract banner contract: a subclass receives an activity, a grid position and a banner point in
 * initBannerAd, and implements show, close and release.
 */
package com.zennoza.unions.bannerads;

import android.app.Activity;

import com.zennoza.unions.JoyBannerAdPosition;

/**
 * Base for every banner platform.
 */
public abstract class JoyBannerAdAdapter {

	public abstract void initBannerAd(Activity act, JoyBannerAdPosition pos, String bannerpoint);

	public abstract void showBannerAd();

	public abstract void releaseBannerAd();

	public abstract void closeBannerAd();

	public abstract boolean getShowState();

}
