package com.bf.canvas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabd_ltzy_cj.BFFAActivity;

import java.util.ArrayList;

/**
 * Shown while refData runs on its thread. Once isLoading turns false it shows the screen that
 * status names: 1 logo, 2 menu, 3 game.
 */
public class LoadingCanvas extends ICanvas {
	/**
	 * Must be set before this canvas is shown.
	 */
	public static int status;

	private int loadC;//frames animated

	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	private int[] imageNumsPNG = { 2, 3, 4, 5 };
	private int[] imageNumsJPG = { 1 };

	/** Images 1..5 are in PS.imageSrcsNoDis, so they stay loaded. */
	public LoadingCanvas() {
		super();
		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(intTemp);
		}
		for (int intTemp : imageNumsJPG) {
			imageAsJPG.add(intTemp);
		}
		// Loaded once, when the canvas is built, not on each showing.
		Pic.loadImage(imageAsPNG, imageAsJPG);
	}

	@Override
	public void keyAction() {
	}

	/**
	 * showImplN shows another canvas, so the loop stops calling this one and each loading ends
	 * in one call.
	 */
	@Override
	public void run() {
		if (BFFAActivity.bffa.isLoading) {
			// The animation advances only while loading runs.
			loadC++;
			return;
		}
		// Any other status shows nothing new, and this screen stays up.
		switch (status) {
		case 1:
			BFFAActivity.bffa.showImpl1();
			break;
		case 2:
			BFFAActivity.bffa.showImpl2();
			break;
		case 3:
			BFFAActivity.bffa.showImpl3();
			break;
		}
	}

	@Override
	public void runThread() {
	}

	/** Background, a turning spinner, the word, and a bar that fills with dots and starts over. */
	@Override
	public void paint(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(1), w_fixed / 2, h_fixed / 2, 0);
		Bitmap spin = Pic.imageSrcs(3);
		// 12 degrees a frame turns it once every 30 frames, one second at 30 fps.
		T.TP.paintImageRotate(g, p, spin, spin.getWidth() / 2, spin.getHeight() / 2, loadC * 12 % 360, w_fixed / 2, 460);
		T.TP.paintImage(g, p, Pic.imageSrcs(2), w_fixed / 2, 580, 0);
		Bitmap bar = Pic.imageSrcs(4);
		T.TP.paintImage(g, p, bar, w_fixed / 2, 640, 0);
		int dotW = Pic.imageSrcs(5).getWidth();
		// The number of dots that fit the bar. A 200-wide bar with 20-wide dots holds 10.
		int dots = bar.getWidth() / dotW;
		// One more dot every two frames, from 0 up to a full bar, then it starts over.
		for (int i = 0; i < loadC / 2 % (dots + 1); i++) {
			// Dots run from the bar's left edge, each centred in its own slot.
			T.TP.paintImage(g, p, Pic.imageSrcs(5), (w_fixed - bar.getWidth()) / 2 + dotW / 2 + i * dotW, 640, 0);
		}
	}
}
