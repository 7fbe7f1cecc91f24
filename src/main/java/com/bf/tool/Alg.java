package com.bf.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.allinone.bftool.pic.Pic;

/**
 * The off-screen frame (Pic.systemA) and plane geometry. Angles are degrees 0..359, 0 to the right
 * and 90 down the screen.
 */
public class Alg {
	public static Alg alg = new Alg();

	private Bitmap bitmap;
	private Canvas canvas;

	/** A canvas over Pic.systemA, made again when initTData has made a new bitmap. */
	public Canvas getCanvas() {
		// Compares by reference, so a new Pic.systemA bitmap gets a new canvas on the next call.
		if (canvas == null || bitmap != Pic.systemA) {
			bitmap = Pic.systemA;
			canvas = new Canvas(bitmap);
		}
		return canvas;
	}

	public Bitmap getBitmap() {
		return Pic.systemA;
	}

	/** Distance between the points, rounded. */
	public int lineS(int x1, int y1, int x2, int y2) {
		return (int) Math.round(Math.hypot(x2 - x1, y2 - y1));
	}

	/** Angle from point 1 to point 2. */
	public int lineAngle(int x1, int y1, int x2, int y2) {
		int a = (int) Math.round(Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
		// atan2 gives -180..180; this maps it to 0..359, so -90 (straight up) becomes 270.
		return (a % 360 + 360) % 360;
	}

	/** The point dist away from x, y at angle: {x, y}. */
	public int[] pointMove(int x, int y, int angle, int dist) {
		double r = Math.toRadians(angle);
		// Each axis is rounded on its own: angle 45 with dist 10 gives {7, 7}.
		return new int[] { x + (int) Math.round(dist * Math.cos(r)), y + (int) Math.round(dist * Math.sin(r)) };
	}
}
