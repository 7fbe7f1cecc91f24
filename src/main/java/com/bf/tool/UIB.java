package com.bf.tool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.allinone.bftool.T;

import java.util.HashSet;
import java.util.Map;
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
		private int id = -1;//the touch that pressed inside and has stayed inside, or -1
		private HashSet<Integer> down = new HashSet<Integer>();//the touches down at the last keyAction
		private boolean ing, click;

		public void setTBData(int centreX, int centreY, int w, int h) {
			x = centreX;
			y = centreY;
			this.w = w;
			this.h = h;
		}

		/**
		 * A click is the frame in which the touch that pressed inside, and stayed inside, is gone;
		 * other fingers held elsewhere do not matter.
		 */
		public void keyAction(TreeMap<Integer, Point> mPoint) {
			// Both flags are cleared on every call, so a click that is not read in its frame is
			// lost.
			ing = click = false;
			for (Map.Entry<Integer, Point> e : mPoint.entrySet()) {
				Point pt = e.getValue();
				// The touch point is a 1x1 rect; the box is centre based.
				boolean in = T.TM.intersectRectWithRect(pt.x, pt.y, 1, 1, x - w / 2, y - h / 2, w, h);
				ing |= in;
				// Only a touch that was not down at the last call can capture the button, and only
				// one at a time. A finger sliding in from outside never clicks.
				if (in && id < 0 && !down.contains(e.getKey())) {
					id = e.getKey();
				} else if (!in && e.getKey() == id) {
					id = -1;
				}
			}
			// The captured touch lifted while inside, so this frame is the click.
			if (id >= 0 && !mPoint.containsKey(id)) {
				click = true;
				id = -1;
			}
			// The touches down now cannot capture the button on the next call.
			down.clear();
			down.addAll(mPoint.keySet());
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
			id = -1;
			down.clear();
			ing = click = false;
		}
	}
}
