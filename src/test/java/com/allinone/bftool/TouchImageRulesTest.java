package com.allinone.bftool;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;
import com.allinone.bftool.pic.Pic;
import com.allinone.bftool.plugin.CanvasView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

/**
 * CanvasView's touch map; Pic's variant and release rules. Each test holds the display lock, so a
 * frame loop left running by another test's launch sees none of this. The statics set here are
 * set again by each launch (initTData, the view's onSizeChanged).
 */
@RunWith(RobolectricTestRunner.class)
public class TouchImageRulesTest {
	private final CanvasView v = new CanvasView(RuntimeEnvironment.getApplication());

	/** Sends a touch event; each pointer given as id, x, y in view pixels; returns mPoint. */
	private String touch(int action, int... p) {
		// Each pointer takes three ints. A trailing one or two ints are ignored.
		int n = p.length / 3;
		int[] ids = new int[n];
		PointerCoords[] pc = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = p[3 * i];
			pc[i] = new PointerCoords();
			pc[i].x = p[3 * i + 1];
			pc[i].y = p[3 * i + 2];
		}
		// The ids are passed explicitly, so the map is keyed by pointer id rather than by index.
		v.dispatchTouchEvent(obtain(0, 0, action, n, ids, pc, 0, 1, 1, 0, 0, 0, 0));
		return ICanvas.mPoint.toString();
	}

	@Test
	public void touchesAreKeptByPointerInDesignSpace() {
		synchronized (IDisplay.INSTANCE) {
			// A scale of 2 each way, so (10, 20) maps to (20, 40) and (100, 200) maps to (200,
			// 400).
			v.layout(0, 0, 240, 400); // half the design space each way
			touch(ACTION_DOWN, 0, 10, 20);
			assertEquals("{0=Point(20, 40), 1=Point(200, 400)}",
					touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 0, 10, 20, 1, 100, 200));
			// With no index bits, pointer index 0 goes up, so only id 1 stays. It then moves to
			// (120, 300), which maps to (240, 600).
			touch(ACTION_POINTER_UP, 0, 10, 20, 1, 100, 200);
			assertEquals("{1=Point(240, 600)}", touch(ACTION_MOVE, 1, 120, 300));
			assertEquals("{}", touch(ACTION_UP, 1, 120, 300));
			touch(ACTION_DOWN, 0, 10, 20);
			// A cancel clears the map just as an up does.
			assertEquals("{}", touch(ACTION_CANCEL, 0, 10, 20));
		}
	}

	@Test
	public void imagesPreferTheVariantAndReleaseSparesTheKeptOnes() throws Exception {
		synchronized (IDisplay.INSTANCE) {
			// A package made here holds 250_en.png (2 px wide) beside 250.png and 251.png (1 px).
			File apk = File.createTempFile("pics", ".apk");
			apk.deleteOnExit();
			ZipOutputStream z = new ZipOutputStream(new FileOutputStream(apk));
			for (String n : new String[] { "250_en", "250", "251" }) {
				z.putNextEntry(new ZipEntry("assets/" + n + ".png"));
				// Only "250_en" is longer than 3 characters, so it alone is 2 px wide.
				Bitmap.createBitmap(n.length() > 3 ? 2 : 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, z);
			}
			z.close();
			ApplicationInfo ai = new ApplicationInfo();
			ai.packageName = "pics";
			ai.sourceDir = ai.publicSourceDir = apk.getPath();
			// Pic reads its assets through T.res, which here is built over the temporary package.
			T.res = RuntimeEnvironment.getApplication().getPackageManager().getResourcesForApplication(ai);
			// With this suffix, 250_en.png is chosen over 250.png, as the width of 2 shows.
			T.resPathSuffix = "_en";
			// 250 is listed here, so disImage keeps it, while 251 is released to null.
			Pic.imageSrcsNoDis = new int[] { 250 };
			ArrayList<Integer> nums = new ArrayList<Integer>(Arrays.asList(250, 251)), none = new ArrayList<Integer>();
			Pic.loadImage(nums, none);
			assertEquals(2, Pic.imageSrcs(250).getWidth());
			assertEquals(1, Pic.imageSrcs(251).getWidth());
			Pic.disImage(nums, none);
			assertEquals(2, Pic.imageSrcs(250).getWidth());
			assertNull(Pic.imageSrcs(251));
		}
	}
}
