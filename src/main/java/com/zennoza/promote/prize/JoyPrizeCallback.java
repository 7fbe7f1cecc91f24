package com.zennoza.promote.prize;

/**
 * Receives the coins a prize gives; passed to AdunionIns.ShowPrize.
 */
public interface JoyPrizeCallback {

	/**
	 * Called with the number of coins to add.
	 */
	public void addCoin(int coins);

}
