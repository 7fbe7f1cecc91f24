package com.bf.obj.agg.bossBul;

// boss 3: ring, sprObj = {x, y, angle, speed}
public class BossBul3 extends BossBul {
	public BossBul3(int[] sprObj) {
		// Type 9 is a 12x12 bullet that costs 10 health.
		super(sprObj, 9);
	}
}
