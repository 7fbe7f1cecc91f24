package com.bf.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.i.IDisplay;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;

import java.util.TreeMap;

/**
 * 共享效果控制
 * 
 */
public class ShareCtrl {
	public final String LOGKEY = "ShareCtrl";

	/**
	 * 单例
	 */
	public static ShareCtrl sc = new ShareCtrl();

	/**
	 * 缓冲图片
	 */
	public static Bitmap buffer;

	/**
	 * 缓冲画布
	 */
	Canvas gTransitionUI;

	/**
	 * 缓冲画笔
	 */
	Paint pTransitionUI;

	/**
	 * 是否执行场景转换效果
	 */
	private boolean transitionBool = false;

	/**
	 * 场景转换效果帧数
	 */
	private int transitionFramec = 40;

	/**
	 * 场景转换效果总帧数
	 */
	private final int transitionFrames = 40;

	/**
	 * IF 屏幕外宽度
	 */
	private int outswoffset = 32;

	/**
	 * IF 屏幕外高度
	 */
	private int outshoffset = 32;

	/**
	 * 防止重复创建，全局变量值
	 */
	int intTempA;
	int intTempB;

	int intTempX;

	int intTempY;

	/**
	 * 按钮位置临时存储
	 */
	private int[] intTempC;

	/**
	 * IM 贴图宽
	 */
	private int intTempW;
	/**
	 * IM 贴图高
	 */
	private int intTempH;
	/**
	 * IM 贴图宽总数
	 */
	private int intTempXNum;
	/**
	 * IM 贴图高总数
	 */
	private int intTempYNum;

	/**
	 * 新建的实例成为单例
	 */
	public ShareCtrl() {
		sc = this;
	}

	/**
	 * IM 绘画
	 * 
	 * @param g
	 * @param p
	 */
	public void paintTransitionUI(Canvas g, Paint p) {
		if (transitionBool) {
			// Grid of 20 by 12 cells of 40 px covers an 800 by 480 area; each cell is clipped to a
			// centred square of side transitionFramec.
			for (int h = 0; h < 12; h++) {
				for (int w = 0; w < 20; w++) {
					g.save();
					g.clipRect(w * 40 + 20 - transitionFramec / 2, h * 40 + 20
							- transitionFramec / 2, w * 40 + 20
							+ transitionFramec / 2, h * 40 + 20
							+ transitionFramec / 2);
					T.TP.paintImage(g, p, buffer, 0, 0, 5);
					g.restore();
				}
			}
			// Shrinks by 2 per painted frame, so a full transition lasts 40 / 2 = 20 frames; at 10
			// each square spans 15..25 within its cell.
			transitionFramec -= 2;
			if (transitionFramec <= 0) {
				transitionBool = false;
			}
		}
	}

	/**
	 * IF 播放场景转换效果
	 */
	public void playTransitionUI() {
		// 新建缓冲画布画笔;
		if (buffer == null
				|| (IDisplay.INSTANCE.getBuffImage().getWidth() != buffer
						.getWidth() && IDisplay.INSTANCE.getBuffImage()
						.getHeight() != buffer.getHeight())) { // 防止重复创建
			// Sized to ICanvas.w_fixed by h_fixed, not to the display buffer it copies; the check
			// above compares against the display buffer, so a size change rebuilds only when both
			// width and height differ.
			buffer = Bitmap.createBitmap(ICanvas.w_fixed, ICanvas.h_fixed,
					Bitmap.Config.ARGB_4444);
			gTransitionUI = new Canvas(buffer);
			pTransitionUI = new Paint();
		}
		// Snapshots the current frame into buffer so paintTransitionUI can reveal it square by
		// square while the new scene draws underneath.
		T.TP.paintImage(gTransitionUI, pTransitionUI, IDisplay.INSTANCE.getBuffImage(), 0, 0, 5);
		transitionBool = true;
		// Restarting mid-transition resets the squares to full 40 px size.
		transitionFramec = transitionFrames;
	}

	/**
	 * IF 是否为屏幕外宽度
	 * 
	 * @param x
	 * @return
	 */
	public boolean isOutScreW(int x) {
		// True only beyond a 32 px margin; for w_fixed 480, x from -32 to 512 counts as on screen.
		return ((ICanvas.w_fixed + outswoffset < x) || (x < -outswoffset));
	}

