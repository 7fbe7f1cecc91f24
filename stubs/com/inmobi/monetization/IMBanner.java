// Stand-in for the banner SDK's com.inmobi.monetization.IMBanner: a plain coloured "Ad" view that loads at once, no network.
package com.inmobi.monetization;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class IMBanner extends TextView {

	private final String mAppId;
	private final int mAdSize;
	private IMBannerListener mListener;

	public IMBanner(Activity activity, String appId, int adSize) {
		super(activity);
		mAppId = appId;
		mAdSize = adSize;
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("Ad");
	}

	public void setIMBannerListener(IMBannerListener listener) {
		mListener = listener;
	}

	public void loadBanner() {
		if (mListener != null) {
			// Succeeds before loadBanner returns, unlike InMobi.
			mListener.onBannerRequestSucceeded(this);
		}
	}

}
