package com.bf.tool;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TreeMap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolRulesTest {
	private final TreeMap<Integer, Point> touches = new TreeMap<Integer, Point>();

	/** One frame of the button with these touches down: {pointer id, x, y}... */
	private boolean frame(UIB.TB b, int[]... down) {
		// A finger left out of the list counts as lifted, so a call with no touches is a frame
		// with every finger up.
		touches.clear();
		for (int[] t : down) {
			touches.put(t[0], new Point(t[1], t[2]));
		}
		b.keyAction(touches);
		return b.getTouchClick();
	}

	@Test
	public void uibClicksOncePerTouchThatPressedInside() {
		UIB.TB b = new UIB.TB();
		b.setTBData(100, 100, 40, 40);
		int[] in = {0, 100, 100}, out = {0, 200, 200};
		// Press inside, release: one click, consumed when asked.
		assertFalse(frame(b, in));
		assertTrue(b.getTouchIng());
		// The click comes on the frame the finger lifts, not on the one it presses.
		assertTrue(frame(b));
		assertFalse(b.getTouchClick());
		assertFalse(frame(b));
		// A press that starts outside and slides in does not click; nor one that slides out.
		frame(b, out);
		frame(b, in);
		assertFalse(frame(b));
		frame(b, in);
		frame(b, out);
		assertFalse(frame(b));
		// Second finger taps the button while the first one is held elsewhere (drag + fire).
		frame(b, out);
		frame(b, out, new int[] {1, 105, 95});
		assertTrue(frame(b, out));
		// The held finger sliding over the button afterwards is not a new press.
		frame(b, in);
		assertFalse(frame(b));
	}

	@Test
	public void algAnglesAreDegreesFromRightTurningDown() {
		Alg a = Alg.alg;
		// Screen y grows downward, so 90 points down and angles stay in 0..359: straight up is
		// 270, not -90.
		assertEquals(0, a.lineAngle(10, 10, 50, 10));
		assertEquals(90, a.lineAngle(10, 10, 10, 50));
		assertEquals(180, a.lineAngle(10, 10, -30, 10));
		assertEquals(270, a.lineAngle(10, 10, 10, -30));
		assertEquals(45, a.lineAngle(0, 0, 7, 7));
		assertArrayEquals(new int[] {100, 110}, a.pointMove(100, 100, 90, 10));
		assertArrayEquals(new int[] {90, 100}, a.pointMove(100, 100, 180, 10));
		assertArrayEquals(new int[] {107, 107}, a.pointMove(100, 100, 45, 10));
		// Straight-line distance: dx 3 and dy 4 give 5.
		assertEquals(5, a.lineS(1, 1, 4, 5));
		assertEquals(a.lineS(0, 0, 3, 4), a.lineS(3, 4, 0, 0));
	}
}