	/**
	 * IF 是否为屏幕外高度
	 * 
	 * @param y
	 * @return
	 */
	public boolean isOutScreH(int y) {
		return ((ICanvas.h_fixed + outshoffset < y) || (y < -outshoffset));
	}

	/**
	 * IM 绘画背景图片
	 * 
	 * @param g
	 * @param p
	 * @param image
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public void paintBGTile(Canvas g, Paint p, Bitmap image, int x, int y,
			int w, int h) {
		g.save();
		g.clipRect(new Rect(x, y, x + w, y + h));
		intTempW = image.getWidth();
		intTempH = image.getHeight();
		// Tile count rounds up, so 100 wide with 30 px tiles gives 3 + 1 = 4 columns; the clip
		// trims the overhang. A zero-size image divides by zero.
		intTempXNum = w / intTempW;
		intTempYNum = h / intTempH;
		if (w % intTempW != 0) {
			intTempXNum++;
		}
		if (h % intTempH != 0) {
			intTempYNum++;
		}
		for (int h_ = 0; h_ < intTempYNum; h_++) {
			for (int w_ = 0; w_ < intTempXNum; w_++) {
				T.TP.paintImage(g, p, image, x + intTempW * w_, y + intTempH
						* h_, 5);
			}
		}
		g.restore();
	}

	/**
	 * IM 使窗口黑屏
	 * 
	 * @param g
	 * @param p
	 * @param bwNum
	 *            平铺次数
	 */
	public void paintB(Canvas g, Paint p, int bwNum, Bitmap imageA, int x,
			int y, int w, int h) {
		// Repaints the same tile area bwNum times; with translucent tiles each pass darkens or
		// lightens further, zero passes draw nothing.
		for (int i = 0; i < bwNum; i++) {
			paintBGTile(g, p, imageA, x, y, w, h);
		}
	}

	/**
	 * IM 使窗口白屏
	 * 
	 * @param g
	 * @param p
	 * @param bwNum
	 *            平铺次数
	 */
	public void paintW(Canvas g, Paint p, int bwNum, Bitmap imageA, int x,
			int y, int w, int h) {
		for (int i = 0; i < bwNum; i++) {
			paintBGTile(g, p, imageA, x, y, w, h);
		}
	}

	/**
	 * IM 绘画按钮
	 * 
	 * @param g
	 * @param p
	 * @param imageA
	 *            两端
	 * @param imageB
	 *            平铺
	 * @param x
	 * @param y
	 * @param w
	 */
	private void paintButtonUI(Canvas g, Paint p, Bitmap imageA,
			Bitmap imageB, int x, int y, int w) {
		g.save();
		// Rounded-up count of middle tiles across width w, centred on x.
		intTempA = w / imageB.getWidth();
		if (w % imageB.getWidth() != 0) {
			intTempA++;
		}
		intTempX = x - w / 2;
		intTempY = y - imageB.getHeight() / 2;
		g.clipRect(new Rect(intTempX, intTempY, intTempX + w, intTempY
				+ imageB.getHeight()));
		for (int i = 0; i < intTempA; i++) {
			T.TP.paintImage(g, p, imageB, intTempX + imageB.getWidth() * i,
					intTempY, 5);
		}
		g.restore();
		// Caps are drawn after restore so they sit outside the clip at both ends; the right cap
		// uses an extra argument 4 on paintImage.
		T.TP.paintImage(g, p, imageA, x - w / 2, y - imageB.getHeight()
				/ 2, 6);
		T.TP.paintImage(g, p, imageA, x + w / 2, y - imageB.getHeight()
				/ 2, 5, 4);
	}

	/**
	 * IM 绘画按钮
	 * 
	 * @param g
	 * @param p
	 * @param imageA
	 *            文字
	 * @param imageB
	 *            两端
	 * @param imageC
	 *            平铺
	 * @param x
	 * @param y
	 */
	public void paintButtonUI(Canvas g, Paint p, Bitmap imageA,
			Bitmap imageB, Bitmap imageC, int x, int y) {
		// Button width follows the text image width, so the middle strip stretches with the label.
		paintButtonUI(g, p, imageB, imageC, x, y, imageA.getWidth());
		T.TP.paintImage(g, p, imageA, x, y - 1, 0);
	}

