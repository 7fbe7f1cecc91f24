/*
 * Drives the animated menu overlays: the help screen, the sound screen, the level-start
 * transition, the lightning flash and the rank screen. Each init method resets its own fields, and
 * each paint method both draws and advances one animation step, so calling paint once per frame is
 * what moves things. Most motions share one pattern: add speed to position, add acceleration to
 * speed, and when the target is passed, clamp to it, reset speed to its base and step the state
 * counter. All layout uses the fixed canvas size captured at construction.
 */
package com.bf.tool;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;

public class Eff {
	/**
	 * Shared instance; the constructor reassigns it, so it always refers to the most recently
	 * built Eff.
	 */
	public static Eff eff = new Eff();
	
	private int effW;

	private int effH;
	
	public Eff() {
		eff = this;
		// Width and height are read once here, so a later change to ICanvas sizes is not seen by
		// this object.
		effW = ICanvas.w_fixed;
		effH = ICanvas.h_fixed;
	}
	
	//////////////////////////
	private int soundType;
	
	private int soundSta;
	
	/**
	 * sound1 is the x,y of the bouncing title panel; sound1S holds current speed, base speed and
	 * acceleration.
	 */
	private int[] sound1 = new int[2];
	
	private int[] sound1FinY = new int[3];
	
	private int[] sound1S = new int[3];
	
	/**
	 * sound2 is the x,y of the side buttons that slide in; the right one is drawn mirrored at effW
	 * minus x.
	 */
	private int[] sound2 = new int[2];
	
	private int[] sound2S = new int[2];
	
	private int sound2FinX;
	//////////////////////////
	//////////////////////////
	private int helpType;
	
	private int width15;
	
	private int height15;
	
	/**
	 * helpArea is the clip box as left, top, right and bottom edges; it is centred on image 15's
	 * width.
	 */
	private int[] helpArea = new int[4];
	
	private int helpCur;
	
	private int helpSpe;
	
	public void initHelp(int type){
		helpType = type;
		width15 = Pic.imageSrcs(15).getWidth();
		height15 = Pic.imageSrcs(15).getHeight();
		helpArea[0] = (effW - width15) / 2;
		helpArea[1] = 208;
		helpArea[2] = (effW + width15) / 2;
		helpArea[3] = 595;
		// Starts the scroll image with its centre half a height below the box, so it enters fully
		// hidden.
		helpCur = helpArea[3] + height15 / 2;
		helpSpe = 1;
	}
	
