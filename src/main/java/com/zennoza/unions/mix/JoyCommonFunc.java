/*
 * Checks whether the device is online through the system ConnectivityManager; the activity serves
 * only to reach that service.
 */
package com.zennoza.unions.mix;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class JoyCommonFunc {

	/**
	 * True when the device has a connected network.
	 */
	public static boolean isNetworkAvaliable(Activity act) {
		ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network at all gives null, which counts as offline.
		return info != null && info.isConnected();
	}

}
