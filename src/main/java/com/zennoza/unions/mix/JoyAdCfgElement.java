package com.zennoza.unions.mix;

/**
 * The configured ids of one ad platform; a platform uses only the fields it needs.
 */
public class JoyAdCfgElement {

	public String appId;
	public String appToken;
	public String appSecret;
	public String placement;
	public String appSignatures;
	public String zoneId;

	/**
	 * Nulls every id; a platform reading this element then fails its own empty check.
	 */
	public void destoryAd() {
		appId = null;
		appToken = null;
		appSecret = null;
		placement = null;
		appSignatures = null;
		zoneId = null;
	}

}
