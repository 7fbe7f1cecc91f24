package com.zennoza.unions.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the ad settings from the properties file shipped in the app's assets. The file is loaded
 * once and kept.
 */
public class PropertyUtil {

	private static final String TAG = "PropertyUtil";
	private static final String FILE_NAME = "joy_ad_config.properties";

	private static Properties mProperties = null;

	/**
	 * Returns def when the key is not in the file.
	 */
	public static synchronized String getProperty(Context context, String key, String def) {
		// Synchronized, so two threads cannot both load the file.
		if (mProperties == null) {
			mProperties = new Properties();
			try {
				InputStream in = context.getAssets().open(FILE_NAME);
				mProperties.load(in);
				in.close();
			} catch (IOException e) {
				// After a read failure the empty Properties is kept, so every later call returns
				// def without trying again.
				Log.e(TAG, "Cannot read " + FILE_NAME + ": " + e.getMessage());
			}
		}
		return mProperties.getProperty(key, def);
	}

}
