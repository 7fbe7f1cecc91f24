/*
 * Shows an AdMob banner over the host activity. initBannerAd stores the position, a weak reference
 * to the activity and the ad unit id read from the "admob_id" property. showBannerAd then works on
 * the UI thread: it finds or creates a transparent full-screen FrameLayout with id 4096, swaps in
 * a new AdView and aligns it by position. releaseBannerAd removes and destroys the banner, while
 * closeBannerAd only hides the container. When the activity has been collected, show and release
 * do nothing.
 */
package com.zennoza.unions.bannerads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.zennoza.unions.JoyBannerAdPosition;
import com.zennoza.unions.util.PropertyUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

/**
 * @info The inclusion of banner advertising support for admob
 */
public class JoyBannerAdAdmob extends JoyBannerAdAdapter
{
	private String TAG = "JoyBannerAdAdmob";
	private WeakReference<Activity> mActivityReference;
	private Context mAppContext;
	
	private FrameLayout frameLayout;
	private FrameLayout.LayoutParams bannerLayoutParams;
	
	private AdView mAdView;
	private AdRequest mAdRequest;
	
	private String mAppId;
	private JoyBannerAdPosition mPosition;

	@Override
	public void initBannerAd(final Activity act, JoyBannerAdPosition pos, String bannerpoint)
	{
        Log.e(TAG, "initBannerAd111");
		mPosition = pos;
		mActivityReference = new WeakReference<Activity>(act);
		mAppContext = act.getApplicationContext();
		// A missing property comes back as the default, and the check below reports it as not
		// configured.
		mAppId = PropertyUtil.getProperty(mAppContext, "admob_id", "");
		
		if("".equals(mAppId))
		{
			Log.e(TAG, "AppId is not exist");
		}
		else
		{
			try 
			{
				// This checks at runtime that the Google ads SDK is on the classpath. On failure
				// it only logs and returns; the fields above stay assigned either way.
				Class.forName("com.google.android.gms.ads.AdView");
			} 
			catch (ClassNotFoundException e) 
			{
				Log.e(TAG, "Exception:"+e.getMessage());
				return;
			}
						
			Log.i(TAG, "Init success");
		}
	}

	@Override
	public void showBannerAd() 
	{
		Log.i(TAG, "showBannerAd()");
		final Activity activity = mActivityReference.get();
		if (activity != null)
		{
			activity.runOnUiThread(new Runnable() 
			{				
				public void run()
				{	
					// The JoyBannerAdInmobi adapter uses the same id 4096, so either adapter may
					// reuse a container the other created.
					frameLayout = activity.findViewById(4096);
					if(frameLayout == null)
					{
						frameLayout = new FrameLayout(activity);
						frameLayout.setId(4096);
						frameLayout.setBackgroundColor(0);
						// The container matches the parent in both directions so that gravity can
						// place the banner anywhere on screen. Colour 0 makes it fully
						// transparent.
						activity.addContentView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));	
					}
					
					// Each call builds a new AdView; the one from an earlier show is removed and
					// destroyed first, so banners do not stack.
					if (mAdView != null)
					{
						frameLayout.removeView(mAdView);
						mAdView.destroy();
					}
					mAdView = new AdView(activity);
					mAdView.setAdSize(AdSize.BANNER);
					mAdView.setAdUnitId(mAppId);
					mAdView.setAdListener(new AdListener() 
					{
						@Override
						public void onAdFailedToLoad(int errorCode) 
						{
							Log.e(TAG, "Ad Failed To Load");
						}

						@Override
						public void onAdLoaded() 
						{
							Log.e(TAG, "Ad Loaded");
						}
					});
					
					
					
					AdRequest.Builder requestBuilder = new AdRequest.Builder();
					String testDevice = PropertyUtil.getProperty(mAppContext, "admob_test_device", "");
					// The test device is added only when the property is set.
					if(!"".equals(testDevice))
					{
						requestBuilder.addTestDevice(testDevice);
					}
					mAdRequest =requestBuilder.build();
					
					float density = mAppContext.getResources().getDisplayMetrics().density;
					// The 320x50 dp banner size is converted to pixels with truncation; density
					// 2.0 gives 640x100 px.
					bannerLayoutParams = new FrameLayout.LayoutParams((int)(320 * density), (int)(50 * density));
					frameLayout.addView(mAdView, bannerLayoutParams);
					

					// Gravity is set after addView, so the updateViewLayout call below is what
					// applies it to the attached view.
					bannerLayoutParams.gravity = getGravity();	
					mAdView.loadAd(mAdRequest);
					frameLayout.updateViewLayout(mAdView, bannerLayoutParams);
					frameLayout.setVisibility(View.VISIBLE);	
					Log.i(TAG, "Show banner complete");
				}
			});
		}	
	}
	
	/**
	 * Maps the stored position to Gravity flags, falling back to top-left for any value not
	 * listed; POS_MID_BOTTOM, for example, yields BOTTOM | CENTER_HORIZONTAL.
	 */
	private int getGravity()
	{
		int g = Gravity.TOP | Gravity.LEFT;		
		switch (mPosition)
		{
			case POS_LEFT_TOP: g = Gravity.TOP | Gravity.LEFT; break;
			case POS_MID_TOP: g = Gravity.TOP | Gravity.CENTER_HORIZONTAL; break;
			case POS_RIGHT_TOP: g = Gravity.TOP | Gravity.RIGHT; break;
			
			case POS_LEFT_MID: g = Gravity.CENTER_VERTICAL | Gravity.LEFT; break;
			case POS_MID_MID: g = Gravity.CENTER; break;
			case POS_MID_RIGHT: g = Gravity.CENTER_VERTICAL | Gravity.RIGHT; break;
			
			case POS_LEFT_BOTTOM: g = Gravity.BOTTOM | Gravity.LEFT; break;
			case POS_MID_BOTTOM: g = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL; break;
			case POS_RIGHT_BOTTOM: g = Gravity.BOTTOM | Gravity.RIGHT; break;
		}
		
		return g;
	}

	@Override
	public void releaseBannerAd() 
	{		
		// The reference is still null when initBannerAd never ran.
		if(mActivityReference!=null)
		{
			Activity activity = mActivityReference.get();
			if (activity != null)
			{
				activity.runOnUiThread(new Runnable() 
				{				
					public void run()
					{	
						// Any exception is swallowed here, including one from frameLayout being
						// null when show never ran.
						try
						{
							frameLayout.setVisibility(View.GONE);
							frameLayout.removeAllViews();
							if (mAdView != null)
							{
								mAdView.destroy();
								// Already removed and destroyed, so the next show has nothing to release.
								mAdView = null;
							}
							Log.i(TAG, "Close banner complete");
						}
						catch(Exception e){}						
					}
				});
			}
		}
	}

	/**
	 * Hides the container without removing or destroying the banner, and runs on the caller's
	 * thread rather than being posted to the UI thread.
	 */
	@Override
	public void closeBannerAd() 
	{
		frameLayout.setVisibility(View.GONE);
	}

	/**
	 * Always returns true, whatever the container's visibility.
	 */
	@Override
	public boolean getShowState() 
	{
		return true;
	}
}
