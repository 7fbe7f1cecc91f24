// Stand-in for the promotion SDK's com.letang.shellad.api.MoreGame: opens the more-games page in a browser.
package com.letang.shellad.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MoreGame {

	public static void show(Activity activity) {
		// The same page JoyAd opens for "gamemore".
		String url = (new StringBuilder("http")).append("://list.gamehub")
				.append(".example/android?language=en&tag=mobappbox").toString();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

}
