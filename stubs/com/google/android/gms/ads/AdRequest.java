// Stand-in for the ads SDK's com.google.android.gms.ads.AdRequest: a request with its test devices.
package com.google.android.gms.ads;

import java.util.ArrayList;

public class AdRequest {

	private final ArrayList<String> mTestDevices;

	private AdRequest(ArrayList<String> testDevices) {
		mTestDevices = testDevices;
	}

	public static class Builder {

		private final ArrayList<String> mTestDevices = new ArrayList<String>();

		public Builder addTestDevice(String deviceId) {
			mTestDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<String>(mTestDevices));
		}
	}

}
