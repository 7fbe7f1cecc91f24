package com.zennoza.promote.prize;

import android.app.Activity;

/**
 * Prize frame of the ad layer. A stand-in: AdunionIns.ShowPrize is empty, so it shows nothing;
 * it only holds the activity until destroy.
 */
public class JoyPrizeFrame {

	private static JoyPrizeFrame mInstance = null;
	private Activity mActivity;

	private JoyPrizeFrame(Activity act) {
		mActivity = act;
	}

	public static JoyPrizeFrame getInstance(Activity act) {
		// The first activity is kept; later calls return the same frame until destroy clears it.
		if (mInstance == null) {
			mInstance = new JoyPrizeFrame(act);
		}
		return mInstance;
	}

	public void destroy() {
		mActivity = null;
		mInstance = null;
	}

}
