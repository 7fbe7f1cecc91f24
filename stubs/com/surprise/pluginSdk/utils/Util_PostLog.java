// Stand-in for the statistics SDK's com.surprise.pluginSdk.utils.Util_PostLog: logs the start, sends nothing.
package com.surprise.pluginSdk.utils;

import android.app.Activity;
import android.util.Log;

public class Util_PostLog {

	public static void postStatisLog(Activity activity) {
		Log.i("Util_PostLog", "statistics log: " + activity.getPackageName());
	}

}
