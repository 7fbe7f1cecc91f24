// Stand-in for the banner SDK's com.inmobi.monetization.IMBannerListener: the callbacks an IMBanner makes.
package com.inmobi.monetization;

import java.util.Map;

public interface IMBannerListener {

	public void onShowBannerScreen(IMBanner banner);

	public void onLeaveApplication(IMBanner banner);

	public void onDismissBannerScreen(IMBanner banner);

	public void onBannerRequestSucceeded(IMBanner banner);

	public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode);

	public void onBannerInteraction(IMBanner banner, Map<String, String> params);

}
