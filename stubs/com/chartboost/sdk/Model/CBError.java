// Stand-in for the interstitial SDK's com.chartboost.sdk.Model.CBError: the error kinds its delegate receives.
package com.chartboost.sdk.Model;

public class CBError {

	public enum CBImpressionError {
	}

	public enum CBClickError {
	}

}