	/**
	 * IM 绘画左手按钮
	 * 
	 * @param g
	 * @param p
	 * @param imageA
	 *            文字
	 * @param imageB
	 *            两端
	 * @param imageC
	 *            平铺
	 */
	public void paintButtonLUI(Canvas g, Paint p, Bitmap imageA,
			Bitmap imageB, Bitmap imageC) {
		// Shares one array with later calls of getButtonLPoint; callers must not keep or alter it.
		intTempC = getButtonLPoint();
		paintButtonUI(g, p, imageB, imageC, intTempC[0], intTempC[1],
				imageA.getWidth());
		// Text is drawn 1 px above the button centre.
		T.TP.paintImage(g, p, imageA, intTempC[0], intTempC[1] - 1, 0);
	}

	/**
	 * IM 绘画右手按钮
	 * 
	 * @param g
	 * @param p
	 * @param imageA
	 *            文字
	 * @param imageB
	 *            两端
	 * @param imageC
	 *            平铺
	 */
	public void paintButtonRUI(Canvas g, Paint p, Bitmap imageA,
			Bitmap imageB, Bitmap imageC) {
		intTempC = getButtonRPoint();
		paintButtonUI(g, p, imageB, imageC, intTempC[0], intTempC[1],
				imageA.getWidth());
		T.TP.paintImage(g, p, imageA, intTempC[0], intTempC[1] - 1, 0);
	}

	/** 防止重复创建 */
	private int[] pointTempL = new int[2];

	/**
	 * IM 左手按钮位置(关于按钮大小)
	 * 
	 * @return
	 */
	public int[] getButtonLPoint() {
		// Fixed 30 px from the left and 15 px from the bottom; the array is reused, not copied.
		pointTempL[0] = 30;
		pointTempL[1] = ICanvas.h_fixed - 15;
		return pointTempL;
	}

	/** 防止重复创建 */
	private int[] pointTempR = new int[2];

	/**
	 * IM 右手按钮位置(关于按钮大小)
	 * 
	 * @return
	 */
	public int[] getButtonRPoint() {
		pointTempR[0] = ICanvas.w_fixed - 30;
		pointTempR[1] = ICanvas.h_fixed - 15;
		return pointTempR;
	}

	/**
	 * 循环背景 移动间隔(毫秒)
	 */
	private int scrollBgDelay = 25;

	/**
	 * 循环背景 速度 x方向
	 */
	private int scrollBgSpeed_x = 1;

	/**
	 * 循坏背景 速度 y方向
	 */
	private int scrollBgSpeed_y = 1;

	/**
	 * 循坏背景 方位 x方位
	 */
	private int scrollBg_x = 0;

	/**
	 * 循坏背景 方位 y方位
	 */
	private int scrollBg_y = 0;

	/**
	 * 循环背景 上次移动时间
	 */
	private long scrollBgTimeo;

	/**
	 * IM 平铺循环背景(靠近左上角)
	 * 
	 * @param g
	 * @param p
	 * @param image
	 */
	public void paintScrollBackground(Canvas g, Paint p, Bitmap image) {
		// Two extra tiles per axis cover the gap left by the offset, which runs from minus one
		// tile size up to 0.
		for (int i = 0; i < ICanvas.w_fixed / image.getWidth() + 2; i++) {
			for (int j = 0; j < ICanvas.h_fixed / image.getHeight() + 2; j++) {
				T.TP.paintImage(g, p, image, scrollBg_x
						+ image.getWidth() * i, scrollBg_y
						+ image.getHeight() * j, 5);
			}
		}
		// Moves at most one step per 25 ms however often it is painted, so speed does not follow
		// frame rate.
		if (T.getTimec() - scrollBgTimeo >= scrollBgDelay) {
			scrollBgTimeo=T.getTimec();
			scrollBg_x -= scrollBgSpeed_x;
			scrollBg_y -= scrollBgSpeed_y;
			// Wraps by one tile size once a whole tile has scrolled off, keeping the offset in the
			// range above.
			if (image.getWidth() + scrollBg_x <= 0) {
				scrollBg_x = image.getWidth() + scrollBg_x;
			}
			if (image.getHeight() + scrollBg_y <= 0) {
				scrollBg_y = image.getHeight() + scrollBg_y;
			}
		}
	}

