/*
 * An enemy bullet fired from a sprite's spot. Its start offset, motion values and image type come
 * from LayerData.aggPos, indexed by the shooter's obj[2] and obj[3]. Each paint call moves it,
 * tests it against the lead, and marks it dead on a hit or once it leaves the screen. Agg drops it
 * from its list on the next pass.
 */
package com.bf.obj.agg.aggBul;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.tool.Alg;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

public class AggBul {
	// agg
	private int[] obj = new int[4];
	// data
	private int bulW, bulH;
	private int picW, picH;
	// move
	private int angle;
	private boolean isDead;
	// tool
	private int[] bul = new int[4];// x y w h
	/**
	 * Slot 2 indexes the LayerData.aggBul and GameData.aggBul tables. Slot 3 is the shape passed
	 * to the lead's collision test, and slot 4 is the motion mode.
	 */
	private int[] bulPre = new int[5];// a b type shape sta
	// point move result
	private int[] sun;

	public AggBul(int[] obj) {
		this.obj = obj;
		initData();
		initBul();
	}

	private void initData() {
		// data
		bulW = ICanvas.w_fixed;
		bulH = ICanvas.h_fixed;
		for (int i = 0; i < 3; i++)
			bulPre[i] = LayerData.aggPos[obj[2]][obj[3]][i + 2];
		bulPre[3] = LayerData.aggBul[bulPre[2]][2];
		// size
		picW = Pic.imageSrcs(GameData.aggBul[bulPre[2]]).getWidth();
		picH = Pic.imageSrcs(GameData.aggBul[bulPre[2]]).getHeight();
		// data
		isDead = false;
	}

	private void initBul() {
		// loc
		bul[0] = obj[0] + LayerData.aggPos[obj[2]][obj[3]][0];
		bul[1] = obj[1] + LayerData.aggPos[obj[2]][obj[3]][1];
		// wh
		bul[2] = LayerData.aggBul[bulPre[2]][0];
		bul[3] = LayerData.aggBul[bulPre[2]][1];
		// move
		if (bulPre[0] == -1) {
			bulPre[4] = 1;
			angle = Alg.alg.lineAngle(bul[0], bul[1], getLead(0), getLead(1));
		} else if (bulPre[0] >= 30) {
			bulPre[4] = 0;
			sun = Alg.alg.pointMove(0, 0, bulPre[0], bulPre[1]);
			bulPre[0] = sun[0];
			bulPre[1] = sun[1];
		} else {
			bulPre[4] = 0;
		}
	}

	// run
	private void run() {
		runMove();
		runColl();
		runDead();
	}

	private void runMove() {
		// move
		switch (bulPre[4]) {
		case 0:
			bul[0] += bulPre[0];
			bul[1] += bulPre[1];
			break;
		case 1:
			sun = Alg.alg.pointMove(bul[0], bul[1], angle, bulPre[1]);
			bul[0] = sun[0];
			bul[1] = sun[1];
			break;
		}
	}

	private void runColl() {
		// coll
		if (BFFAActivity.bffa.gameCanvas.lead.runColl(new int[] { bul[0], bul[1],
				bul[2], bul[3] }, bulPre[3]))
			isDead = true;
	}

	private void runDead() {
		// dead
		if (bul[0] <= -picW / 2)
			isDead = true;
		if (bul[0] >= bulW + picW / 2)
			isDead = true;
		if (bul[1] <= -picH / 2)
			isDead = true;
		if (bul[1] >= bulH + picH / 2)
			isDead = true;

	}

	// paint
	public void paint(Canvas g, Paint p) {
		// Logic runs inside paint, so bullet speed follows the paint rate.
		run();
		paintStatus(g, p);
		paintTest(g, p);
	}

	public void paintStatus(Canvas g, Paint p) {
		// status
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.aggBul[bulPre[2]]),
				bul[0], bul[1], 0);
	}

	// test
	public void paintTest(Canvas g, Paint p) {
	}

	// tool
	public int getLead(int i) {
		return BFFAActivity.bffa.gameCanvas.lead.getLead()[i];
	}

	public boolean isDead() {
		return isDead;
	}

}
