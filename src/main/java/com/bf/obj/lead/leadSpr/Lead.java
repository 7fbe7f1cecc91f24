package com.bf.obj.lead.leadSpr;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.canvas.GameCanvas;
import com.bf.obj.agg.aggSpr.Agg;
import com.bf.status.PS;
import com.bf.tool.Alg;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

import java.util.ArrayList;

// the player's plane, its shots and the props it picks up
public class Lead {
	// lead
	private int[] lead = new int[4];// x y hitW hitH
	private int status;// 0 play, 1 fly off, 2 exploding, 3 over
	private int TC;// frame count: flame frame, blink, fly off, explosion
	private int hitTC;// blink time after a hit, no hit while > 0
	private int speY;// fly off speed
	// fire
	private int bulTC, sBulTC;
	private int laserTC;// laser time left
	private ArrayList<int[]> bul = new ArrayList<int[]>();// x y dx dy w h damage image target
	// prop
	private ArrayList<int[]> prop = new ArrayList<int[]>();// x y type

	public Lead() {
		initData();
	}

	private void initData() {
		lead[0] = ICanvas.w_fixed / 2;
		lead[1] = 650;
		lead[2] = 24;
		lead[3] = 32;
		status = 0;
		TC = hitTC = speY = 0;
		bulTC = sBulTC = laserTC = 0;
	}

	// run
	public void run() {
		// TC counts in every status; a death resets it to 0, so the 40-frame explosion is timed
		// from the fatal hit.
		TC++;
		if (hitTC > 0)
			hitTC--;
		if (laserTC > 0)
			laserTC--;
		switch (status) {
		case 0:
			runFire();
			runSideFire();
			break;
		case 1:
			// fly off the top, then the layer is passed
			speY++;
			lead[1] -= speY;
			// The plane must be 32 px above the top edge before the layer passes.
			if (lead[1] <= -32) {
				status = 3;
				gc().setPass(true);
			}
			break;
		case 2:
			// explosion time, then the layer is failed
			if (TC >= 40) {
				status = 3;
				gc().setPass(false);
			}
			break;
		}
		runBul();
		runProp();
	}

	/**
	 * Main gun: lBul[1] is shots per second at 30 fps, so it fires when bulTC * rate reaches 30.
	 * Type 0 fans level + 1 shots 8 degrees apart, type 1 fires level + 1 parallel shots 16 px
	 * apart, type 2 (laser) hits everything in the beam above the plane.
	 */
	private void runFire() {
		int type = laserTC > 0 ? 2 : gc().getLeadTF(0);
		// The level indexes lBul[..][type][level] and stays within 0..leadG[type].
		int level = gc().getLeadF(type);
		// Example at 30 fps: type 0 level 0 fires 4 per second, so it shoots when bulTC reaches 8
		// (8 * 4 = 32).
		if (++bulTC * LayerData.lBul[1][type][level] < PS.gameFPS)
			return;
		bulTC = 0;
		int damage = LayerData.lBul[2][type][level];
		switch (type) {
		case 0:
			for (int i = 0; i <= level; i++) {
				// Angle 270 is straight up; level 2 gives 262, 270 and 278.
				int[] d = Alg.alg.pointMove(0, 0, 270 + (2 * i - level) * 4, 20);
				addBul(lead[0], lead[1] - 32, d[0], d[1], damage, getImage(GameData.leadBul1, 0, level), -1);
			}
			break;
		case 1:
			for (int i = 0; i <= level; i++)
				addBul(lead[0] + (2 * i - level) * 8, lead[1] - 32, 0, -20, damage, getImage(GameData.leadBul2, 1, level), -1);
			break;
		case 2:
			// The beam rect is centre based and spans y 0 to the nose, so its centre sits at half
			// the nose height.
			agg().runColl_2(new int[] { lead[0], (lead[1] - 32) / 2, Pic.imageSrcs(GameData.laser[0]).getWidth(), lead[1] - 32 }, damage);
			break;
		}
	}

	/**
	 * Side guns from both wings: type 0 flies straight, type 1 homes on a caught enemy.
	 */
	private void runSideFire() {
		int type = gc().getLeadTF(2);
		// The side guns use talent slots 5 and 6.
		int level = gc().getLeadF(5 + type);
		if (++sBulTC * LayerData.lPBul[1][type][level] < PS.gameFPS)
			return;
		sBulTC = 0;
		// i is -1 then 1: one shot from each wing, 24 px either side.
		for (int i = -1; i <= 1; i += 2) {
			int target = -1;
			if (type == 1) {
				agg().setCatch();
				int n = agg().getAgg(3);
				if (n > 0)
					target = agg().getCatch(T.getRandom(n));
			}
			addBul(lead[0] + i * 24, lead[1], 0, type == 0 ? -18 : -12, LayerData.lPBul[2][type][level],
					type == 0 ? GameData.leadBul1[0] : GameData.leadBul2[0], target);
		}
	}

	private void runBul() {
		// Walks backwards so that remove(i) does not skip the next bullet.
		for (int i = bul.size() - 1; i >= 0; i--) {
			int[] b = bul.get(i);
			// homing: turn to the target while it lives
			if (b[8] >= 0) {
				// b[8] is looked up again every frame; a negative index ends the homing for good,
				// and the bullet keeps its last heading.
				int idx = agg().getAggIndex(b[8]);
				if (idx >= 0) {
					int[] d = Alg.alg.pointMove(0, 0, Alg.alg.lineAngle(b[0], b[1], agg().getAggSpr(idx, 0), agg().getAggSpr(idx, 1)), 12);
					b[2] = d[0];
					b[3] = d[1];
				} else
					b[8] = -1;
			}
			b[0] += b[2];
			b[1] += b[3];
			// The bullet's own size is the margin. A hit reported by runColl_1 also removes the
			// bullet.
			if (b[0] < -b[4] || b[0] > ICanvas.w_fixed + b[4] || b[1] < -b[5] || b[1] > ICanvas.h_fixed + b[5]
					|| agg().runColl_1(new int[] { b[0], b[1], b[4], b[5] }, b[6]))
				bul.remove(i);
		}
	}

