// Stand-in for the banner SDK's com.inmobi.commons.InMobi: keeps the app id, no network.
package com.inmobi.commons;

import android.app.Activity;
import android.util.Log;

public class InMobi {

	private static String sAppId;

	public static void initialize(Activity activity, String appId) {
		sAppId = appId;
		Log.i("InMobi", "initialize " + appId);
	}

}