	/**
	 * 是否显示提示框
	 */
	private boolean tipBool;

	/**
	 * 提示框字符串存储
	 */
	private String tipStr = "";

	/**
	 * 提示框字符串提式时间
	 */
	private long tipTimeo;

	/**
	 * 提示框字符串显示时长(毫秒)
	 */
	private int tipDelay = 1500;

	/**
	 * 特效参数 提式框字符垂直偏移
	 * 
	 */
	private int tipStrOffset = 0;

	/**
	 * 特效参数 提式框字符大小帧频
	 * 
	 */
	private int tipEffectFramec;

	/**
	 * 特效参数 提式框字符大小帧间隔
	 */
	private int tipEffectDelay = 0;

	/**
	 * 特效参数 提示框字符大小帧频时间
	 * 
	 */
	private long tipEffectTimeo;

	/**
	 * 特效参数 提式框字符 大小和字符大小比例变化值
	 */
	private int[][] tipEffectFrame = { { 50, 6 }, { 30, 4 }, { 10, 2 }, { 0, 0 } };

	/**
	 * IM 提示对话框
	 * 
	 * @param g
	 * @param p
	 * @param imageA
	 * @param rgbColorA
	 * @param rgbColorB
	 */
	public void paintTipDialog(Canvas g, Paint p, Bitmap imageA,
			int[] rgbColorA, int[][] rgbColorB) {
		if (tipBool) {
			int oTempA = rgbColorB.length;
			// Left margin grows with the number of rgbColorB entries, and the width shrinks by
			// twice that count.
			T.TS.paintStringX(
					g,
					p,
					tipStr,
					oTempA + 10,
					ICanvas.h_fixed / 3 + T.FG.getHeight(p) / 2
							+ tipStrOffset,
					ICanvas.w_fixed - 20 - oTempA * 2,
					T.FG.getHeight(p) * 10,
					GameData.tipRGBin,
					GameData.tipRGBout,
					1, 4);
			
			// Steps through tipEffectFrame until its last index; with tipEffectDelay 0 that is one
			// step per paint.
			if (tipEffectFramec < tipEffectFrame.length - 1) {
				if (T.getTimec() - tipEffectTimeo >= tipEffectDelay) {
					tipEffectTimeo = T.getTimec();
					tipEffectFramec++;
				}
			} else {
				// Offset is set to h_fixed when a tip starts, so text begins off screen and snaps
				// into place here.
				tipStrOffset = 0;
			}
			// Timer runs from tipimpl, not from the first paint, so a late first paint shortens
			// the time on screen.
			if (T.getTimec() - tipTimeo >= tipDelay) {
				tipBool = false;
				tipStr = "";
			}
		}
	}

	/**
	 * IM 提示
	 * 
	 * @param str
	 */
	public void tipimpl(String str) {
		// Empty strings are ignored and leave any current tip showing; a null str throws.
		if (!str.equals("")) {
			tipBool = true;
			tipStr = str;
			tipTimeo = T.getTimec();
			if(tipStr.length()<10){
				tipDelay=1500;
			}else{
				// Longer text stays longer: 30 characters gives 1500 + 20 * 25 = 2000 ms.
				tipDelay=1500+(tipStr.length()-10)*25;
			}
			tipEffectFramec = 0;
			tipStrOffset = ICanvas.h_fixed;
		}
	}

	/**
	 * IM 动态绘制对话框
	 * 
	 * @param g
	 * @param p
	 * @param imageA
	 *            四角位图
	 * @param imageB
	 *            上下左右平行位图
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param offset
	 *            imageB 相对 长白宽值
	 */
	public void paintX_Dialog(Canvas g, Paint p, Bitmap imageA,
			Bitmap[] imageB, int x, int y, int w, int h, int[] offset) {
		paintX_Dialog(g, p, imageA, imageB, x, y, w, h, offset, null, -1);
	}

	/**
	 * IM 动态绘制对话框
	 * 
	 * @param g
	 * @param p
	 * @param imageA
	 *            四角位图
	 * @param imageB
	 *            上下左右平行位图
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param offset
	 *            imageB 相对 长白宽值
	 * @param imageC
	 *            背景填充
	 */
	public void paintX_Dialog(Canvas g, Paint p, Bitmap imageA,
			Bitmap[] imageB, int x, int y, int w, int h, int[] offset,
			Bitmap imageC) {
		paintX_Dialog(g, p, imageA, imageB, x, y, w, h, offset, imageC, -1);
	}

