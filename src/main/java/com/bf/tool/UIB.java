package com.bf.tool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;

import java.util.TreeMap;

/**
 * The touch buttons the canvases share. A screen places a button with setTBData and feeds it the
 * touches with keyAction every frame before asking getTouchClick or getTouchIng.
 */
public class UIB {
	public static UIB uib = new UIB();

	public TB tbsl = new TB();
	public TB tbsr = new TB();
	public TB tb_s = new TB();
	public TB tb_l = new TB();
	public TB tb_r = new TB();
	public TB tb_u = new TB();
	public TB tb_d = new TB();

	/** Drops every press, so nothing from the last screen clicks on the next. */
	public void refUIB() {
		tbsl.ref();
		tbsr.ref();
		tb_s.ref();
		tb_l.ref();
		tb_r.ref();
		tb_u.ref();
		tb_d.ref();
	}

	public static class TB {
		private int x, y, w, h;//centre x, y, size
		private int press;//0: no press; 1: held inside since it began; 2: began or went outside
		private boolean ing, click;

		public void setTBData(int centreX, int centreY, int w, int h) {
			x = centreX;
			y = centreY;
			this.w = w;
			this.h = h;
		}

		/** A click is the frame in which every touch is gone after a press that stayed inside. */
		public void keyAction(TreeMap<Integer, Point> mPoint) {
			ing = false;
			for (Point pt : mPoint.values()) {
				if (T.TM.intersectRectWithRect(pt.x, pt.y, 1, 1, x - w / 2, y - h / 2, w, h)) {
					ing = true;
				}
			}
			click = mPoint.isEmpty() && press == 1;
			if (mPoint.isEmpty()) {
				press = 0;
			} else if (!ing) {
				press = 2;
			} else if (press == 0) {
				press = 1;
			}
		}

		/** True once for a click; asking again in the same frame gives false. */
		public boolean getTouchClick() {
			boolean c = click;
			click = false;
			return c;
		}

		/** A touch is held inside now. */
		public boolean getTouchIng() {
			return ing;
		}

		public void paintDebug(Canvas g, Paint p) {
			if (T.isDebug) {
				ShareCtrl.sc.paintDebutRect(g, p, x - w / 2, y - h / 2, w, h, ing ? 2 : 1);
			}
		}

		private void ref() {
			press = 0;
			ing = click = false;
		}
	}
}
