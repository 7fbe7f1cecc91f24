// Stand-in for the ads SDK's com.google.android.gms.ads.AdView: a plain coloured "Ad" view that loads at once, no network.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private AdSize mAdSize;
	private String mAdUnitId;
	private AdListener mAdListener;

	public AdView(Activity activity) {
		super(activity);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("Ad");
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public void destroy() {
		mAdListener = null;
	}

	/**
	 * Calls onAdLoaded at once on the caller's thread, with no request, unlike the real AdView.
	 */
	public void loadAd(AdRequest request) {
		if (mAdListener != null) {
			mAdListener.onAdLoaded();
		}
	}

}
