// Stand-in for the interstitial SDK's com.chartboost.sdk.ChartboostDelegate: the callbacks Chartboost makes.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public interface ChartboostDelegate {

	public boolean shouldDisplayInterstitial(String location);

	public boolean shouldRequestInterstitial(String location);

	public boolean shouldDisplayLoadingViewForMoreApps();

	public boolean shouldRequestMoreApps();

	public boolean shouldDisplayMoreApps();

	public boolean shouldRequestInterstitialsInFirstSession();

	public boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation callback);

	public void didCacheInterstitial(String location);

	public void didCacheMoreApps();

	public void didDismissInterstitial(String location);

	public void didDismissMoreApps();

	/**
	 * The stub Chartboost never makes this call or didClickInterstitial; the real SDK reports
	 * closes and clicks.
	 */
	public void didCloseInterstitial(String location);

	public void didCloseMoreApps();

	public void didClickInterstitial(String location);

	public void didClickMoreApps();

	public void didShowInterstitial(String location);

	public void didShowMoreApps();

	public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

	public void didFailToLoadMoreApps(CBError.CBImpressionError error);

	public void didFailToRecordClick(String uri, CBError.CBClickError error);

}
