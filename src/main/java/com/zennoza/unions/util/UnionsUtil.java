/*
 * Two network helpers: one fires an HTTP request on a new thread so the caller never waits, the
 * other builds a URL-encoded query string describing the device and app.
 */
package com.zennoza.unions.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class UnionsUtil {

	private static final String TAG = "UnionsUtil";

	/**
	 * Sends the request on its own thread; a failure is only logged.
	 */
	public static void noticeServer(final String url, final String method) {
		// The caller returns at once; only the status code is read, and nothing reports back.
		new Thread() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod(method);
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					// getResponseCode is what sends the request; the two timeouts cap each wait at
					// five seconds.
					Log.i(TAG, "Notice server: " + conn.getResponseCode());
				} catch (Exception e) {
					Log.w(TAG, "Notice server failed: " + e);
				} finally {
					// conn stays null when the URL cannot be parsed or opened.
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	/**
	 * The device's details as a query string: model, sdk, lang, package, version.
	 */
	public static String getPhoneInfo(Activity act) {
		// An unknown package leaves the version empty instead of failing.
		String version = "";
		try {
			version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Package not found: " + act.getPackageName());
		}
		return "model=" + encode(Build.MODEL)
				+ "&sdk=" + Build.VERSION.SDK_INT
				+ "&lang=" + encode(Locale.getDefault().toString())
				+ "&package=" + encode(act.getPackageName())
				+ "&version=" + encode(version);
	}

	private static String encode(String s) {
		// versionName may be unset
		return s == null ? "" : URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

}
