package com.bf.play;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.db.DB;
import com.zennoza.core.AdunionIns;
import com.zennoza.promotion.Promotion;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: starts BFFAActivity as Android does (create, start,
 * resume), lets the frame loop run to the main menu, then plays the steps given on the command
 * line: tap x y, drag x1 y1 x2 y2, wait N (frames), back, shot FILE.png. Coordinates are in the
 * 480x800 design space. After each step it prints which canvas is showing.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Kept across start() calls so that a second launch can end the first one.
	 */
	public static ActivityController<BFFAActivity> controller;

	public static void main(String[] args) {
		// JUnitCore builds the test class itself and passes it no arguments, so the steps reach
		// play() through a system property.
		System.setProperty("steps", String.join(" ", args));
		Result r = new JUnitCore().run(Play.class);
		for (Failure f : r.getFailures()) {
			System.out.println(f.getTrace());
		}
		// System.exit ends the run even while the frame loop's thread is still going. The exit
		// code is 0 only when the test passed.
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		start();
		System.out.println("start: " + showing());
		// An empty or missing property gives no steps, so only the launch is played.
		Scanner s = new Scanner(System.getProperty("steps", ""));
		while (s.hasNext()) {
			String step = s.next();
			switch (step) {
			case "tap":
				// A step whose numbers are missing or not integers makes the Scanner throw, which
				// fails the test.
				tap(s.nextInt(), s.nextInt());
				break;
			case "drag":
				drag(s.nextInt(), s.nextInt(), s.nextInt(), s.nextInt());
				break;
			case "wait":
				frames(s.nextInt());
				break;
			case "back":
				back();
				break;
			case "shot":
				// The file name is printed with the step.
				step += " " + shot(s.next());
				break;
			default:
				throw new IllegalArgumentException("unknown step " + step);
			}
			System.out.println(step + ": " + showing());
			// Checked after every step, so a step that finishes the activity tears it down before
			// the next one runs.
			if (controller.get().isFinishing()) {
				System.out.println("finished");
				// As Android does after finish(); onDestroy ends the process.
				controller.pause().stop().destroy();
			}
		}
	}

	/** Starts the game as a launch of the app does and waits for the main menu. */
	public static BFFAActivity start() {
		// Only a relaunch has an earlier activity to end.
		if (controller != null) {
			// The earlier launch's process ends: its loop stops and its ad layer is released.
			T.isAlive = false;
			AdunionIns.GetInstance(controller.get()).DestroyAd();
		}
		// Touches held in the earlier launch would otherwise still count as down.
		ICanvas.mPoint.clear();
		// A new process shows no canvas until the new activity shows its own.
		synchronized (IDisplay.INSTANCE) {
			IDisplay.INSTANCE.canvas = null;
		}
		// Nor its promotion icon, which the ended process's window took with it.
		try {
			Constructor<Promotion> promotion = Promotion.class.getDeclaredConstructor();
			promotion.setAccessible(true);
			Field instance = Promotion.class.getDeclaredField("mInstance");
			instance.setAccessible(true);
			instance.set(null, promotion.newInstance());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		// A device plays the raw sound clips; Robolectric's player needs to be told of them.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		controller = Robolectric.buildActivity(BFFAActivity.class).create();
		// The saved game of this run's data folder, read as a new process would; the connection
		// opened before it closes, as the ended process's did.
		try {
			Field dbsql = DB.class.getDeclaredField("dbsql");
			dbsql.setAccessible(true);
			((SQLiteDatabase) dbsql.get(DB.db)).close();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		DB.db = new DB();
		// postCreate comes before resume, in the order Android calls them.
		controller.start().postCreate(null).resume().visible();
		BFFAActivity a = controller.get();
		// Gives up after 3000 frames. start() returns either way, and the printed canvas then
		// shows where it stopped.
		waitFor(() -> IDisplay.INSTANCE.canvas == a.gameMenuCanvas && !a.isLoading, 3000);
		return a;
	}

	/** Lets n frames pass, running what they posted to the main thread. */
	public static void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			synchronized (IDisplay.INSTANCE) {
				// Returns on the loop's notifyAll after a frame. With no loop running it returns
				// after 2 s, so a stopped loop cannot hang the run.
				IDisplay.INSTANCE.wait(2000);
			}
			// Runs what the frame posted to the main thread, such as the view's invalidate and any
			// dialogs.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits up to max frames for cond; false when it never held. */
	public static boolean waitFor(BooleanSupplier cond, int max) {
		try {
			for (int i = 0; i < max; i++) {
				if (cond.getAsBoolean()) {
					return true;
				}
				frames(1);
			}
		} catch (InterruptedException e) {
			// An interrupt counts as the condition never holding.
			return false;
		}
		// One last check after the final frame.
		return cond.getAsBoolean();
	}

	public static String showing() {
		ICanvas c = IDisplay.INSTANCE.canvas;
		String name = c == null ? "none" : c.getClass().getSimpleName();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog may already be dismissed, so only one that is still showing is
		// reported.
		return d != null && d.isShowing() ? name + " + dialog \"" + shadowOf(d).getMessage() + "\"" : name;
	}

	private static long downTime;

	private static void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			// Every event of a gesture carries the time of its ACTION_DOWN, as Android's do.
			downTime = now;
		}
		// Converts design space to view pixels, which CanvasView maps back. With system_w 960, x
		// 240 becomes 480.0.
		MotionEvent e = MotionEvent.obtain(downTime, now, action,
				(float) x * ICanvas.system_w / ICanvas.w_fixed, (float) y * ICanvas.system_h / ICanvas.h_fixed, 0);
		T.cv.dispatchTouchEvent(e);
		// The event goes back to the pool once it has been dispatched.
		e.recycle();
	}

	public static void tap(int x, int y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The frames between down and up let the loop see the touch held.
		frames(3);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(3);
	}

	public static void drag(int x1, int y1, int x2, int y2) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(2);
		for (int i = 1; i <= 10; i++) {
			// Ten even moves, each with integer division. From x 100 to 200, move 3 lands on 130.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frames(1);
		}
		frames(2);
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(3);
	}

	public static void back() throws InterruptedException {
		// Only the key-down is sent.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	/** Saves the current frame of the display buffer as a PNG. */
	public static String shot(String file) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		// Holding the lock keeps the loop from painting into the buffer while it is being saved.
		synchronized (IDisplay.INSTANCE) {
			IDisplay.INSTANCE.getBuffImage().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		out.close();
		return file;
	}
}
