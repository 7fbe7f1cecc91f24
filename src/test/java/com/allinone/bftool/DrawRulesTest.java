package com.allinone.bftool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.allinone.bftool.i.IDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** T.TP's placement rules, read from real pixels; under the display lock, as T.TP is the loop's. */
@RunWith(RobolectricTestRunner.class)
public class DrawRulesTest {
	static final int R = Color.RED, G = Color.GREEN, B = Color.BLUE, W = Color.WHITE;
	private final Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
	private final Canvas g = new Canvas(out);
	private final Paint p = new Paint();
	/** 20x10, quadrants R G / B W. */
	private final Bitmap img = grid(2, 2, 10, 5, R, G, B, W);

	/** cols x rows cells of w x h; cell i (row by row) coloured c[i], else a shade of its own. */
	static Bitmap grid(int cols, int rows, int w, int h, int... c) {
		Bitmap b = Bitmap.createBitmap(cols * w, rows * h, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < rows * h; y++) {
			for (int x = 0; x < cols * w; x++) {
				int i = y / h * cols + x / w;
				// With no colours given, each cell gets shade(i), so frames and digits can be told
				// apart by pixel.
				b.setPixel(x, y, c.length > 0 ? c[i] : shade(i));
			}
		}
		return b;
	}

	static int shade(int i) {
		// Red stays within 255 up to i = 10, and every cell gets a different colour.
		return Color.rgb(40 + 20 * i, 0, 0);
	}

	/** Bounds of what was drawn; clears the output. */
	private Rect drawn() {
		// Starts inverted, so the first pixel found sets every edge; an empty draw leaves it
		// inverted.
		Rect r = new Rect(100, 100, 0, 0);
		for (int y = 0; y < 100; y++) {
			for (int x = 0; x < 100; x++) {
				// After eraseColor(0) any non-zero pixel was drawn, whatever its colour.
				if (out.getPixel(x, y) != 0) {
					r.set(Math.min(r.left, x), Math.min(r.top, y), Math.max(r.right, x + 1), Math.max(r.bottom, y + 1));
				}
			}
		}
		out.eraseColor(0);
		return r;
	}

	@Test
	public void anchorPlacesTheTransformedBox() {
		synchronized (IDisplay.INSTANCE) {
			// ax, ay is the point of the 20x10 box placed at (50, 50): 0 centre, 1 top middle, 2
			// bottom middle, 3 left middle, 4 right middle, 5..8 top-left, top-right, bottom-left,
			// bottom-right.
			int[] ax = { 10, 10, 10, 0, 20, 0, 20, 0, 20 }, ay = { 5, 0, 10, 5, 5, 0, 0, 10, 10 };
			for (int a = 0; a < 9; a++) {
				T.TP.paintImage(g, p, img, 50, 50, a);
				assertEquals("anchor " + a, new Rect(50 - ax[a], 50 - ay[a], 70 - ax[a], 60 - ay[a]), drawn());
			}
			// A quarter turn makes the box 10 x 20; bottom-right still ends on the point.
			T.TP.paintImage(g, p, img, 50, 50, 8, 1);
			assertEquals(new Rect(40, 30, 50, 50), drawn());
		}
	}

	@Test
	public void transformsTurnAndMirror() {
		synchronized (IDisplay.INSTANCE) {
			// Corner colours top-left, top-right, bottom-left, bottom-right for trans 0..7.
			int[][] want = { { R, G, B, W }, { B, R, W, G }, { W, B, G, R }, { G, W, R, B },
					{ G, R, W, B }, { W, G, B, R }, { B, W, R, G }, { R, B, G, W } };
			for (int t = 0; t < 8; t++) {
				T.TP.paintImage(g, p, img, 0, 0, 5, t);
				// Odd transforms are quarter turns that swap the box to 10x20; h = 30 - w gives
				// the other side.
				int w = t % 2 == 1 ? 10 : 20, h = 30 - w;
				int[] got = { out.getPixel(0, 0), out.getPixel(w - 1, 0), out.getPixel(0, h - 1), out.getPixel(w - 1, h - 1) };
				assertArrayEquals("trans " + t, want[t], got);
				assertEquals("trans " + t, new Rect(0, 0, w, h), drawn());
			}
			// A quarter turn about the pivot (0, 0), the pivot drawn at (50, 50).
			T.TP.paintImageRotate(g, p, img, 0, 0, 90, 50, 50);
			assertEquals(new Rect(40, 50, 50, 70), drawn());
		}
	}

	@Test
	public void stripsDrawOneFrameAndOneDigitCellEach() {
		synchronized (IDisplay.INSTANCE) {
			// A strip of 3 frames, each 10x4; frame 1 centred on (50, 50) covers x 45..54 and y
			// 48..51.
			T.TP.paintImageX_FV(g, p, grid(1, 3, 10, 4), 50, 50, 1, 3, 0);
			assertEquals(shade(1), out.getPixel(45, 48));
			assertEquals(new Rect(45, 48, 55, 52), drawn());
			Bitmap digits = grid(10, 1, 3, 5);
			// The 3x5 digit cells are 2 px apart and anchored bottom-right at (60, 20): 407 covers
			// x 47..59, with digit starts at 47, 52 and 57.
			T.TP.paintNumberX(g, p, digits, 407, 60, 20, 2, 8);
			// The extra 3 is the minimum digit count, padded with zeros.
			T.TP.paintNumberX(g, p, digits, 7, 60, 40, 2, 3, 8); // padded: 007
			int[] want = { 4, 0, 7, 0, 0, 7 };
			for (int i = 0; i < 6; i++) {
				assertEquals("digit " + i, shade(want[i]), out.getPixel(48 + i % 3 * 5, i < 3 ? 17 : 37));
			}
			// x 51 falls in the 2 px gap between the first two digits.
			assertEquals(0, out.getPixel(51, 17));
			assertEquals(new Rect(47, 15, 60, 40), drawn());
		}
	}
}
