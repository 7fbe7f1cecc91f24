package com.allinone.bftool;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import com.allinone.bftool.plugin.CanvasView;

import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Engine tools: shared flags, random numbers, the clock, and the drawing helpers TP (images), TS
 * (text), TM (geometry) and FG (font).
 */
public class T {
	/**
	 * Clearing isAlive stops the frame loop after its current frame.
	 */
	public static boolean isAlive, isDebug, isLoadDefFont, isAdaTouchPoint;
	public static int fontSize = 25;
	/** "" for Chinese, "_en" otherwise: an image with a localized variant is read under it. */
	public static String resPathSuffix = "";
	public static float SENSOR_X, SENSOR_Y, SENSOR_Z;
	public static CanvasView cv;
	public static Resources res;

	private static Random random = new Random();

	public static void setResources(Resources r) {
		res = r;
	}

	public static void logTag(String tag, String msg) {
		Log.i(tag, msg);
	}

	/** 0 .. n-1 */
	public static int getRandom(int n) {
		// For n <= 0 this gives 0 instead of throwing as Random.nextInt would.
		return n > 0 ? random.nextInt(n) : 0;
	}

	/** a .. b-1 */
	public static int getRandom(int a, int b) {
		// b <= a gives a. For example, getRandom(3, 7) returns 3 to 6.
		return a + getRandom(b - a);
	}

	/** Milliseconds. */
	public static long getTimec() {
		return System.currentTimeMillis();
	}

	/** Image drawing. */
	public static class TP {
		/**
		 * One matrix is shared by every draw and reset on each use, so two threads drawing at once
		 * would mix their transforms.
		 */
		private static Matrix matrix = new Matrix();
		private static int picEnStatus;
		private static String[] picEnData;

		/** Kept for the loader; images are plain files, so nothing is decoded. */
		public static void setEncryption(int status, String[] data) {
			picEnStatus = status;
			picEnData = data;
		}

		public static void paintImage(Canvas g, Paint p, Bitmap img, int x, int y, int anchor) {
			paintImage(g, p, img, x, y, anchor, 0);
		}

		/**
		 * trans: 0 none, 1-3 rotate 90/180/270, 4 mirror left-right, 5-7 mirror then rotate
		 * 90/180/270. The anchor places the transformed image.
		 */
		public static void paintImage(Canvas g, Paint p, Bitmap img, int x, int y, int anchor, int trans) {
			paintRegion(g, p, img, 0, 0, img.getWidth(), img.getHeight(), x, y, anchor, trans);
		}

		/** img is a vertical strip of frames equal frames; draws frame frame. */
		public static void paintImageX_FV(Canvas g, Paint p, Bitmap img, int x, int y, int frame, int frames, int anchor) {
			// Integer division: rows left over at the bottom are never drawn. A 100-high strip of
			// 3 frames gives frames 33 high.
			int fh = img.getHeight() / frames;
			paintRegion(g, p, img, 0, fh * frame, img.getWidth(), fh, x, y, anchor, 0);
		}

		/** Same as paintImage with an anchor and a transform. */
		public static void paintImageXCED(Canvas g, Paint p, Bitmap img, int x, int y, int anchor, int trans) {
			paintImage(g, p, img, x, y, anchor, trans);
		}

		/** Rotates angle degrees about (px, py) in the image, drawn with that point at x, y. */
		public static void paintImageRotate(Canvas g, Paint p, Bitmap img, int px, int py, int angle, int x, int y) {
			matrix.reset();
			// The steps must run in this order: pivot to the origin, rotate, then move to x, y.
			matrix.postTranslate(-px, -py);
			matrix.postRotate(angle);
			matrix.postTranslate(x, y);
			g.drawBitmap(img, matrix, p);
		}

		public static void paintNumberX(Canvas g, Paint p, Bitmap digits, int number, int x, int y, int gap, int anchor) {
			paintNumberX(g, p, digits, number, x, y, gap, 1, anchor);
		}

