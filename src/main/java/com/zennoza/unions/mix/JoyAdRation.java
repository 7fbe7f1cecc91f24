package com.zennoza.unions.mix;

import java.util.ArrayList;

/**
 * The platforms configured for one ad point and their weights; getAd picks a platform with
 * probability weight / total weight.
 */
public class JoyAdRation {

	private ArrayList<String> mNames = new ArrayList<String>();
	private ArrayList<Integer> mWeights = new ArrayList<Integer>();

	public JoyAdRation() {
	}

	public JoyAdRation(String name, int weight) {
		addAd(name, weight);
	}

	/**
	 * Names and weights stay parallel by index. An entry with weight 0 can never be picked.
	 */
	public void addAd(String name, int weight) {
		mNames.add(name);
		mWeights.add(weight);
	}

	/**
	 * Returns null when there is no entry or the weights add up to 0.
	 */
	public String getAd() {
		int total = 0;
		for (int i = 0; i < mWeights.size(); i++) {
			total += mWeights.get(i);
		}
		if (total <= 0) {
			return null;
		}
		// Example: weights 1 and 3 give a total of 4; r = 0 picks the first, r = 1..3 the second.
		int r = (int) (Math.random() * total);
		for (int i = 0; i < mNames.size(); i++) {
			r -= mWeights.get(i);
			if (r < 0) {
				return mNames.get(i);
			}
		}
		return null;
	}

	public void destoryAd() {
		mNames.clear();
		mWeights.clear();
	}

}
