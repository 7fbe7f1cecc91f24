package com.bf.obj.agg.bossBul;

// boss 4: big slow balls, sprObj = {x, y, angle, speed}
public class BossBul4 extends BossBul {
	public BossBul4(int[] sprObj) {
		// Type 10 is the largest boss bullet: 18x18, 15 damage.
		super(sprObj, 10);
	}
}
