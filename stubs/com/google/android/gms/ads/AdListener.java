// Stand-in for the ads SDK's com.google.android.gms.ads.AdListener: ad events, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

}
