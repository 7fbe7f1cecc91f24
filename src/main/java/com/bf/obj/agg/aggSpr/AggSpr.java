package com.bf.obj.agg.aggSpr;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.canvas.GameCanvas;
import com.bf.tool.Alg;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

// one enemy of a wave, or a boss
public class AggSpr {
	// agg
	private int[] obj;// form, index in the wave, ID, which
	// data
	private int[] agg = new int[4];// x y w h (image size)
	private int[] aggPre = new int[6];// life, fire timer, white timer, move time, status, k
	private int boss;// 0..3 for the last four forms, else -1
	private int x0, y0, fireO;
	private boolean isDead;

	public AggSpr(int[] obj) {
		this.obj = obj;
		initData();
	}

	private void initData() {
		int form = obj[0], layer = gc().getLayerc();
		// Only the last four forms are bosses. With 10 forms, form 6 is boss 0 and form 9 is boss
		// 3.
		boss = form - (LayerData.aggForm[0].length - 4);
		if (boss < 0)
			boss = -1;
		aggPre[5] = LayerData.aggForm[1][form];
		// Life grows by half the base per layer. A base of 10 gives 10, 15 and 20 on layers 0, 1
		// and 2.
		aggPre[0] = LayerData.aggSpr[aggPre[5]][0] * (2 + layer) / 2;
		// The gap between shots shrinks by 4 frames per layer. It must stay above 0, since runFire
		// takes t % fireO.
		fireO = LayerData.aggSpr[aggPre[5]][2] - layer * 4;
		// a wave does not fire all at once
		aggPre[1] = boss < 0 ? T.getRandom(fireO) : 0;
		agg[2] = Pic.imageSrcs(getImage()).getWidth();
		agg[3] = Pic.imageSrcs(getImage()).getHeight();
		// start point of enemy i, before which mirrors or shifts it
		int i = obj[1];
		switch (LayerData.aggForm[2][form]) {
		case 0:
			// A wave of n spreads evenly. With n = 3 on 480 wide, x is 120, 240 and 360.
			x0 = ICanvas.w_fixed * (i + 1) / (LayerData.aggForm[0][form] + 1);
			y0 = -40;
			break;
		case 1:
			x0 = 60;
			y0 = -40 - i * 60;
			break;
		case 2:
			x0 = 160;
			y0 = -40 - i * 70;
			break;
		case 3:
			x0 = -40 - i * 70;
			y0 = 100 + i % 2 * 50;
			break;
		default:
			x0 = ICanvas.w_fixed / 2;
			// The boss starts just above the top edge.
			y0 = -agg[3] / 2;
			break;
		}
	}

	// run
	private void run() {
		// The white flash from a hit counts down to 0.
		if (aggPre[2] > 0)
			aggPre[2]--;
		switch (aggPre[4]) {
		case 0:// entering
		case 1:// on screen
			runMove();
			// Off screen while entering, it neither fires nor can be hit, and it stays in state 0
			// until it comes on.
			if (isOn()) {
				aggPre[4] = 1;
				runFire();
			} else if (aggPre[4] == 1) {
				// left the screen unhurt: no score
				isDead = true;
			}
			break;
		case 2:// dying, until its explosion ends
			// The fire timer is reused as the explosion countdown.
			if (--aggPre[1] <= 0)
				isDead = true;
			break;
		}
	}

	private void runMove() {
		int t = aggPre[3]++, v = LayerData.aggForm[3][obj[0]];
		int x, y;
		switch (LayerData.aggForm[2][obj[0]]) {
		case 0:// straight down
			x = x0;
			y = y0 + v * t;
			break;
		case 1:// diagonal
			x = x0 + v * t / 2;
			y = y0 + v * t;
			break;
		case 2:// zig-zag
			x = x0 + (int) (100 * Math.sin(Math.toRadians(t * 3)));
			y = y0 + v * t;
			break;
		case 3:// across from the side
			x = x0 + v * t;
			y = y0 + v * t / 4;
			break;
		default:// boss: down to y 200, then sways
			y = Math.min(y0 + v * t, 200);
			// The sway starts once the boss reaches y 200, that is (200 - y0) / v frames in. With
			// y0 -50 and v 2, that is after 125 frames. v must not be 0.
			x = ICanvas.w_fixed / 2 + (int) (120 * Math.sin(Math.toRadians(Math.max(0, t - (200 - y0) / v) * 2)));
			break;
		}
		// which 1 mirrors the path, 2 shifts it
		agg[0] = obj[3] == 1 ? ICanvas.w_fixed - x : obj[3] == 2 ? x + 40 : x;
		agg[1] = y;
	}

