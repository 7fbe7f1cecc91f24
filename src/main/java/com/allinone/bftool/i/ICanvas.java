package com.allinone.bftool.i;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.TreeMap;

/**
 * A screen of the game. The display loop drives the shown one: each frame keyAction(), run(),
 * runThread(), then paint() into the display buffer.
 */
public abstract class ICanvas {
	/** Design space the game draws in. */
	public static int w_fixed = 480, h_fixed = 800;
	/** 1 stretches the design space over the view. */
	public static int screenType;
	/** Size of the view on the device. */
	public static int system_w = 480, system_h = 800;
	/** Touches now down, by pointer id, in design-space coordinates. */
	public static TreeMap<Integer, Point> mPoint = new TreeMap<Integer, Point>();

	public ICanvas() {
	}

	public abstract void keyAction();

	public abstract void run();

	public abstract void runThread();

	public abstract void paint(Canvas g, Paint p);

	/** Makes this the canvas the display loop drives. */
	public void show() {
		// The loop reads this field again before each step, so a canvas shown from inside a step
		// takes over within the same frame.
		IDisplay.INSTANCE.canvas = this;
	}
}
