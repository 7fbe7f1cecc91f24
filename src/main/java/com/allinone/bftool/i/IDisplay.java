package com.allinone.bftool.i;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;

/**
 * The frame loop. init() starts it on its own thread; while T.isAlive it drives the shown canvas
 * at the rate setFPS gives and paints it into the display buffer, which the view draws. The
 * loop holds this object's lock for a frame and notifies its waiters after each one.
 */
public class IDisplay implements Runnable {
	public static IDisplay INSTANCE = new IDisplay();

	/** The canvas the loop drives; ICanvas.show() sets it. */
	public ICanvas canvas;
	private Bitmap buffImage;
	private Canvas g;
	private Paint p = new Paint();
	private int fps = 30;
	private Thread thread;

	/** Starts the loop; a later call replaces the running one. */
	public void init() {
		// The buffer is always design size. The view stretches it to fit.
		buffImage = Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed, Bitmap.Config.ARGB_8888);
		g = new Canvas(buffImage);
		// The older thread sees that thread is no longer itself and exits after its current frame.
		thread = new Thread(this, "IDisplay");
		thread.start();
	}

	public void setFPS(int fps) {
		this.fps = fps;
	}

	public Bitmap getBuffImage() {
		return buffImage;
	}

	@Override
	public void run() {
		while (T.isAlive && thread == Thread.currentThread()) {
			long start = T.getTimec();
			synchronized (this) {
				// Each step reads the shown canvas again, since a step may show another one.
				if (canvas != null) {
					canvas.keyAction();
				}
				if (canvas != null) {
					canvas.run();
				}
				if (canvas != null) {
					canvas.runThread();
				}
				if (canvas != null) {
					p.reset();
					p.setAntiAlias(true);
					canvas.paint(g, p);
				}
				// Wakes anyone waiting for a frame, such as Play.frames.
				notifyAll();
			}
			if (T.cv != null) {
				T.cv.postInvalidate();
			}
			// fps must be above zero. At 30 fps a frame has 33 ms, so a 10 ms frame sleeps 23 ms.
			// An overrun still sleeps 1 ms.
			long wait = 1000 / fps - (T.getTimec() - start);
			try {
				Thread.sleep(Math.max(1, wait));
			} catch (InterruptedException e) {
				// An interrupt ends the loop.
				return;
			}
		}
	}
}