	/**
	 * IM 动态绘制对话框
	 * 
	 * @param g
	 * @param p
	 * @param imageA
	 *            四角位图
	 * @param imageB
	 *            上下左右平行位图
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param offset
	 *            imageB 相对 长白宽值
	 * @param color
	 *            背景色
	 */
	public void paintX_Dialog(Canvas g, Paint p, Bitmap imageA,
			Bitmap[] imageB, int x, int y, int w, int h, int[] offset,
			int color) {
		paintX_Dialog(g, p, imageA, imageB, x, y, w, h, offset, null, color);
	}

	/**
	 * IM 动态绘制对话框
	 * 
	 * @param g
	 * @param p
	 * @param imageA
	 *            四角位图
	 * @param imageB
	 *            上下左右平行位图
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param offset
	 *            imageB 相对 长白宽值
	 * @param imageC
	 *            背景填充
	 * @param color
	 *            背景色
	 */
	private void paintX_Dialog(Canvas g, Paint p, Bitmap imageA,
			Bitmap[] imageB, int x, int y, int w, int h, int[] offset,
			Bitmap imageC, int color) {
		// Corner image size sets the inset of the fill and the side strips.
		int imageW = imageA.getWidth();
		int imageH = imageA.getHeight();
		if (imageC != null) {
			paintBGTile(g, p, imageC, x + imageW, y + imageH, w - imageW
					* 2, h - imageH * 2);
		}
		// -1 means no fill colour, so an opaque white given as -1 is also skipped.
		if (color != -1) {
			p.setColor(color);
			p.setStyle(Paint.Style.FILL);
			g.drawRect(new Rect(x + imageW, y + imageH, x + w - imageW, y
					+ h - imageH), p);
			// Leaves the shared Paint in STROKE style.
			p.setStyle(Paint.Style.STROKE);
		}
		T.TP.paintImage(g, p, imageA, x, y, 5);
		T.TP.paintImage(g, p, imageA, x + w, y, 6, 4);
		T.TP.paintImage(g, p, imageA, x, y + h, 7, 6);
		T.TP.paintImage(g, p, imageA, x + w, y + h, 8, 2);
		// With one side image it is drawn with rotation arguments for all four edges, so its
		// height is used as the step along the top and bottom.
		if (imageB.length == 1) {
			g.save();
			g.clipRect(new Rect(x + imageW, y, x + imageW + w - imageW * 2, y
					+ h));
			// The + 1 adds a spare tile that the clip trims.
			int wnum = (w - imageW * 2) / imageB[0].getHeight() + 1;
			for (int i = 0; i < wnum; i++) {
				T.TP.paintImage(g, p, imageB[0], x + imageW
						+ imageB[0].getHeight() * i, y + offset[0], 5, 1);
				T.TP.paintImage(g, p, imageB[0], x + imageW
						+ imageB[0].getHeight() * i, y + h - offset[0], 7, 3);
			}
			g.restore();
			g.save();
			g.clipRect(new Rect(x, y + imageH, x + w, y + imageH + h - imageH
					* 2));
			int hnum = (h - imageH * 2) / imageB[0].getHeight() + 1;
			for (int i = 0; i < hnum; i++) {
				T.TP.paintImage(g, p, imageB[0], x + offset[0], y + imageH
						+ imageB[0].getHeight() * i, 5);
				T.TP.paintImage(g, p, imageB[0], x + w - offset[0], y + imageH
						+ imageB[0].getHeight() * i, 6, 4);
			}
			g.restore();
			return;
		}
		// Two side images: [0] for top and bottom, [1] for left and right, with offset[0] and
		// offset[1] as their insets. Other array lengths draw only the corners and fill.
		if (imageB.length == 2) {
			g.save();
			g.clipRect(new Rect(x + imageW, y, x + imageW + w - imageW * 2, y
					+ h));
			int wnum = (w - imageW * 2) / imageB[0].getWidth() + 1;
			for (int i = 0; i < wnum; i++) {
				T.TP.paintImage(g, p, imageB[0], x + imageW
						+ imageB[0].getWidth() * i, y + offset[0], 5);
				T.TP.paintImage(g, p, imageB[0], x + imageW
						+ imageB[0].getWidth() * i, y + h - offset[0], 7, 6);
			}
			g.restore();
			g.save();
			g.clipRect(new Rect(x, y + imageH, x + w, y + imageH + h - imageH
					* 2));
			int hnum = (h - imageH * 2) / imageB[1].getHeight() + 1;
			for (int i = 0; i < hnum; i++) {
				T.TP.paintImage(g, p, imageB[1], x + offset[1], y + imageH
						+ imageB[1].getHeight() * i, 5);
				T.TP.paintImage(g, p, imageB[1], x + w - offset[1], y + imageH
						+ imageB[1].getHeight() * i, 6, 4);
			}
			g.restore();
			return;
		}
	}

