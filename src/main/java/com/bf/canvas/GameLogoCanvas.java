package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabd_ltzy_cj.BFFAActivity;

import java.util.ArrayList;

/**
 * Shows the logo (image 0) for logoFrames frames, then moves on to the menu.
 */
public class GameLogoCanvas extends ICanvas {
	private final int logoFrames = 60;//2 seconds at 30 fps
	private int logoC;

	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();

	public GameLogoCanvas() {
		super();
	}

	@Override
	public void keyAction() {
	}

	/** The count passes logoFrames once, so the menu is asked for once. */
	@Override
	public void run() {
		logoC++;
		if (logoC == logoFrames) {
			BFFAActivity.bffa.showGameMenuCanvas();
		}
	}

	@Override
	public void runThread() {
	}

	@Override
	public void paint(Canvas g, Paint p) {
		// Anchor 0 centres the logo on the screen.
		T.TP.paintImage(g, p, Pic.imageSrcs(0), w_fixed / 2, h_fixed / 2, 0);
	}

	/**
	 * 加载数据
	 * */
	public void loadingData() {
		// Counting restarts from zero on each showing, so the menu is asked for again.
		logoC = 0;
		imageAsPNG.clear();
		imageAsJPG.clear();
		// The logo is read as 0.jpg.
		imageAsJPG.add(0);
		Pic.loadImage(imageAsPNG, imageAsJPG);
	}

	/**
	 * 卸载数据
	 * */
	public void disingData() {
		// Image 0 stays loaded if it is listed in imageSrcsNoDis.
		Pic.disImage(imageAsPNG, imageAsJPG);
	}
}