	private void runFire() {
		int t = ++aggPre[1];
		if (boss < 0) {
			// Enemies below y 560 hold fire.
			if (t % fireO == 0 && agg[1] < 560)
				gc().agg.addAggBul(new int[] { agg[0], agg[1], aggPre[5], obj[3] });
			return;
		}
		// the boss fires once in place
		if (agg[1] < 200 || t % fireO != 0)
			return;
		int x = agg[0], y = agg[1] + agg[3] / 4;
		int a = Alg.alg.lineAngle(x, y, gc().lead.getLead()[0], gc().lead.getLead()[1]);
		switch (boss) {
		case 0:// fan of five aimed shots
			for (int i = -2; i <= 2; i++)
				gc().agg.addBoss1Bul(new int[] { x, y, (a + i * 15 + 360) % 360, 5 });
			break;
		case 1:// two-armed spiral
			for (int i = 0; i < 2; i++)
				gc().agg.addBoss2Bul(new int[] { x, y, (t * 3 + i * 180) % 360, 4 });
			break;
		case 2:// turning ring of twelve
			for (int i = 0; i < 12; i++)
				gc().agg.addBoss3Bul(new int[] { x, y, (i * 30 + t) % 360, 4 });
			break;
		case 3:// three big slow balls
			for (int i = -1; i <= 1; i++)
				gc().agg.addBoss4Bul(new int[] { x, y, (a + i * 20 + 360) % 360, 3 });
			break;
		}
	}

	/**
	 * Lead shot {x, y, w, h} (centre); true when it hits this one, which takes the damage.
	 */
	public boolean runColl(int[] leadObj, int damage) {
		// Only enemies on screen can be hit. The hit box is the central three quarters of the
		// image, so 80x60 becomes 60x45.
		if (aggPre[4] != 1 || !T.TM.intersectRectWithRect(leadObj[0] - leadObj[2] / 2, leadObj[1] - leadObj[3] / 2,
				leadObj[2], leadObj[3], agg[0] - agg[2] * 3 / 8, agg[1] - agg[3] * 3 / 8, agg[2] * 3 / 4, agg[3] * 3 / 4))
			return false;
		// A hit flashes white for 3 frames.
		aggPre[2] = 3;
		aggPre[0] -= damage;
		if (aggPre[0] <= 0)
			setDead();
		return true;
	}

	private void setDead() {
		int e = boss < 0 ? 0 : 3;
		aggPre[4] = 2;
		// The explosion lasts twice bombSpr[e] frames.
		aggPre[1] = LayerData.bombSpr[e] * 2;
		gc().addScore(LayerData.aggSpr[aggPre[5]][1]);
		gc().addBombOther(new int[] { agg[0], agg[1], e });
		gc().setPass(boss < 0 ? 0 : 1);
		// A boss always drops a prop; other enemies drop one in 8 times.
		if (boss >= 0 || T.getRandom(8) == 0)
			gc().lead.addProp(agg[0], agg[1]);
	}

	// paint
	public void paint(Canvas g, Paint p) {
		// Painting also advances the enemy, so each paint call is one step of its movement and
		// fire.
		run();
		if (isShow())
			T.TP.paintImage(g, p, Pic.imageSrcs(aggPre[2] > 0 ? GameData.aggWhite[aggPre[5]] : getImage()), agg[0], agg[1], 0);
	}

	// tool
	private GameCanvas gc() {
		return BFFAActivity.bffa.gameCanvas;
	}

	private int getImage() {
		// which picks the image after the base one for its kind.
		return GameData.aggSpr[aggPre[5]] + obj[3];
	}

	private boolean isOn() {
		// It counts as on screen while any part of the image can be seen.
		return agg[0] > -agg[2] / 2 && agg[0] < ICanvas.w_fixed + agg[2] / 2
				&& agg[1] > -agg[3] / 2 && agg[1] < ICanvas.h_fixed + agg[3] / 2;
	}

	public boolean isDead() {
		return isDead;
	}

	public boolean isShow() {
		return aggPre[4] == 1;
	}

	public boolean isCatch() {
		return aggPre[4] == 1;
	}

	public boolean isAggSta(int i) {
		return aggPre[4] == i;
	}

	public int getAggPre(int i) {
		return aggPre[i];
	}

	public int getAgg(int i) {
		return agg[i];
	}

	public int getObj(int i) {
		return obj[i];
	}
}
