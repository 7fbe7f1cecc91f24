package com.allinone.bftool.spx;

/**
 * Sprite (SPX) data control. The game reads no SPX database: isLoadSpxdb stays false.
 */
public class SpxCtrl {
	public static SpxCtrl sc = new SpxCtrl();

	/**
	 * Nothing here sets it, so it stays false.
	 */
	public boolean isLoadSpxdb;
}
