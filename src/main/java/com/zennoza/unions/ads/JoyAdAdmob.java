/*
 * Wraps a Google Mobile Ads interstitial as a single shared adapter. initAd reads the admob app id
 * from the shared config, confirms the ads SDK class can be loaded, and registers the adapter. It
 * then prepares a request and an interstitial whose listener shows the ad as soon as it loads.
 * showAd therefore only starts a load on the main thread, and display happens in the listener.
 */
package com.zennoza.unions.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zennoza.unions.mix.JoyAdCfgElement;
import com.zennoza.unions.util.PropertyUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * for init admob interstitial sdk
 */
public class JoyAdAdmob extends JoyAdAdapter{
	
	private static final String TAG = "JoyAdAdmob";
	
	private Activity activity;
	private String mAppId;
	/**
	 * Shared instance; destoryAd nulls it so the next getInstance builds a fresh adapter.
	 */
	private static JoyAdAdmob mInstance = null;
	private InterstitialAd mInterstitialAd;
	private Context mAppContext;
	private AdRequest mAdRequest;
	private AdListener mAdListener;
	
	@Override
	public void destoryAd() {
		activity = null;
		mInstance = null;
        Log.i(TAG,"destroy complete");
	}
	
	private JoyAdAdmob(Activity act) {
		activity = act;
		mAppContext = activity.getApplicationContext();
	}

	/**
	 * The Activity argument is used only when the instance is first created; later calls return
	 * the existing adapter unchanged.
	 */
	public static  JoyAdAdmob getInstance(Activity act) {
		if (mInstance == null) {
			mInstance = new JoyAdAdmob(act);
		}
		return mInstance;
	}

	public void initAd(){
		Log.i(TAG,"start init ad");
		//get admob need paramters
		if(mCfgSetAdKey.containsKey(PLATFORM_ADMOB)){
			JoyAdCfgElement mCfg = mCfgSetAdKey.get(PLATFORM_ADMOB);
			mAppId = mCfg.appId;
		}
		
		if(mAppId == null || mAppId.equals("")){
			Log.e(TAG,"appId is not exist");
			return;
		}
		//check admob sdk class
		try {
			Class.forName("com.google.android.gms.ads.InterstitialAd");
		} catch (ClassNotFoundException e) {
			Log.e(TAG,"JoyAdAdmob sdk not found!");
			return;
		}
		
		//add support ad
		addSupportAd(PLATFORM_ADMOB, this);
		
		mAdListener = new AdListener() {		
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Log.e(TAG,"Ad Failed To Load");
			}			
			@Override
			public void onAdLoaded() {
				// Each successful load is shown at once, so every showAd call leads to a fresh
				// load followed by a display.
				if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                    Log.w(TAG,"Show Interstitial Ad:" + this);      
				}
			}
		};			
		//create new ad request
		AdRequest.Builder mRequestBuilder = new AdRequest.Builder(); 
		//set test device ID to dispay demo
		String testDevice = PropertyUtil.getProperty(mAppContext, "admob_test_device", "");
		if(!"".equals(testDevice))
			mRequestBuilder = mRequestBuilder.addTestDevice(testDevice);
		mAdRequest = mRequestBuilder.build();
		//create new interstitial ads
        if (activity != null) {
            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(mAppId);
            mInterstitialAd.setAdListener(mAdListener);
        }
        Log.i(TAG,"Init success");
	}
	
	public void showAd(){
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
		    @Override
		    public void run() {
                mInterstitialAd.loadAd(mAdRequest);
		    }
		});
	}
	
	public void resumeAd(){
		return;
	}
   
}
