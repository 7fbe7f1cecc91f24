package com.bf.obj.lead.leadPre;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

// the screen-wide bomb blast
public class Bomb {
	private int status;// 0 idle, 1 blast
	private int TC;

	public Bomb() {
		status = 0;
		TC = 0;
	}

	/**
	 * Any non-zero status starts the blast, and a call during a blast restarts it from frame 0.
	 */
	public void initBomb(int status) {
		this.status = status;
		TC = 0;
	}

	/**
	 * The blast lasts 30 frames and hits every enemy on screen for 50 at frames 0, 10 and 20.
	 */
	private void run() {
		if (TC % 10 == 0)
			BFFAActivity.bffa.gameCanvas.agg.runColl_2(new int[] { ICanvas.w_fixed / 2, ICanvas.h_fixed / 2, ICanvas.w_fixed, ICanvas.h_fixed }, 50);
		if (++TC >= 30)
			status = 0;
	}

	public void paint(Canvas g, Paint p) {
		if (status == 0)
			return;
		// white flash fading out, an expanding ring and explosions over a 3x4 grid
		p.setColor(Color.WHITE);
		p.setStyle(Paint.Style.FILL);
		// TC is 0..29 while painted, so alpha runs from 200 down to 26 and never goes negative.
		p.setAlpha(200 - TC * 6);
		g.drawRect(0, 0, ICanvas.w_fixed, ICanvas.h_fixed, p);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(20);
		g.drawCircle(ICanvas.w_fixed / 2, ICanvas.h_fixed / 2, TC * 20, p);
		p.setStrokeWidth(0);
		p.setStyle(Paint.Style.FILL);
		p.setAlpha(255);
		for (int i = 0; i < 12; i++)
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(GameData.bombOther[2]), 80 + i % 3 * 160, 100 + i / 3 * 200,
					TC * LayerData.bombSpr[2] / 30, LayerData.bombSpr[2], 0);
		// run comes after drawing, so the frame that ends the blast at TC 30 is never drawn.
		run();
	}

	public boolean isBS() {
		return status == 0;
	}
}