	/**
	 * Props drift down and are picked up by the plane's sprite: 0 one bomb, 1 +30 health,
	 * 2 +100 score, 3 a free laser burst.
	 */
	private void runProp() {
		// Walks backwards because props are removed in the loop.
		for (int i = prop.size() - 1; i >= 0; i--) {
			int[] o = prop.get(i);
			o[1] += 3;
			if (o[1] > ICanvas.h_fixed + 16) {
				prop.remove(i);
			} else if (status == 0 && T.TM.intersectRectWithRect(o[0] - 16, o[1] - 16, 32, 32, lead[0] - 32, lead[1] - 32, 64, 64)) {
				switch (o[2]) {
				case 0:
					gc().setLeadBS();
					break;
				case 1:
					gc().setLeadHC(30);
					break;
				case 2:
					gc().addScore(100);
					break;
				case 3:
					setLeadT();
					break;
				}
				prop.remove(i);
			}
		}
	}

	/**
	 * Enemy and boss bullets: rect is centre based. A hit costs damage and gives 30 frames
	 * without hits; at zero health the plane explodes.
	 */
	public boolean runColl(int[] rect, int damage) {
		// While blinking this returns false, so an enemy bullet passes through instead of being
		// used up.
		if (status != 0 || hitTC > 0)
			return false;
		if (!T.TM.intersectRectWithRect(rect[0] - rect[2] / 2, rect[1] - rect[3] / 2, rect[2], rect[3],
				lead[0] - lead[2] / 2, lead[1] - lead[3] / 2, lead[2], lead[3]))
			return false;
		gc().setLeadHC(-damage);
		hitTC = 30;
		// Health is read back after the damage; at 0 or below the plane explodes.
		if (gc().getDB(1, 0) <= 0) {
			status = 2;
			TC = 0;
			gc().addBombOther(new int[] { lead[0], lead[1], 3 });
		}
		return true;
	}

	// paint
	public void paint(Canvas g, Paint p) {
		int i;
		// prop
		for (i = 0; i < prop.size(); i++)
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.prop[prop.get(i)[2]]), prop.get(i)[0], prop.get(i)[1], 0);
		// bullet
		for (i = 0; i < bul.size(); i++)
			T.TP.paintImage(g, p, Pic.imageSrcs(bul.get(i)[7]), bul.get(i)[0], bul.get(i)[1], 0);
		// Bullets and props keep drawing during the explosion and after; the plane does not.
		if (status >= 2)
			return;
		// laser: the beam tiled from the nose to the top
		if (laserTC > 0 && status == 0) {
			// Beam images are tiled every 96 px from the nose until y passes 0.
			for (i = lead[1] - 32; i > 0; i -= 96)
				T.TP.paintImage(g, p, Pic.imageSrcs(GameData.laser[TC / 2 % 2]), lead[0], i, 2);
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadBul3[0]), lead[0], lead[1] - 32, 0);
		}
		// blink while hit
		if (hitTC / 3 % 2 == 1)
			return;
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(GameData.moonShady[0]), lead[0] + 16, lead[1] + 24, TC / 2 % 2, 2, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.moon[TC / 2 % 2]), lead[0], lead[1], 0);
	}

	// clear
	public void clear() {
		bul.clear();
		prop.clear();
	}

	// set
	public void setXY(int x, int y) {
		if (status != 0)
			return;
		// Keeps the plane 32 px inside the sides and between y 32 and 700. Moves are ignored
		// unless playing.
		lead[0] = Math.max(32, Math.min(ICanvas.w_fixed - 32, x));
		lead[1] = Math.max(32, Math.min(700, y));
	}

	/**
	 * The fire button: the main gun becomes the laser (type 2) for 5 s, a press while it runs
	 * does nothing.
	 */
	public void setLeadT() {
		if (laserTC <= 0) {
			// 150 frames is 5 s at 30 fps. bulTC is reset, so the laser's first tick is counted
			// from zero.
			laserTC = 150;
			bulTC = 0;
		}
	}

	// 1: the field is clear, fly off and pass (only once, and not while exploding)
	public void setStatus(int status) {
		if (this.status == 0 && status == 1) {
			this.status = 1;
			speY = 0;
		}
	}

	public void addProp(int x, int y) {
		// Each prop type is equally likely.
		prop.add(new int[] { x, y, T.getRandom(GameData.prop.length) });
	}

	private void addBul(int x, int y, int dx, int dy, int damage, int image, int target) {
		// The width and height come from the image; they serve as the hit rect and the off-screen
		// margin.
		bul.add(new int[] { x, y, dx, dy, Pic.imageSrcs(image).getWidth(), Pic.imageSrcs(image).getHeight(), damage, image, target });
	}

	// get
	public int[] getLead() {
		return lead;
	}

	// image of this level: levels 0..leadG spread over the images
	private int getImage(int[] images, int type, int level) {
		// Example: with 3 images and leadG 4, levels 0..4 pick images 0, 0, 1, 1, 2.
		return images[level * images.length / (LayerData.leadG[type] + 1)];
	}

	private GameCanvas gc() {
		return BFFAActivity.bffa.gameCanvas;
	}

	private Agg agg() {
		return BFFAActivity.bffa.gameCanvas.agg;
	}
}