		/** digits is a strip of 0-9 side by side; the number is padded to at least len digits. */
		public static void paintNumberX(Canvas g, Paint p, Bitmap digits, int number, int x, int y, int gap, int len, int anchor) {
			// The sign is dropped, so -42 is drawn as 42.
			StringBuilder s = new StringBuilder(String.valueOf(Math.abs(number)));
			while (s.length() < len) {
				// A number of 7 with len 3 is drawn as 007.
				s.insert(0, '0');
			}
			int dw = digits.getWidth() / 10;
			int dh = digits.getHeight();
			// For three digits 12 wide with gap 2, w = 36 + 4 = 40.
			int w = s.length() * dw + (s.length() - 1) * gap;
			int left = x - anchorX(anchor, w);
			int top = y - anchorY(anchor, dh);
			for (int i = 0; i < s.length(); i++) {
				// Anchor 5 places the digit by its top-left corner.
				paintRegion(g, p, digits, (s.charAt(i) - '0') * dw, 0, dw, dh, left + i * (dw + gap), top, 5, 0);
			}
		}

		/** Offset from the anchor point to the left edge of a box w wide. */
		static int anchorX(int anchor, int w) {
			// 3, 5 and 7 anchor the left edge; 4, 6 and 8 the right edge; any other value the
			// centre.
			switch (anchor) {
			case 3: case 5: case 7:
				return 0;
			case 4: case 6: case 8:
				return w;
			default:
				return w / 2;
			}
		}

		/** Offset from the anchor point to the top edge of a box h high. */
		static int anchorY(int anchor, int h) {
			// 1, 5 and 6 anchor the top edge; 2, 7 and 8 the bottom edge; any other value the
			// middle.
			switch (anchor) {
			case 1: case 5: case 6:
				return 0;
			case 2: case 7: case 8:
				return h;
			default:
				return h / 2;
			}
		}

		private static void paintRegion(Canvas g, Paint p, Bitmap img, int sx, int sy, int sw, int sh, int x, int y, int anchor, int trans) {
			// Odd transforms turn by 90 or 270 degrees and swap the box sides, so a 40x20 region
			// with trans 1 fills a 20x40 box.
			boolean turn = trans % 2 == 1;
			int bw = turn ? sh : sw;
			int bh = turn ? sw : sh;
			int left = x - anchorX(anchor, bw);
			int top = y - anchorY(anchor, bh);
			matrix.reset();
			// The region's centre moves to the origin, is mirrored if asked, turned in quarter
			// turns, then moved to the box centre. Mirroring before rotating gives "mirror then
			// rotate".
			matrix.postTranslate(-sx - sw / 2f, -sy - sh / 2f);
			if (trans >= 4) {
				matrix.postScale(-1, 1);
			}
			matrix.postRotate(90 * (trans % 4));
			matrix.postTranslate(left + bw / 2f, top + bh / 2f);
			g.save();
			// The clip keeps the rest of a strip or sheet from showing outside the region.
			g.clipRect(left, top, left + bw, top + bh);
			g.drawBitmap(img, matrix, p);
			g.restore();
		}
	}

	/** Text. */
	public static class TS {
		/** Splits on sep taken literally. */
		public static String[] split(String str, String sep) {
			// Quoting makes "|" or "." split as plain characters. String.split drops trailing
			// empty fields.
			return str.split(Pattern.quote(sep));
		}

		public static int[] getInts(String str, String sep) {
			String[] s = split(str, sep);
			int[] r = new int[s.length];
			for (int i = 0; i < s.length; i++) {
				// A blank field, including an empty str, makes parseInt throw
				// NumberFormatException.
				r[i] = Integer.parseInt(s[i].trim());
			}
			return r;
		}

		public static String getStrs(int[] data, String sep) {
			StringBuilder s = new StringBuilder();
			for (int i = 0; i < data.length; i++) {
				if (i > 0) {
					s.append(sep);
				}
				s.append(data[i]);
			}
			return s.toString();
		}

