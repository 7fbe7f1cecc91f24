package com.bf.obj.agg.bossBul;

// boss 1: fan of aimed shots, sprObj = {x, y, angle, speed}
public class BossBul1 extends BossBul {
	public BossBul1(int[] sprObj) {
		// Type 7 is a 10x10 bullet that costs 8 health on a hit.
		super(sprObj, 7);
	}
}
