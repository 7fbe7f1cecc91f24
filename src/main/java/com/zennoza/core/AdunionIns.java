/*
 * Creates one shared object that owns an interstitial ad helper and a banner helper for an
 * activity, and passes the game's show, close and destroy calls on to them. The first GetInstance
 * call builds both helpers and starts ad initialisation; later calls return the same object and
 * ignore their activity. Banner showing is posted to the activity's UI thread. DestroyAd tears
 * everything down and clears the static instance, so the next GetInstance builds a fresh one.
 */
package com.zennoza.core;

import android.app.Activity;

import com.zennoza.promote.prize.JoyPrizeCallback;
import com.zennoza.promote.prize.JoyPrizeFrame;
import com.zennoza.unions.JoyAd;
import com.zennoza.unions.JoyBannerAd;
import com.zennoza.unions.JoyBannerAdPosition;

public class AdunionIns {

	private static AdunionIns instance = null;
	private Activity mAdAct = null;
	private boolean mIsBannerInited = false;
	private JoyBannerAd mBanner = null;
	private boolean mIsAdInit = false;
	private JoyBannerAdPosition mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
	private boolean mInitBanner = false;
	
	
	private JoyAd joyAd;

	/**
	 * Starts ad initialisation with the given activity, but only creates the banner helper; the
	 * banner is initialised on the first ShowBannerAd.
	 */
	private AdunionIns(Activity act) {

		if (mIsAdInit) {
			return;
		}
		mIsAdInit = true;
		if(null == joyAd){
			joyAd = new JoyAd();
		}
		mAdAct = act;
		joyAd.initAd(mAdAct);
		if (null == mBanner) {
			mBanner = new JoyBannerAd();
		}
	}

	/**
	 * Not synchronized, and the activity passed on later calls is ignored until DestroyAd clears
	 * the instance.
	 */
	public static AdunionIns GetInstance(Activity act) {
		if (instance == null) {
			instance = new AdunionIns(act);
		}
		return instance;
	}

	public void InitAds() {
	}
	
	public void ShowPrize(int position, JoyPrizeCallback callback,boolean isDragable) {
	}
	
	public void ClosePrize() {
	}

	public void ShowBannerAd(JoyBannerAdPosition pos) {

		// The re-initialisation flag must be set before the task is posted, because the task reads
		// it later on the UI thread.
		if (!mShowPosition.equals(pos)) {
			mInitBanner = true;
		}
		mShowPosition = pos;
		mAdAct.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The banner is initialised on the first show and again after a position change.
				// Otherwise the existing banner is shown as is.
				// mBanner is null when DestroyAd ran before this task.
				if (mBanner != null && (mIsBannerInited == false || mInitBanner == true)) {

					mBanner.initBannerAd(mAdAct, mShowPosition);
					mIsBannerInited = true;
					mInitBanner = false;
				}
				if (mBanner != null && instance != null) {
					mBanner.showBannerAd();
				}
			}
		});

	}

	public void CloseBannerAd() {
		if (mBanner != null && instance != null) {
			mBanner.closeBannerAd();
		}
	}

	/**
	 * The point name goes straight to JoyAd.showAd, which knows types such as gamestart, gameexit,
	 * gamepause, gamegift, gamemore and gamescore.
	 */
	public void ShowAds(String adpoint) {
		if (instance != null && joyAd != null) {
			joyAd.showAd(adpoint);
		}
	}

	public void ResumeAd() {
		if (instance != null && joyAd != null) {
			joyAd.resumeAd(mAdAct);
		}
	}

	public void DestroyAd() {
		if (instance != null && joyAd != null) {
			joyAd.destroyAd();
		}
		if (instance != null && mBanner != null) {
			mBanner.destroyBannerAd();
		}
		// Needs mAdAct, so it runs before mAdAct is cleared below.
		JoyPrizeFrame.getInstance(mAdAct).destroy();
		instance = null;
		mAdAct = null;
		mIsBannerInited = false;
		mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
		mBanner = null;
		joyAd = null;
		mIsAdInit = false;
	}
	
	/**
	 * After DestroyAd there is no helper, so a new uninitialised one is created here just to
	 * answer the query.
	 */
	public boolean haveSupportAd(){
		if(null == joyAd){
			joyAd = new JoyAd();
		}
		return joyAd.haveSupportAd();
	}
	
	public int getSwitchTime(){
		if(null == joyAd){
			joyAd = new JoyAd();
		}
		return joyAd.getSwitchTime();
	}
	
	/**
	 * Only the type gaincoins reaches JoyAd.getProps; any other type, or a missing helper, gives
	 * 0.
	 */
	public int getProps(String type) {
		if(type.equals("gaincoins")){
			if (joyAd != null ) {
				return joyAd.getProps();
			}
		}
		return 0;
	}




}
