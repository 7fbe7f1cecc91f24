// Stand-in for the interstitial SDK's com.chartboost.sdk.Chartboost: caches at once (no network) and shows a plain "Ad" dialog.
package com.chartboost.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Chartboost {

	private static final String DEFAULT_LOCATION = "Default";

	private static Chartboost sharedChartboost = null;

	private Activity mActivity;
	private String mAppId;
	private String mAppSignature;
	private ChartboostDelegate mDelegate;
	private boolean mCached = false;

	/** Asks the app to go on with a click held by the age gate. */
	public interface CBAgeGateConfirmation {
	}

	private Chartboost() {
	}

	public static Chartboost sharedChartboost() {
		if (sharedChartboost == null) {
			sharedChartboost = new Chartboost();
		}
		return sharedChartboost;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		mActivity = activity;
		mAppId = appId;
		mAppSignature = appSignature;
		mDelegate = delegate;
	}

	public void onStart(Activity activity) {
		mActivity = activity;
	}

	public void cacheInterstitial() {
		cacheInterstitial(DEFAULT_LOCATION);
	}

	/**
	 * This stub marks the ad cached at once and calls didCacheInterstitial on the caller's thread,
	 * with no download. The real SDK downloads and calls back later. A single flag also ignores
	 * the location, which the real SDK tracks separately.
	 */
	public void cacheInterstitial(String location) {
		mCached = true;
		mDelegate.didCacheInterstitial(location);
	}

	/**
	 * Shows the cached interstitial when the delegate allows it; it must be cached again for the
	 * next show.
	 */
	public void showInterstitial() {
		final String location = DEFAULT_LOCATION;
		if (!mCached || !mDelegate.shouldDisplayInterstitial(location)) {
			return;
		}
		mCached = false;
		final ChartboostDelegate delegate = mDelegate;
		final Activity activity = mActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = new Dialog(activity);
				TextView text = new TextView(activity);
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
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface d) {
						delegate.didDismissInterstitial(location);
					}
				});
				dialog.show();
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				delegate.didShowInterstitial(location);
			}
		});
	}

}
