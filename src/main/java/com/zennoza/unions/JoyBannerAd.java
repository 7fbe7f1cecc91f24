/*
 * Picks a banner adapter from the banner_type property and passes init, show, close and release
 * calls on to it. initBannerAd must run before showBannerAd, because it creates the adapter and
 * records which type is active. An adapter is created on the first init of its type. When the
 * position changes it is released and replaced; otherwise the same adapter is initialised again.
 */
package com.zennoza.unions;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zennoza.unions.bannerads.JoyBannerAdAdapter;
import com.zennoza.unions.bannerads.JoyBannerAdAdmob;
import com.zennoza.unions.bannerads.JoyBannerAdInmobi;
import com.zennoza.unions.util.PropertyUtil;

import java.lang.ref.WeakReference;

public class JoyBannerAd {
	private String TAG="JoyBannerAd";
	private WeakReference<Activity> mActivityReference;
	
	/**
	 * Active type set by init. The starting value matches neither adapter, so showing before init
	 * only logs.
	 */
	private String mBannerType = "banner";
	private JoyBannerAdAdapter admobBanner = null;
	/**
	 * True until an adapter of this type has been created once.
	 */
	private boolean mFirstAdmob = true;
	private JoyBannerAdPosition mPosition = JoyBannerAdPosition.POS_LEFT_TOP;
	
	private boolean mFirstInmobi = true;
	private JoyBannerAdAdapter inmobiBanner = null;
	
	public Activity getmActivity() {
		return mActivityReference.get();
	}

	public void initBannerAd(Activity activity, JoyBannerAdPosition pos){
		initBannerAd(activity,pos,"banner");
	}
	
	public void initBannerAd(Activity activity, final JoyBannerAdPosition pos, String bannerpoint){
		Log.e(TAG, ">>>>>>>>>> init BannerAd detail <<<<<<<<<<");
		if (mActivityReference==null|| (mActivityReference.get() != activity)) {
			mActivityReference = new WeakReference<Activity>(activity);
		}

		// A missing or empty setting falls back to the default type. Any value other than the two
		// known types, after trimming, leaves all state unchanged.
		String typeString = PropertyUtil.getProperty(activity, "banner_type","admob");
		if (null == typeString || "".equals(typeString)) {
			typeString = "admob";
		}

		if (typeString.trim().equals("admob")) {
			if (mFirstAdmob == true) {
				admobBanner = new JoyBannerAdAdmob();
				mFirstAdmob = false;
			}
			// mPosition is shared by both types, so a position set under one type is what the
			// other type compares against.
			if (mPosition.equals(pos) == false) {
				if (admobBanner != null) {
					admobBanner.releaseBannerAd();
				}
				admobBanner = new JoyBannerAdAdmob();
				mFirstAdmob = false;
			}
			mPosition = pos;
			admobBanner.initBannerAd(mActivityReference.get(), pos,bannerpoint);
			mBannerType = "admob";
		} else if (typeString.trim().equals("inmobi")) {
			if (mFirstInmobi == true  ) {
				inmobiBanner = new JoyBannerAdInmobi();
				mFirstInmobi = false;
			}
			if (mPosition.equals(pos) == false) {
				if (inmobiBanner != null) {
					inmobiBanner.releaseBannerAd();
				}
				inmobiBanner = new JoyBannerAdInmobi();
				mFirstInmobi = false;
			}
			mPosition = pos;
			if(inmobiBanner==null){
				Log.e("Joy", "inmobiBanner null");
			}
			if(mActivityReference.get()==null){
				Log.e("Joy", "mActivityReference.get() null");
			}
			if(bannerpoint==null){
				Log.e("Joy", "bannerpoint null");
			}
			if(pos==null){
				Log.e("Joy", "pos null");
			}
			inmobiBanner.initBannerAd(mActivityReference.get(), pos,bannerpoint);
			mBannerType = "inmobi";

		}
		
	}
	public void showBannerAd(){
		Log.i(TAG,"ready to showbanner");
		// Uses the adapter of the type chosen at init. Any type other than the inmobiBanner one
		// also reaches the log in the else branch, even after its banner is shown.
		if (mBannerType.toString().trim().equals("admob")) {
			admobBanner.showBannerAd();
		}
		if (mBannerType.toString().trim().equals("inmobi")) {
			inmobiBanner.showBannerAd();
		}
		else
		{
			Log.i(TAG, ""+mBannerType.toString());
		}
		
	}
	public void closeBannerAd() {
		if(admobBanner != null) {	
			// Posted to the main looper, so it can be called from any thread. admobBanner takes
			// precedence when both adapters exist.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {	
				@Override
				public void run() {
					admobBanner.closeBannerAd();
				}
			});
		}else if(inmobiBanner != null) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {	
				@Override
				public void run() {
					inmobiBanner.closeBannerAd();
				}
			});
		}
	}

	public void destroyBannerAd(){
		Log.i(TAG, "destroy banner ad"); 
		// Only one adapter is released: admobBanner if it exists, otherwise inmobiBanner.
		if(admobBanner != null) {			
			admobBanner.releaseBannerAd();
		}else if(inmobiBanner != null) {
			inmobiBanner.releaseBannerAd();
		}
	}
	
}
