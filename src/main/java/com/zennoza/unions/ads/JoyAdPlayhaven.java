package com.zennoza.unions.ads;

import android.app.Activity;
import android.util.Log;

import com.zennoza.unions.mix.JoyAdCfgElement;

/**
 * for init playhaven interstitial sdk; no PlayHaven library is in the build, so initAd stops at
 * the sdk check and this platform never registers
 */
public class JoyAdPlayhaven extends JoyAdAdapter{

	private static final String TAG = "JoyAdPlayhaven";

	private Activity activity;
	private String appToken;
	private String appSecret;
	private String placement;
	private static JoyAdPlayhaven mInstance = null;

	@Override
	public void destoryAd() {
		activity = null;
		// With the instance cleared, the next getInstance builds a new one with the new activity.
		mInstance = null;
		Log.i(TAG,"destroy complete");
	}

	private JoyAdPlayhaven(Activity act) {
		activity = act;
	}

	/**
	 * The first activity passed is kept until destoryAd.
	 */
	public static JoyAdPlayhaven getInstance(Activity act) {
		if (mInstance == null) {
			mInstance = new JoyAdPlayhaven(act);
		}
		return mInstance;
	}

	public void initAd(){
		Log.i(TAG,"start init ad");
		//get playhaven need paramters
		if(mCfgSetAdKey.containsKey(PLATFORM_PLAYHAVEN)){
			JoyAdCfgElement mCfg = mCfgSetAdKey.get(PLATFORM_PLAYHAVEN);
			appToken = mCfg.appToken;
			appSecret = mCfg.appSecret;
			placement = mCfg.placement;
		}

		if(appToken == null || appToken.equals("") || appSecret == null || appSecret.equals("")
				|| placement == null || placement.equals("")){
			Log.e(TAG,"JoyAdPlayhaven token, secret or placement is not exist");
			return;
		}
		//check playhaven sdk class
		try {
			// Looked up by name so that this compiles without the sdk. If the class is missing,
			// init returns before addSupportAd.
			Class.forName("com.playhaven.src.publishersdk.content.PHPublisherContentRequest");
		} catch (ClassNotFoundException e) {
			Log.e(TAG,"JoyAdPlayhaven sdk not found!");
			return;
		}

		//add support ad
		addSupportAd(PLATFORM_PLAYHAVEN, this);
	}

	public void showAd(){
		// Not reached: the platform registers only with its sdk, which the build lacks.
		Log.w(TAG,"No PlayHaven sdk to show placement '" + placement + "' in " + activity);
	}

	public void resumeAd(){
		return;
	}

}
