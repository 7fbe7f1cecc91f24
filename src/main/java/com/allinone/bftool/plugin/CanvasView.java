/*
 * Draws the display buffer stretched over the whole view and keeps ICanvas.mPoint in design-space
 * coordinates; onSizeChanged stores the view size that touch scaling divides by.
 */
package com.allinone.bftool.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;

/**
 * The view the game shows: it draws the display buffer stretched over itself (screenType 1) and
 * keeps ICanvas.mPoint, the touches now down in design-space coordinates.
 */
public class CanvasView extends View {
	private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Rect dst = new Rect();

	public CanvasView(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Touch scaling reads these: on a 960-wide view, a touch at x 960 becomes 960 * 480 / 960
		// = 480.
		ICanvas.system_w = w;
		ICanvas.system_h = h;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap buff = IDisplay.INSTANCE.getBuffImage();
		if (buff != null) {
			dst.set(0, 0, getWidth(), getHeight());
			canvas.drawBitmap(buff, null, dst, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The frame loop holds this lock for a whole frame, so no frame sees mPoint half-updated.
		synchronized (IDisplay.INSTANCE) {
			int action = event.getActionMasked();
			for (int i = 0; i < event.getPointerCount(); i++) {
				ICanvas.mPoint.put(event.getPointerId(i), new Point(
						(int) event.getX(i) * ICanvas.w_fixed / ICanvas.system_w,
						(int) event.getY(i) * ICanvas.h_fixed / ICanvas.system_h));
			}
			// Each pointer, the lifted one too, is written above first; then only the lifted
			// pointer is removed, while cancel drops every touch.
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
				ICanvas.mPoint.remove(event.getPointerId(event.getActionIndex()));
			} else if (action == MotionEvent.ACTION_CANCEL) {
				ICanvas.mPoint.clear();
			}
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
