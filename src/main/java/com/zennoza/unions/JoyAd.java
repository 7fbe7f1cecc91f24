/*
 * Sets up the ad platforms on a background thread and, for each named game moment, either opens a
 * store or web page, shows an interstitial through an adapter, or remembers the request until
 * set-up ends. initAd needs a network connection to start set-up, but it may show the promotion
 * icon either way. showAd and the end of the set-up thread share the object's lock, so a request
 * made during set-up is replayed once it completes. getProps hands out a configured coin reward at
 * most once every three minutes, tracked in shared preferences.
 */
package com.zennoza.unions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.zennoza.promotion.Promotion;
import com.zennoza.unions.ads.JoyAdAdapter;
import com.zennoza.unions.ads.JoyAdAdmob;
import com.zennoza.unions.ads.JoyAdChartboost;
import com.zennoza.unions.ads.JoyAdPlayhaven;
import com.zennoza.unions.mix.JoyCommonFunc;
import com.zennoza.unions.util.PropertyUtil;
import com.zennoza.unions.util.UnionsUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class JoyAd {
	
	protected final static String TAG = "JoyAd";
	private WeakReference<Activity> mActivityRef;
	
	private static final boolean IS_DEMO = false;
	private final static String VERSION = "zennoza v2.0.4";
	
	private String memoryAdType = null;	
	private boolean isInitialized = false;
	private boolean isInitialing =false;

	/**
	 * Reward returned by the last getProps call; reset to 0 at the start of each call.
	 */
	int rcoin = 0;
	
	public void initAd(Activity act) {
		
		// Replaced on every call, even when set-up is done or running, so later work uses the
		// newest activity.
		mActivityRef =new WeakReference<Activity>(act);
		if (isInitialized || isInitialing==true) {
			return ;
		}
		isInitialized = false;
		isInitialing=true;
		// 初始化广告
		// 判断网络
		if (JoyCommonFunc.isNetworkAvaliable(mActivityRef.get())) {
			// Config and platform set-up run off the UI thread, and isInitialized stays false
			// until they return, so showAd stores requests meanwhile.
			new Thread() {
				public void run() {
					Log.i(TAG, ">>>>>>>> Start init ad <<<<<<<<");
					Log.i(TAG, "Current sdk version:" + VERSION);

					// Init config
					JoyAdAdapter.initConfig(mActivityRef.get());
					// 初始化广告平台
					initAllAdPlatform();

					// Under the same lock as showAd, so a type remembered there is not lost.
					synchronized (JoyAd.this) {
						isInitialized = true;
						isInitialing=false;
						Log.w(TAG, "Init ad complete");
						// Each request made during set-up overwrites memoryAdType, so only the
						// last one is replayed.
						if (memoryAdType != null) {
							showAd(memoryAdType);
							memoryAdType = null;
						}
					}
				}
			}.start();
			String url = "http://adconfig.gamehub.example/pop/putstats";
			// Sends a stats request with the phone info as its query; it runs while the set-up
			// thread is still working.
			UnionsUtil.noticeServer(
					(new StringBuilder(String.valueOf(url))).append("?")
							.append(UnionsUtil.getPhoneInfo(mActivityRef.get()))
							.toString(), "GET");
		} else {
			Log.e(TAG, "Network id unavaliable");
			// Not initialising, so a later call can try again.
			isInitialing=false;
		}
		// Runs whether or not the network check passed.
		showPrize();
		
		
	}
	
	/**
	 * Shows the icon only when promotion_auto_show is exactly true. The position defaults to 3
	 * (middle left) when promotion_position is missing or not a number.
	 */
	private void showPrize() {
		//促销广告是否显示
		String autoload = PropertyUtil.getProperty(mActivityRef.get(),
				"promotion_auto_show", "false");
		Log.i(TAG, "Auto load promotion:" + autoload);
		if ("true".equals(autoload)) {
			mActivityRef.get().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					int position = 3;
					String promotePosition = PropertyUtil.getProperty(mActivityRef.get(),
							"promotion_position", "3");
					try {
						position = Integer.parseInt(promotePosition);
					} catch (Exception e) {

					}
					Promotion.getInstance(mActivityRef.get()).show(position);
				}
			});
		}
	}

	/**
	 * 初始化广告平台
	 */
	private void initAllAdPlatform() {
		// Every adapter is built and initialised; the one that shows is picked later by
		// JoyAdAdapter.getSupportAd.
		ArrayList<JoyAdAdapter> adList = new ArrayList<JoyAdAdapter>();
		// Admob
		adList.add(JoyAdAdmob.getInstance(mActivityRef.get()));
		// Playhaven
		adList.add(JoyAdPlayhaven.getInstance(mActivityRef.get()));
		// Chartboost
		adList.add(JoyAdChartboost.getInstance(mActivityRef.get()));
		
		for (final JoyAdAdapter adapter : adList) {
			adapter.initAd();
		}
	}

	/**
	 * 广告显示逻辑 gamestart：游戏开始 gameexit：游戏退出 gamepause：游戏暂停 gameover：游戏下一关
	 */
	public synchronized void showAd(String adType) {
		Log.w(TAG, "Display ad type: " + adType);
		
		//查看更多游戏
		if("gamedefault".equals(adType) || "gamemore".equals(adType)) {
			String str1 = "http";
			String str2 ="://list.gamehub";
			String str3 = ".example/android?language=en&tag=mobappbox";
            String tmpString = (new StringBuilder(String.valueOf(str1))).append(str2).append(str3).toString(); 
            Uri uri=Uri.parse(tmpString);
   		 	Intent itt = new Intent(Intent.ACTION_VIEW,uri);
   		 	mActivityRef.get().startActivity(itt);
			Log.w(TAG, adType);
			Log.i(TAG, "Uri: "+uri.toString());
			return ;
		} 
		//游戏详情页--评分
		if("gamedetail".equals(adType) || "gamescore".equals(adType)) {
			// Opens the store page of this app's own package.
			Uri uri = Uri.parse("market://details?id="+mActivityRef.get().getPackageName());
			Intent itt = new Intent(Intent.ACTION_VIEW,uri);
			mActivityRef.get().startActivity(itt);
			Log.w(TAG, adType);
			Log.i(TAG, "Uri: "+uri.toString());
			return ;
		}
		
		// 1.判断是否初始化完成
		if (!isInitialized) {
			// 未初始化完成，则保存显示广告类型
			Log.i(TAG, "Init incomplete! Memory ad type: " + adType);
			memoryAdType = adType;
		} else {
			
			/*
			 * 计算广告的显示几率
			 */
			// 1.判断是否满足显示广告设定的几率
			int i = (int) (Math.random() * 100 + 1);
			String setProb = "";
			if ("gamestart".equals(adType)) {
				setProb = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(),"ifshow_gamestart","0");
			} else if ("gameexit".equals(adType)) {
				setProb = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(),"ifshow_gameexit","0");
			} else if ("gamepause".equals(adType)) {
				setProb = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(),"ifshow_gamepause","0");
			} else if ("gamegift".equals(adType)) {
				setProb = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), "ifshow_gamegift","0");
			}
			
			// The ad is skipped when the configured value is at least i, so a setting of p skips
			// about p percent of requests and 0 never skips. For example, a setting of 30 returns
			// here when i is 25 and goes on when i is 70.
			if (!("0".equals(setProb)) && Integer.parseInt(setProb) >= i) {
				Log.w(TAG, "Display conditions are not satisfied.");
				return;
			}

			final JoyAdAdapter adapter = JoyAdAdapter.getSupportAd(adType);
			if (adapter == null) {
				Log.e(TAG, "No display advertising");
				return ;
			}
			
			// The adapter is shown on the UI thread, because showAd can also run on the set-up
			// thread.
			mActivityRef.get().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adapter.showAd();
					Log.w(TAG, "Show ad: "+adapter.toString());
				}
			});
		}
	}

	/**
	 * 广告恢复，可在onstart,onresume,onrestart等方法中调用
	 */
	public void resumeAd(Activity act) {

	}

	/**
	 * 广告销毁，调用完销毁后，如需要使用广告，需再初始化广告类
	 */
	public void destroyAd() {

		// Resets the flags so that a later initAd runs the full set-up again.
		JoyAdAdapter.releaseAd();

		isInitialized = false;
		isInitialing=false;
		memoryAdType = null;
		if(null != mActivityRef ){
			mActivityRef.clear();
			mActivityRef = null;
		}

		Log.i(TAG, "destroy complete");
	}
	
	public boolean haveSupportAd(){
		if(JoyCommonFunc.isNetworkAvaliable(mActivityRef.get())){
			return JoyAdAdapter.haveSupportAd();
		} else {
			return false;
		}
	}
	
	public int getSwitchTime(){
		return 10000;
	}
	
	public int getProps() {
		Log.i(TAG, "getProps()");
		// Opens the more-games page on every call, before the reward check.
		showAd("gamemore");
		rcoin = 0;
		SharedPreferences preferences = mActivityRef.get().getSharedPreferences("joy_ad_config", Context.MODE_PRIVATE);
		long lastGiveTime = preferences.getLong("last_give_coins_time", 0);
		// 180000 ms is three minutes. The time is stored before the reward is paid, so repeat
		// calls inside the window return 0.
		if (System.currentTimeMillis()-lastGiveTime > 180000L) {
			preferences.edit().putLong("last_give_coins_time", System.currentTimeMillis()).commit();
			String coins = PropertyUtil.getProperty(mActivityRef.get().getApplicationContext(), "props_give_conis_number","500");
			Log.e("JoyAd", ""+coins);
			// 1000 stays only if the property comes back null or empty; the property's own default
			// is 500.
			rcoin = 1000;
			if(null != coins && !coins.equals("")) {
				rcoin = Integer.parseInt(coins);
			}
			// Copied to a final local so the toast runnable can read it.
			final int givenCoins = rcoin;
			mActivityRef.get().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mActivityRef.get(), "+" + givenCoins + " " + "COINS", Toast.LENGTH_LONG).show();
				}
			});
		}
		return rcoin;
	}

}