	/**
	 * IM 动态绘制四角背景
	 * 
	 * @param g
	 * @param p
	 * @param image
	 * @param x
	 * @param y
	 */
	public void paint4in1bg(Canvas g, Paint p, Bitmap image, int x,
			int y) {
		// Draws one image four times at the same point with different anchors and transforms,
		// building a four-part shape around x,y.
		T.TP.paintImage(g, p, image, x, y, 8);
		T.TP.paintImage(g, p, image, x, y, 7, 4);
		T.TP.paintImage(g, p, image, x, y, 5, 2);
		T.TP.paintImage(g, p, image, x, y, 6, 6);
	}

	/**
	 * 绘画调试区
	 * 
	 * @param g
	 * @param p
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param color
	 */
	public void paintDebutRect(Canvas g, Paint p, int x, int y, int w, int h,
			int color) {
		// Values other than 1 to 3 keep whatever colour the Paint already has.
		switch (color) {
		case 1:
			p.setColor(Color.rgb(255, 255, 0));
			break;
		case 2:
			p.setColor(Color.rgb(255, 0, 0));
			break;
		case 3:
			p.setColor(Color.rgb(0, 0, 255));
			break;
		}
		p.setStyle(Paint.Style.STROKE);
		p.setAntiAlias(false);
		g.drawRect(new Rect(x, y, x + w, y + h), p);
		// Leaves anti-aliasing on afterwards, whatever it was before.
		p.setAntiAlias(true);
	}

	/**
	 * 制作简单动画
	 * 
	 * @param g
	 * @param p
	 * @param image
	 */
	public void paintDemo(Canvas g, Paint p, Bitmap image) {
		// Uses the scroll offsets of paintScrollBackground but never advances them.
		for (int i = 0; i < ICanvas.w_fixed / image.getWidth() + 2; i++) {
			for (int j = 0; j < ICanvas.h_fixed / image.getHeight() + 2; j++) {
				T.TP.paintImage(g, p, image, scrollBg_x
						+ image.getWidth() * i, scrollBg_y
						+ image.getHeight() * j, 5);
			}
		}
	}

	/**
	 * 控制声音
	 */
	private int sSta = 0;

	/**
	 * 控制声音
	 */
	public boolean sBool = false;

	/**
	 * 控制声音
	 */
	public void sRun() {
		if (sBool) {
			// Plays the sound once per period that sBool stays true; clearing sBool re-arms it.
			if (sSta == 0) {
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				sSta++;
			}
		} else {
			sSta = 0;
		}
	}

	/**
	 * 控制对话框点击
	 */
	private boolean isKeyclick = true;

	/**
	 * 初始化点击
	 */
	public void initKeyCtrl() {
		isKeyclick = true;
	}

	/**
	 * 点击过后，关闭点击后操作
	 */
	public void reSetKeyCtrl() {
		isKeyclick = false;
	}

	/**
	 * 是否需要控制点击
	 * 
	 * @return
	 */
	public boolean isNeedCtrlClick(TreeMap<Integer, Point> mPoint) {
		// Returns false on the pass that arms the lock; after a touch is seen it returns true
		// until every touch is released.
		boolean needCtrlClick = true;
		if (!isKeyclick) {
			if (mPoint.size() == 0) {
				isKeyclick = true;
			}
		} else {
			if (mPoint.size() > 0) {
				isKeyclick = false;
			}
			needCtrlClick = false;
		}
		return needCtrlClick;
	}
}
