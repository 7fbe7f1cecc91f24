/*
 * Looks up a drawable by its resource name in the app's own package.
 */
package com.zennoza.unions.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class CommonUtil {

	/**
	 * The app's drawable of that name.
	 */
	public static Drawable getResourceDrawable(Context context, String name) {
		// getIdentifier returns 0 for an unknown name.
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return context.getResources().getDrawable(id);
	}

}
