package com.bf.obj.agg.bossBul;

// boss 2: spiral arms, sprObj = {x, y, angle, speed}
public class BossBul2 extends BossBul {
	public BossBul2(int[] sprObj) {
		// Type 8 is a 10x10 bullet that costs 8 health.
		super(sprObj, 8);
	}
}
