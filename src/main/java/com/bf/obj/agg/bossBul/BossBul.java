package com.bf.obj.agg.bossBul;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.tool.Alg;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

/**
 * A boss bullet flying straight from {x, y, angle, speed}; type indexes GameData.aggBul and
 * LayerData.aggBul. BossBul1..4 pick the type.
 */
class BossBul {
	/**
	 * Read-only after construction: indexes 0 and 1 are the start point that every step is
	 * measured from.
	 */
	private int[] obj;// x y angle speed
	private int type;
	private int[] bul;// x y
	private int t;
	private boolean isDead;

	BossBul(int[] obj, int type) {
		this.obj = obj;
		this.type = type;
		bul = new int[] { obj[0], obj[1] };
	}

	private void run() {
		// measured from the start point, so rounding does not bend the path
		bul = Alg.alg.pointMove(obj[0], obj[1], obj[2], obj[3] * ++t);
		if (BFFAActivity.bffa.gameCanvas.lead.runColl(new int[] { bul[0], bul[1],
				LayerData.aggBul[type][0], LayerData.aggBul[type][1] }, LayerData.aggBul[type][2]))
			isDead = true;
		// The bullet width is the off-screen margin on both axes, so a bullet is dropped only once
		// fully outside.
		int r = LayerData.aggBul[type][0];
		if (bul[0] < -r || bul[0] > ICanvas.w_fixed + r || bul[1] < -r || bul[1] > ICanvas.h_fixed + r)
			isDead = true;
	}

	public void paint(Canvas g, Paint p) {
		// The move comes before drawing, and t starts at 0, so the first frame drawn is already
		// speed pixels from the start.
		run();
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.aggBul[type]), bul[0], bul[1], 0);
	}

	public boolean isDead() {
		return isDead;
	}
}
