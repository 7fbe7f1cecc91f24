package com.zennoza.unions.ads;

/**
 * One interstitial ad platform.
 */
public interface IJoyAd {

	/**
	 * initAd comes before showAd; JoyAdPlayhaven registers itself from initAd.
	 */
	public void initAd();

	public void showAd();

	public void destoryAd();

}