	public void paintHelp(Canvas g, Paint p){
		T.TP.paintImage(g, p, Pic.imageSrcs(1), effW / 2, effH / 2, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(14), effW / 2, effH / 2, 0);
		switch (helpType) {
		case 0:
		case 2:
			g.save();
			g.clipRect(helpArea[0], helpArea[1], helpArea[2], helpArea[3]);
			T.TP.paintImage(g, p, Pic.imageSrcs(15), effW / 2, helpCur, 0);
			g.restore();
			// Scrolls one pixel per frame. Once the centre passes half a height above the top, the
			// image is fully out of view and wraps back below the bottom.
			helpCur -= helpSpe;
			if (helpCur <= helpArea[1] - height15 / 2){
				helpCur = helpArea[3] + height15 / 2;
			}
			break;
		// Type 1 shows a text block inside the same box instead of the scrolling image.
		case 1:
			if (BFFAActivity.isEngliah) {
				T.TS.paintStringX_V(g, p, "Game Name:Lightning Storm Raid 3*" +
						"Game Type:Shooting*E-mail:support@mail.example*Tel:0086-0000-00000000*" +
						"Example Games co., LTD*", helpArea[0], helpArea[1], 
						helpArea[2] - helpArea[0], helpArea[3] - helpArea[1], GameData.fontColorI, GameData.fontColorO, 0);
			} else {
				T.TS.paintStringX_V(g, p, "游戏名称：雷电风云3*" +
						"游戏类型：射击类*" +
						"客服邮箱：support@mail.example*" +
						"客服电话：0000-00000000*" +
						"示例游戏有限公司", helpArea[0], helpArea[1], 
						helpArea[2] - helpArea[0], helpArea[3] - helpArea[1], GameData.fontColorI, GameData.fontColorO, 0);
			}
			break;
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.help[helpType]), effW / 2, 100, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.back[helpType]), effW - 92, 751, 0);
	}
	//////////////////////////
	public void initSound(int type) {
		soundType = type;
		soundSta = 0;
		
		////////////////////////
		sound1[0] = effW / 2;
		// The panel starts just above the screen. Its three targets make a bounce: it drops to 30
		// below rest, rises to 20 above rest, then settles at rest, which is effH/2-35.
		sound1[1] = -Pic.imageSrcs(6).getHeight() / 2;
		sound1FinY[2] = effH / 2 - 35;
		sound1FinY[0] = sound1FinY[2] + 30;
		sound1FinY[1] = sound1FinY[2] - 20;
		sound1S[0] = sound1S[1] = 5;
		sound1S[2] = 10;
		
		sound2[0] = -Pic.imageSrcs(7).getWidth() / 2;
		// The slide stops at x=92, and the right copy stops at effW-92.
		sound2[1] = 752 - 36;
		sound2FinX = 92;
		sound2S[0] = 3;
		sound2S[1] = 5;
	}
	
	public void initLayer() {
		
	}
	
	public void initPause() {
		
	}
	
	public void initPass() {
		
	}
	
	public void initErr() {
		
	}
	
	public void initAll() {
		
	}
	
	public void initStroy() {
		
	}
	
	/**
	 * Must be called before paintTran; getTran stays false until the whole sequence has played.
	 */
	public void initTran() {
		tranOver = false;
		tranSta = 0;
		
		tran1Y = 0;
		
		// The mirrored pair starts off the left edge. It overshoots to 306, then springs back to
		// 174.
		tran2[0] = -Pic.imageSrcs(65).getWidth() / 2;
		tran2[1] = effH / 2;
		tran2FinX[0] = 234 + 72;
		tran2FinX[1] = 174;
		tran2S[0] = tran2S[1] = 2;
		tran2S[2] = 3;
		
		tran3[0] = effW / 2;
		tran3[1] = -Pic.imageSrcs(66).getHeight() / 2;
		tran3FinY[2] = effH / 2;
		tran3FinY[0] = tran3FinY[2] + 50;
		tran3FinY[1] = tran3FinY[2] - 20;
		tran3S[0] = tran3S[1] = tran3S[2] = 5;
	}
	
	public boolean getTran(){
		return tranOver;
	}
	//////////////////////////
	//////////////////////////
	private int tranSta;
	
	private int[] tran2 = new int[2];
	
	private int[] tran2FinX = new int[2];
	
	private int[] tran2S = new int[3];
	
	private int[] tran3 = new int[2];
	
	private int[] tran3FinY = new int[3];
	
	private int[] tran3S = new int[3];
	
	private int tran1Y;
	
	private boolean tranOver;
	
	public void paintTran(Canvas g, Paint p){
		// Letterbox bars at alpha 200 grow from the top and bottom edges by tran1Y pixels.
		paintShady2(g, p, 0, 0, effW, tran1Y, new int[] {0, 0, 0}, 200);
		paintShady2(g, p, 0, effH - tran1Y, effW, effH, new int[] {0, 0, 0}, 200);
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(65), tran2[0], tran2[1], 0, 2, 0);
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(65), effW - tran2[0], tran2[1], 1, 2, 0);
		// The level number shown is one more than getLayerc().
		T.TP.paintNumberX(g, p, Pic.imageSrcs(66), BFFAActivity.bffa.gameCanvas.getLayerc() + 1, tran3[0], tran3[1], 0, 0);
		switch (tranSta) {
		case 0:
			// The bars grow 5 px per frame and reach 60 px after 12 frames.
			tran1Y += 5;
			if (tran1Y >= 60){
				tran1Y = 60;
				tranSta++;
			}
			break;
		case 1://进入
			// With a start speed of 2 and acceleration of 3, the steps are 2, 5, 8, 11 and so on,
			// so the move speeds up until it is clamped at the target.
			tran2[0] += tran2S[0];
			tran2S[0] += tran2S[2];
			if (tran2[0] >= tran2FinX[0]){
				tran2[0] = tran2FinX[0];
				tran2S[0] = tran2S[1];
				tranSta++;
			}
			break;
		case 2:
			tran2[0] -= tran2S[0];
			tran2S[0] += tran2S[2];
			if (tran2[0] <= tran2FinX[1]){
				tran2[0] = tran2FinX[1];
				tran2S[0] = tran2S[1];
				tranSta++;
			}
			break;
		case 3:
		case 5:
			tran3[1] += tran3S[0];
			tran3S[0] += tran3S[2];
			// tranSta-3 picks the target: state 3 drops to centre+50 (FinY[0]) and state 5 settles
			// at centre (FinY[2]), with state 4 rising to centre-20 between them.
			if (tran3[1] >= tran3FinY[tranSta - 3]){
				tran3[1] = tran3FinY[tranSta - 3];
				tran3S[0] = tran3S[1];
				tranSta++;
			}
			break;
		case 4:
			tran3[1] -= tran3S[0];
			tran3S[0] += tran3S[2];
			if (tran3[1] <= tran3FinY[1]){
				tran3[1] = tran3FinY[1];
				tran3S[0] = tran3S[1];
				tranSta++;
			}
			break;
		case 6://出去
			tran1Y -= 5;
			if (tran1Y <= 0){
				tran1Y = 0;
				tranSta++;
			}
			break;
		case 7:
			// The exit lifts the number together with the pair, using tran2S speed. After the
			// clamp, states past 7 do nothing, but the pieces are still drawn.
			tran2[1] -= tran2S[0];
			tran3[1] -= tran2S[0];
			tran2S[0] += tran2S[2];
			if (tran2[1] <= -Pic.imageSrcs(65).getHeight() / 4){	
				tran2[1] = -Pic.imageSrcs(65).getHeight() / 4;
				tran3[1] = -Pic.imageSrcs(66).getHeight() / 2;
				tran2S[0] = tran2S[1];
				tranSta++;
				tranOver = true;
			}
			break;
		default:
			break;
		}
	}
	//////////////////////////
	public void paintLayer(Canvas g, Paint p) {
		
	} 
	
	public void paintPause(Canvas g, Paint p) {
		
	}
	
	public void paintPass(Canvas g, Paint p) {
		
	}
	
	public void paintErr(Canvas g, Paint p) {
		
	}
	
	public void paintAll(Canvas g, Paint p) {
		
	}
	
	public void paintStroy(Canvas g, Paint p) {
		
	}
	
	public void paintSound(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(1), effW / 2, effH / 2, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(6), sound1[0], sound1[1], 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(GameData.menu2[soundType]), sound1[0], sound1[1], 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(7), sound2[0], sound2[1], 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(8), effW - sound2[0], sound2[1], 0);
		switch (soundSta) {
		case 0://下面
		case 2:
			sound1[1] += sound1S[0];
			sound1S[0] += sound1S[2];
			if (sound1[1] >= sound1FinY[soundSta]){
				sound1[1] = sound1FinY[soundSta];
				sound1S[0] = sound1S[1];
				soundSta++;
			}
			break;
		case 1:
			sound1[1] -= sound1S[0];
			sound1S[0] += sound1S[2];
			if (sound1[1] <= sound1FinY[1]){
				sound1[1] = sound1FinY[1];
				sound1S[0] = sound1S[1];
				soundSta++;
			}
			break;
		case 3:
			sound2[0] += sound2S[0];
			sound2S[0] += sound2S[1];
			if (sound2[0] >= sound2FinX){
				sound2[0] = sound2FinX;
				soundSta++;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Dims the whole screen with black at alpha 100, then restores alpha to 255 so later drawing
	 * with the same Paint is opaque.
	 */
	public void paintShady1(Canvas g, Paint p) {//全屏阴影叠加
		p.setColor(Color.rgb(0, 0, 0));
		p.setStyle(Paint.Style.FILL);
		p.setAlpha(100);
		g.drawRect(0, 0, effW, effH, p);
		p.setAlpha(255);
	}
	
	public void paintShady2(Canvas g, Paint p, int x1, int y1, int x2, int y2, int[] color, int alpha) {//局部叠加
		// color is an RGB triple; only its first three entries are read.
		p.setColor(Color.rgb(color[0], color[1], color[2]));
		p.setStyle(Paint.Style.FILL);
		p.setAlpha(alpha);
		g.drawRect(x1, y1, x2, y2, p);
		p.setAlpha(255);
	}
	
	//////////////////////////
	private int lSta;
	
	private int lType;
	
	private int lx;
	
	private int ly;
	
	private int angle;
	
	private int lAph;
	
	private int lTC;
	
	private int lTO;
	
	/**
	 * sta selects the start phase. 0 flashes at once, while 2 starts with the silent wait of lTO
	 * frames.
	 */
	public void initLight(int sta){
		lSta = sta;
		lAph = 0;
		lType = T.getRandom(2);
		lTC = 0;
		lTO = T.getRandom(100) + 100;
		int pos = T.getRandom(2);
		switch (pos) {
		case 0:
			// Either a random x within 100 px of centre just above the top edge with no rotation,
			// or a preset x, y and angle row from LayerData.light.
			lx = T.getRandom(effW / 2 - 100, effW / 2 + 100);
			ly = -20;
			angle = 0;
			break;
		case 1:
			pos = T.getRandom(LayerData.light.length);
			lx = LayerData.light[pos][0];
			ly = LayerData.light[pos][1];
			angle = LayerData.light[pos][2];
			break;
		default:
			break;
		}
	}
	
	public void paintLight(Canvas g, Paint p){
		if (lSta != 2) {
			p.setColor(Color.rgb(255, 255, 255));
			// The white wash is scaled to at most alpha 150, so at lAph 255 it is 255*150/255 =
			// 150. The bolt image itself uses the full lAph.
			p.setAlpha(lAph * 150 / 255);
			g.drawRect(0, 0, effW, effH, p);
			p.setAlpha(255);
			p.setAlpha(lAph);
			T.TP.paintImageRotate(g, p, Pic.imageSrcs(GameData.light[lType]), Pic.imageSrcs(GameData.light[lType]).getWidth() / 2, 0, angle, lx, ly);
			p.setAlpha(255);
		}
		switch (lSta) {
		case 0:
			// The fade-in takes 3 frames: 85, 170, 255. The fade-out drops by 17 each frame, so it
			// takes 15 frames.
			lAph += 85;
			if (lAph >= 255){
				lAph = 255;
				lSta = 1;
			}
			break;
		case 1:
			lAph -= 17;
			if (lAph <= 0){
				lAph = 0;
				lSta = 2;
			}
			break;
		case 2:
			lTC ++;
			if (lTC >= lTO) {
				// When the wait ends, a sound plays and the cycle restarts at fade-in with a new
				// position, type and wait.
				MuAuPlayer.muaup.aupStart(MUAU.AU_0);
				initLight(0);
			}
			break;
		default:
			break;
		}
	}
	//////////////////////////
	public void paintRank(Canvas g, Paint p, int index){
		T.TP.paintImage(g, p, Pic.imageSrcs(27), effW / 2, effH / 2, 0);
		// Index 2 places its header image 60 px further left and 15 px higher than the other
		// indices.
		if (index != 2) {
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.menuO1[index]), effW / 2, 55, 0);
		} else {
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.menuO1[index]), effW / 2 - 60, 40, 0);
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(18), 374, 630 + 114, 0);
	}
}