		/** Text wrapped inside the box x, y, w, h (top-left); '*' breaks a line. */
		public static void paintStringX_V(Canvas g, Paint p, String str, int x, int y, int w, int h, int[] rgbIn, int[] rgbOut, int a) {
			// rgbIn and rgbOut need at least three entries: red, green and blue.
			paintLines(g, p, wrap(p, str, w), x, y, w, h, rgbIn, rgbOut, false);
		}

		/** As paintStringX_V, each line centred in the box. */
		public static void paintStringX(Canvas g, Paint p, String str, int x, int y, int w, int h, int[] rgbIn, int[] rgbOut, int a, int b) {
			paintLines(g, p, wrap(p, str, w), x, y, w, h, rgbIn, rgbOut, true);
		}

		static ArrayList<String> wrap(Paint p, String str, int w) {
			FG.setFont(p);
			ArrayList<String> lines = new ArrayList<String>();
			for (String part : split(str, "*")) {
				int start = 0;
				while (start < part.length()) {
					// At least one character per line, so a glyph wider than w still moves start
					// forward and the loop ends.
					int end = start + Math.max(p.breakText(part, start, part.length(), true, w, null), 1);
					// English breaks after a word; text without spaces breaks anywhere
					int space = part.lastIndexOf(' ', end);
					// Only a line cut short breaks at a space. The space stays at the end of the
					// line it ends.
					if (end < part.length() && space > start) {
						end = space + 1;
					}
					lines.add(part.substring(start, end));
					start = end;
				}
			}
			return lines;
		}

		private static void paintLines(Canvas g, Paint p, ArrayList<String> lines, int x, int y, int w, int h, int[] rgbIn, int[] rgbOut, boolean centre) {
			int lh = FG.getHeight(p);
			g.save();
			// The clip is widened by linew so that the outline at the box sides is not cut.
			g.clipRect(x - FG.linew, y, x + w + FG.linew, y + h);
			// The paint is shared, so its alignment is put back afterwards.
			Paint.Align align = p.getTextAlign();
			p.setTextAlign(centre ? Paint.Align.CENTER : Paint.Align.LEFT);
			int tx = (centre ? x + w / 2 : x) + FG.offsetW;
			for (int i = 0; i < lines.size(); i++) {
				// Baselines sit one line height apart. With lh 30 and descent 7, the first is at y
				// + 23.
				int ty = y + lh * (i + 1) - (int) p.descent() + FG.offsetH;
				p.setColor(Color.rgb(rgbOut[0], rgbOut[1], rgbOut[2]));
				// The outline is the text drawn at every offset up to linew, which is 9 draws for
				// linew 1. With linew 0 it is a single draw, covered by the fill.
				for (int dx = -FG.linew; dx <= FG.linew; dx++) {
					for (int dy = -FG.linew; dy <= FG.linew; dy++) {
						g.drawText(lines.get(i), tx + dx, ty + dy, p);
					}
				}
				p.setColor(Color.rgb(rgbIn[0], rgbIn[1], rgbIn[2]));
				g.drawText(lines.get(i), tx, ty, p);
			}
			p.setTextAlign(align);
			g.restore();
		}
	}

	/** Geometry. */
	public static class TM {
		/** Rectangles by top-left corner and size; true when they overlap. */
		public static boolean intersectRectWithRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
			// Strict comparisons: rectangles that only touch at an edge do not overlap.
			return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
		}
	}

	/** Font: the outline width and offsets. Text uses Android's default font (isLoadDefFont is false). */
	public static class FG {
		public static int linew, offsetW, offsetH;

		/** No font file ships, so there is no loaded font to clear. */
		public static void clearVSFont() {
		}

		/** No font file ships: the default font needs no loading. */
		public static void loaderFont() {
		}

		static void setFont(Paint p) {
			// Typeface, size and style are reset on the given paint every time it is used.
			p.setTypeface(Typeface.DEFAULT);
			p.setTextSize(fontSize);
			p.setStyle(Paint.Style.FILL);
		}

		public static int getHeight(Paint p) {
			setFont(p);
			// Rounded up so that lines never overlap.
			return (int) Math.ceil(p.descent() - p.ascent());
		}
	}
}
