package com.allinone.bftool;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;
import com.allinone.bftool.pic.Pic;
import com.bf.play.Play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/** The engine's job: the menu is drawn through the frame loop and answers a tap made on the view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h600dp-port-hdpi") // a screen other than the design space
public class EngineJobTest {
	/** The exit button (frame 2 of image 11, centred on 400, 770) shows in the buffer where opaque. */
	private static boolean exitShown() {
		// Held so that no frame is drawn into the buffer while it is being compared.
		synchronized (IDisplay.INSTANCE) {
			Bitmap buf = IDisplay.INSTANCE.getBuffImage(), exit = Pic.imageSrcs(11);
			for (int y = 0; y < 50; y++) {
				for (int x = 0; x < 140; x++) {
					int c = exit.getPixel(x, 100 + y);
					// Only fully opaque pixels are compared, because translucent ones blend with
					// whatever lies beneath. Rows 100..149 of the image land at 330, 745 in the
					// buffer, which is 400 - 70 and 770 - 25.
					if (c >>> 24 == 255 && c != buf.getPixel(330 + x, 745 + y)) {
						return false;
					}
				}
			}
			return true;
		}
	}

	private static void touch(int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		T.cv.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void menuIsDrawnAndATapOnTheViewChangesIt() throws Exception {
		Play.start();
		assertTrue(Play.waitFor(EngineJobTest::exitShown, 300));
		int w = T.cv.getWidth(), h = T.cv.getHeight();
		// The view must differ from the 480 wide design space, so the tap below really goes
		// through scaling.
		assertNotEquals(ICanvas.w_fixed, w);
		// Start, at design (240, 568), tapped in view pixels.
		touch(MotionEvent.ACTION_DOWN, 240f * w / 480, 568f * h / 800);
		synchronized (IDisplay.INSTANCE) {
			// Points are kept by pointer id and in design units, so the view-pixel tap must map
			// back to (240, 568).
			Point pt = ICanvas.mPoint.get(0);
			// The tolerance of 1 absorbs rounding in the view-to-design scaling.
			assertEquals(240, pt.x, 1);
			assertEquals(568, pt.y, 1);
		}
		Play.frames(3);
		touch(MotionEvent.ACTION_UP, 240f * w / 480, 568f * h / 800);
		// Lifting the last pointer empties the map.
		assertTrue(ICanvas.mPoint.isEmpty());
		assertTrue(Play.waitFor(() -> !exitShown(), 300));
	}
}
