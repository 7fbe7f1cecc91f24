// Stand-in for the ads SDK's com.google.android.gms.ads.InterstitialAd: loads at once (no network) and shows a plain "Ad" dialog.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class InterstitialAd {

	private final Activity mActivity;
	private String mAdUnitId;
	private AdListener mAdListener;
	private boolean mLoaded = false;

	public InterstitialAd(Activity activity) {
		mActivity = activity;
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	/**
	 * This stub loads at once with no network and calls back on the caller's thread; the real SDK
	 * loads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		mLoaded = true;
		if (mAdListener != null) {
			mAdListener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	/**
	 * Shows the loaded ad once; a new load is needed for the next show.
	 */
	public void show() {
		// Unlike the real SDK, this stub makes no listener call when the dialog opens or closes.
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = new Dialog(mActivity);
				TextView text = new TextView(mActivity);
				text.setText("Ad");
				text.setTextColor(Color.WHITE);
				text.setBackgroundColor(Color.DKGRAY);
				text.setGravity(Gravity.CENTER);
				text.setMinHeight(300);
				text.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setContentView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				dialog.setCancelable(true);
				dialog.show();
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		});
	}

}
