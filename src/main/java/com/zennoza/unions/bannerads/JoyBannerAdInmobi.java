/*
 * Shows an InMobi banner over the host activity, following the same init, show and release flow as
 * the AdMob adapter but using the "inmobi_appid" property. showBannerAd runs on the UI thread,
 * where it finds or creates the transparent full-screen container with id 4096. It then adds a
 * banner built by getAdView, which initializes the SDK, starts the load and attaches a listener
 * that shows or hides the banner by result. No field keeps the banner, so each show adds another
 * view to the container. Only releaseBannerAd removes them, all at once.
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
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * @info The inclusion of banner advertising support for inmobi
 */
public class JoyBannerAdInmobi extends JoyBannerAdAdapter
{
	private String TAG = "JoyBannerAdInmobi";
	private WeakReference<Activity> mActivityReference;
	private Context mAppContext;
	
	private FrameLayout frameLayout;
	private FrameLayout.LayoutParams bannerLayoutParams;
	
	private String mAppId;
	private JoyBannerAdPosition mPosition;

	@Override
	public void initBannerAd(final Activity act, JoyBannerAdPosition pos, String bannerpoint)
	{
		mPosition = pos;
		mActivityReference = new WeakReference<Activity>(act);
		mAppContext = act.getApplicationContext();
		mAppId = PropertyUtil.getProperty(mAppContext, "inmobi_appid", "");
		
		if("".equals(mAppId))
		{
			Log.e(TAG, "AppId is not exist");
		}
		else
		{
			try 
			{
				// This checks at runtime that the InMobi SDK is on the classpath. On failure it
				// logs and returns, with the fields above already set.
				Class.forName("com.inmobi.commons.InMobi");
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
		final Activity activity = mActivityReference.get();
		if (activity != null)
		{
			activity.runOnUiThread(new Runnable() 
			{				
				public void run()
				{	
					// This id is shared with the AdMob adapter, so a container created by either
					// one is reused.
					frameLayout = activity.findViewById(4096);
					if(frameLayout == null)
					{
						frameLayout = new FrameLayout(activity);
						frameLayout.setId(4096);
						frameLayout.setBackgroundColor(0);
						activity.addContentView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));	
					}
					
					IMBanner bannerAdView = getAdView(activity);
					float density = mAppContext.getResources().getDisplayMetrics().density;
					// These truncated pixel sizes replace the params set inside getAdView. At
					// density 1.33 the width is 425 px here against 426 px there.
					bannerLayoutParams = new FrameLayout.LayoutParams((int)(320 * density), (int)(50 * density));
					frameLayout.addView(bannerAdView, bannerLayoutParams);
					
					// Gravity is changed after addView, so updateViewLayout is needed to apply it.
					bannerLayoutParams.gravity = getGravity();			
					frameLayout.updateViewLayout(bannerAdView, bannerLayoutParams);
					
					frameLayout.setVisibility(View.VISIBLE);	
					Log.i(TAG, "Show banner complete");
				}
			});
		}	
	}
	
	/**
	 * Builds and starts loading one banner. Its size is 320x50 dp in pixels, rounded to nearest by
	 * adding 0.5 before the cast; density 1.5 gives 480x75.
	 */
	private IMBanner getAdView(Activity activity)
	{
		float scale = activity.getResources().getDisplayMetrics().density;
		int width = (int)(320*scale+0.5f);
		int height = (int)(50*scale+0.5f);	
		// The listener does more than log: on success it makes the banner visible, and on failure
		// it hides only the banner while the container stays visible.
		IMBannerListener adBannerListener = new IMBannerListener() 
		{
			@Override
			public void onShowBannerScreen(IMBanner ref) 
			{
				Log.i(TAG, "onShowBannerScreen");
			}
			
			@Override
			public void onLeaveApplication(IMBanner ref) 
			{
				Log.i(TAG, "onLeaveApplication");
			}

			@Override
			public void onDismissBannerScreen(IMBanner ref) 
			{
				Log.i(TAG, "onDismissBannerScreen");
			}

			@Override
			public void onBannerRequestSucceeded(IMBanner ref) 
			{
				Log.i(TAG, "onBannerRequestSucceeded");
				ref.setVisibility(View.VISIBLE);
			}

			@Override
			public void onBannerRequestFailed(IMBanner ref, IMErrorCode errorCode) 
			{
				Log.i(TAG, "onBannerRequestFailed:"+errorCode);
				ref.setVisibility(View.GONE);
			}

			@Override
			public void onBannerInteraction(IMBanner ref, Map<String, String> params) 
			{
				Log.i(TAG, "onBannerInteraction");
			}
		};
		// The SDK is initialized with the app id each time a banner is built, before the banner
		// that uses the same id.
		InMobi.initialize(activity, mAppId);	
		IMBanner adView = new IMBanner(activity, mAppId,15);
		adView.setId(4097);
		adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
		adView.setIMBannerListener(adBannerListener);
		adView.loadBanner();
			
		// Gravity here matches the value showBannerAd sets later, but those later params replace
		// these once the view is added.
		FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(width, height);
		adViewParams.gravity = getGravity();
		adView.setLayoutParams(adViewParams);
		
		return adView;		
	}

	/**
	 * Same mapping as in the AdMob adapter: unlisted positions keep top-left, and POS_MID_MID
	 * gives CENTER.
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
		if(mActivityReference!=null)
		{
			Activity activity = mActivityReference.get();
			if (activity != null)
			{
				activity.runOnUiThread(new Runnable() 
				{				
					public void run()
					{	
						try
						{
							frameLayout.setVisibility(View.GONE);
							// This removes every banner added by earlier shows; the adapter keeps
							// no reference to any of them.
							frameLayout.removeAllViews();
							Log.i(TAG, "Close banner complete");
						}
						catch(Exception e){}						
					}
				});
			}
		}
	}

	/**
	 * Hides the container only, leaving its banners attached, and is not posted to the UI thread.
	 */
	@Override
	public void closeBannerAd() 
	{
		frameLayout.setVisibility(View.GONE);
	}

	/**
	 * Always true, independent of whether anything is shown.
	 */
	@Override
	public boolean getShowState() 
	{
		return true;
	}
}
