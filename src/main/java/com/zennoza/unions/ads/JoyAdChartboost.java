/*
 * Wraps the Chartboost SDK as a single shared adapter. initAd registers it with JoyAdAdapter only
 * when the app requests the INTERNET permission, the shared config holds both an app id and app
 * signatures, and the SDK class can be loaded. On every call, showAd runs the whole SDK sequence
 * on the UI thread. It obtains the shared Chartboost object, starts it with the stored credentials
 * and the delegate below, caches an interstitial and shows it. The delegate allows every request
 * and display and re-caches after a dismissal.
 */
package com.zennoza.unions.ads;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.zennoza.unions.mix.JoyAdCfgElement;

import java.util.ArrayList;

/**
 * for init chartboost interstitial sdk
 */
public class JoyAdChartboost extends JoyAdAdapter{
	
	private static final String TAG = "JoyAdChartboost";
	
	private Activity activity;
	private Chartboost chartboost;
    private String appId;
    private String appSignatures;
    /**
     * destoryAd nulls this so the next getInstance creates a new adapter; the Activity passed to
     * getInstance is used only on that first creation.
     */
    private static JoyAdChartboost mInstance = null;
    
	@Override
	public void destoryAd() {
		chartboost = null;
		activity = null;
		mInstance = null;
        Log.i(TAG,"destroy complete");
	}
	
	private JoyAdChartboost(Activity act) {
		activity = act;
	}
	
	public static  JoyAdChartboost getInstance(Activity act) {
		if (mInstance == null) {
			mInstance = new JoyAdChartboost(act);
		}
		return mInstance;
	}

	public void initAd(){
		Log.i(TAG,"start init ad");
		//check need paramters android.permission.INTERNET
		ArrayList<String> requiredList = new ArrayList<String>();
        requiredList.add("android.permission.INTERNET");
        boolean tmpResult = mPermissions.containsAll(requiredList);
        requiredList.clear();
        if(!tmpResult){
        	Log.e(TAG,"JoyAdChartboost not support!");
    		return;
        }
		//get chartboost need paramters
		if(mCfgSetAdKey.containsKey(PLATFORM_CHARTBOOST)){
			JoyAdCfgElement mCfg = mCfgSetAdKey.get(PLATFORM_CHARTBOOST);
			appId = mCfg.appId;
			appSignatures = mCfg.appSignatures;
		}
		
		// Both values are required; an empty string from a missing property counts as absent.
		if(appId == null || appId.equals("") || appSignatures == null || appSignatures.equals("")){
			Log.e(TAG,"JoyAdChartboost appId is not exist");
			return;
		}
		//check Chartboost sdk class
		try {
			Class.forName("com.chartboost.sdk.Chartboost");
		} catch (ClassNotFoundException e) {
			Log.e(TAG,"JoyAdChartboost sdk not found!");
			return;
		}
		
		//add support ad
		addSupportAd(PLATFORM_CHARTBOOST, this);
	}
	
	public void showAd(){
		activity.runOnUiThread(new Runnable() {
            public void run() {
                // The SDK object is fetched once and kept until destoryAd nulls it; onCreate and
                // onStart still run on every showAd call.
                if(chartboost == null)
                	chartboost = Chartboost.sharedChartboost();
                chartboost.onCreate(activity, appId, appSignatures, chartBoostDelegate);
                chartboost.onStart(activity);
                chartboost.cacheInterstitial();
                chartboost.showInterstitial();
            }
        });
	}
	
	public void resumeAd(){
		return;
	}
	
	/**
	 * Created along with the instance, so it is already set when showAd passes it to onCreate.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

		// Returning true here and in the request check lets the SDK fetch and show interstitials
		// at any location without further gating.
		@Override
        public boolean shouldDisplayInterstitial(String location)
        {
            Log.i(TAG,"SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
            return true;
        }
		@Override
        public boolean shouldRequestInterstitial(String location)
        {
            Log.i(TAG,"SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
            return true;
        }
		
		@Override	
		public boolean shouldDisplayLoadingViewForMoreApps() {return true;}
		@Override
		public boolean shouldRequestMoreApps() {return true;}
		@Override
		public boolean shouldDisplayMoreApps() {
			Log.i(TAG,"SHOULD DISPLAY MORE APPS?");
			return true;
		}
		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {return true;}
		
		// Returning false means clicks are not held back for an age-gate confirmation.
		@Override	
		public boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation callback) {
			return false;
		}

        @Override
        public void didCacheInterstitial(String location)
        {
        	Log.i(TAG,"INTERSTITIAL '" + location + "' CACHED");
        }
        @Override
        public void didCacheMoreApps()
        {
        	Log.i(TAG,"MORE APPS CACHED");
        }

        @Override
        public void didDismissInterstitial(String location)
        {
            // Immediately re-caches an interstitial
        	chartboost.cacheInterstitial(location);
        	Log.i(TAG,"INTERSTITIAL '" + location + "' DISMISSED");
        }
        @Override
        public void didDismissMoreApps()
        {
        	Log.i(TAG,"MORE APPS DISMISSED");
        }

        @Override
        public void didCloseInterstitial(String location)
        {
        	Log.i(TAG,"INSTERSTITIAL '" + location + "' CLOSED");
        }
        @Override
        public void didCloseMoreApps()
        {
        	Log.i(TAG,"MORE APPS CLOSED");
        }

        @Override
        public void didClickInterstitial(String location){
        	Log.i(TAG,"DID CLICK INTERSTITIAL '" + location + "'");
        }
        @Override
        public void didClickMoreApps()
        {
        	Log.i(TAG,"MORE APPS CLICKED");
        }

        @Override
        public void didShowInterstitial(String location)
        {
        	Log.i(TAG,"INTERSTITIAL '" + location + "' SHOWN");
        }
        @Override
        public void didShowMoreApps()
        {
        	Log.i(TAG,"MORE APPS SHOWED");
        }

        // Load and click failures are ignored without logging, so a failed interstitial simply
        // does not appear.
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error){}
        @Override
        public void didFailToLoadMoreApps(CBError.CBImpressionError error){}
        @Override
        public void didFailToRecordClick(String uri, CBError.CBClickError error){}

    };
   
}
