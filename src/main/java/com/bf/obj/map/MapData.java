/*
 * Holds a tile map's camera and draws its visible layers. setCameraXY stores a clamped target.
 * runMap must run before painting: it moves the camera toward that target and recomputes the
 * window of tiles to draw. runMapThread raises a flag every frameDelay milliseconds, and paintMap
 * uses it to advance each cell's B and C frames while drawing. loadingData must run first: it
 * resets state, loads the map through MapCtrl, then sizes everything from mapD.
 */
package com.bf.obj.map;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.map.MapCtrl;

public class MapData {
	public static MapData md = new MapData();
	
	public final String LOGKEY = "MapData";
	private boolean isCameraFollow = false;
	private int camera_x, camera_y;
	private int camera_xTemp, camera_yTemp;
	public int unit = 32;//地象格子大小
	public int offset = unit/2;//偏移值
	public int mapW;//地図像素宽度  = unit*mapWNum;
	public int mapH;//地図像素高度 = unit*mapHNum;
	public int mapWNum;//地図格子称量
	public int mapHNum;//地図格子高量
	
	private int ID = 0;
	private int[][] frameSetTemp;
	private int frameTemp;
	private int[][][] actionFramesTemp;
	private int actionTemp;
	
	public int[][] mapBFrames;//地象B层桢
	public int[][] mapCAction;//地象C层活动
	public int[][] mapCFrames;//地象C层桢
	
	private boolean isAllowPlay = true;
	private int frameDelay = 200;
	private long frameTimeo;
	private boolean isNextFrame;

	/**
	 * Step chosen by distance left: over 50 moves 50, over 5 moves 5, over 3 moves 3, else 1, so
	 * the camera never passes the target; 60 pixels go 50, 5, 3, 1, 1.
	 */
	private int[] cameraSpeeds = {50, 5, 3, 1};
	
	private int bufWHNum = 3;
	private int bufWNum;//在屏幕x轴方向所显示的格子区域称量
	private int bufHNum;//在屏幕y轴方向所显示的格子区域高量
	/**
	 * bufWE and bufHE hold tile counts, not end indexes, because the draw loops run from start to
	 * start plus count.
	 */
	private int bufWS, bufWE;//x轴显示起始位,结束位
	private int bufHS, bufHE;//y轴显示起始位,结束位
	private boolean isRefBufW = true;
	private boolean isRefBufH = true;
	
	public MapData() {
		md = this;
	}
	
	public void runMap() {//在显示之前,确定地图格子显示区域
		// 移动摄像机
		if (isCameraFollow) {
			// With the flag set, the camera jumps straight to the target and both windows are
			// rebuilt.
			isCameraFollow = false;
			camera_x = camera_xTemp;
			camera_y = camera_yTemp;
			isRefBufW = true;
			isRefBufH = true;
		}	
		
		if (camera_xTemp > camera_x) {
			int distance = camera_xTemp - camera_x;
			if (distance > cameraSpeeds[0]) {
				camera_x += cameraSpeeds[0];
			} else if (distance > cameraSpeeds[1]) {
				camera_x += cameraSpeeds[1];
			} else if (distance > cameraSpeeds[2]) {
				camera_x += cameraSpeeds[2];
			} else {
				camera_x += cameraSpeeds[3];
			}
			isRefBufW = true;
		} else if (camera_xTemp < camera_x) {
			int distance = camera_x - camera_xTemp;
			if (distance > cameraSpeeds[0]) {
				camera_x -= cameraSpeeds[0];
			} else if (distance > cameraSpeeds[1]) {
				camera_x -= cameraSpeeds[1];
			} else if (distance > cameraSpeeds[2]) {
				camera_x -= cameraSpeeds[2];
			} else {
				camera_x -= cameraSpeeds[3];
			}
			isRefBufW = true;
		}
		if (camera_yTemp > camera_y) {
			int distance = camera_yTemp - camera_y;
			if (distance > cameraSpeeds[0]) {
				camera_y += cameraSpeeds[0];
			} else if (distance > cameraSpeeds[1]) {
				camera_y += cameraSpeeds[1];
			} else if (distance > cameraSpeeds[2]) {
				camera_y += cameraSpeeds[2];
			} else {
				camera_y += cameraSpeeds[3];
			}
			isRefBufH = true;
		} else if (camera_yTemp < camera_y) {
			int distance = camera_y - camera_yTemp;
			if (distance > cameraSpeeds[0]) {
				camera_y -= cameraSpeeds[0];
			} else if (distance > cameraSpeeds[1]) {
				camera_y -= cameraSpeeds[1];
			} else if (distance > cameraSpeeds[2]) {
				camera_y -= cameraSpeeds[2];
			} else {
				camera_y -= cameraSpeeds[3];
			}
			isRefBufH = true;
		}

		// With a 480-pixel screen (bufWNum 15) on a 40-tile map, camera_x 100 gives start 3, which
		// becomes 0 with count 18 and then 21, so columns 0 to 20 are drawn. camera_x 800 gives
		// start 22 and count 18, and the right margin drops to 0, ending at column 39.
		if (isRefBufW) {//设置绘画缓存
			isRefBufW = false;
			bufWS = camera_x / unit;
			bufWE = bufWNum;
			// Near the left edge the start becomes 0 and the count grows by the old start, so the
			// right edge stays put; a negative camera from centering shrinks the count.
			if (bufWS - bufWHNum >= 0) {
				bufWE += bufWHNum;
				bufWS -= bufWHNum;
			} else {
				bufWE += bufWS;
				bufWS = 0;
			}
			// The else branch makes start plus count equal mapWNum exactly, which also cuts the
			// count when the map is narrower than the screen.
			if (bufWS + bufWE + bufWHNum < mapWNum) {
				bufWE += bufWHNum;
			} else {
				bufWE += bufWHNum - (bufWS + bufWE + bufWHNum - mapWNum);
			}
		}
		if (isRefBufH) {
			isRefBufH = false;
			bufHS = camera_y / unit;
			bufHE = bufHNum;
			if (bufHS - bufWHNum >= 0) {
				bufHE += bufWHNum;
				bufHS -= bufWHNum;
			} else {
				bufHE += bufHS;
				bufHS = 0;
			}
			if (bufHS + bufHE + bufWHNum < mapHNum) {
				bufHE += bufWHNum;
			} else {
				bufHE += bufWHNum - (bufHS + bufHE + bufWHNum - mapHNum);
			}
		}

	}
	
	public void runMapThread() {//这个循环附加在线程中,帧动画放入这段
		// The flag lasts only until the next call, so frames advance at most once per frameDelay,
		// and only in paints made before that call.
		isNextFrame = false;
		if (isAllowPlay) {
			if (T.getTimec() - frameTimeo >= frameDelay) {
				frameTimeo = T.getTimec();
				isNextFrame = true;
			}
		}	
	}
	
	public void setCameraXY(int x, int y, boolean isCameraFollow) {
		this.isCameraFollow = isCameraFollow;
		// If the screen is at least as wide as the map, the target is minus half the spare width,
		// which centers the map. For example, a 480-pixel screen and a 320-pixel map give -80.
		// Otherwise x is clamped to 0..mapW - w_fixed.
		if (ICanvas.w_fixed >= mapW) {
			camera_xTemp = -(ICanvas.w_fixed - mapW)/2;
		} else {
			if (x < 0) {
				camera_xTemp = 0;
			} else if (x > mapW - ICanvas.w_fixed) {
				camera_xTemp = mapW - ICanvas.w_fixed;
			} else {
				camera_xTemp = x;
			}
		}
		if (ICanvas.h_fixed >= mapH) {
			camera_yTemp = -(ICanvas.h_fixed - mapH)/2;
		} else {
			if (y < 0) {
				camera_yTemp = 0;
			} else if (y > mapH - ICanvas.h_fixed) {
				camera_yTemp = mapH - ICanvas.h_fixed;
			} else {
				camera_yTemp = y;
			}
		}	
	}
	
	public int getCamera_x() {
		return camera_x;
	}
	
	public int getCamera_y() {
		return camera_y;
	}
	
	public void paintMap(Canvas g, Paint p) {
		paintMapA(g, p);
		paintMapBC(g, p);
		paintMapE(g, p);
	}
	
	private void paintMapE(Canvas g, Paint p) {
		//地象图片动画第E层绘制区
	}
	
	private void paintMapA(Canvas g, Paint p) {
		//地象图片第A层绘制区
		for (int h = bufHS; h < bufHS + bufHE; h++) {//逐行
			for (int w = bufWS; w < bufWS + bufWE; w++) {//逐格
				// getMapAID turns the cell code into a mapA index, and a negative value means no
				// tile. A cell at column 2 with camera_x 40 draws at 16+64-40 = 40.
				ID = MapCtrl.mc.mapD[h][w];
				ID = MapCtrl.mc.getMapAID(ID);
				if (ID >= 0) {
					T.TP.paintImageXCED(g, p, MapCtrl.mc.images[MapCtrl.mc.imageIndex[MapCtrl.mc.mapA[ID]][0]],
							offset + unit*w - camera_x,//格子偏移值 + 格子绝对位置 - 摄像机x值
							offset + unit*h - camera_y, 0,
							MapCtrl.mc.imageIndex[MapCtrl.mc.mapA[ID]][1]);
				}			
			}
		}
	}

	private void paintMapBC(Canvas g, Paint p) {
		//地象图片动画第B,C层绘制区
		for (int h = bufHS; h < bufHS + bufHE; h++) {//逐行
			for (int w = bufWS; w < bufWS + bufWE; w++) {//逐格
				ID = MapCtrl.mc.getMapBID(MapCtrl.mc.mapD[h][w]);
				if (ID >= 0) {
					// Each B set is a list of frames, and each frame is a flat list of triplets.
					// mapBFrames holds each cell's current frame, which wraps to 0 after the last
					// one.
					frameSetTemp = MapCtrl.mc.mapB[ID];//指定地象图片B层桢
					frameTemp = mapBFrames[h][w];//地象图片B层桢图片组合索引
					for(int i=0; i<frameSetTemp[frameTemp].length; i+=3) {
						T.TP.paintImageXCED(g, p,//每张图片占3个值,i为当前绘制的图片
								MapCtrl.mc.images[MapCtrl.mc.imageIndex[frameSetTemp[frameTemp][i]][0]],//i 为图片引用值
								frameSetTemp[frameTemp][i+1] + offset + unit*w - camera_x,//i+1,i+2 为坐标偏移值
								frameSetTemp[frameTemp][i+2] + offset + unit*h - camera_y, 0,
								MapCtrl.mc.imageIndex[frameSetTemp[frameTemp][i]][1]);
					}
					if (isNextFrame) {
						mapBFrames[h][w]++;//动画桢＋1
						if (mapBFrames[h][w] >= frameSetTemp.length) {//回到首桢
							mapBFrames[h][w] = 0;
						}
					}
				}	
			}
			// B cells of a row are drawn before its C cells, so C covers B on the same row, but
			// the next row's B is drawn over it.
			for (int w = bufWS; w < bufWS + bufWE; w++) {//逐格
				ID = MapCtrl.mc.getMapCID(MapCtrl.mc.mapD[h][w]);
				if (ID >= 0) {
					// mapC is indexed by action and then by frame. This class never writes
					// mapCAction after allocating it, so it stays 0 here.
					actionFramesTemp = MapCtrl.mc.mapC[ID];//指定地象图片C层
					actionTemp = mapCAction[h][w];//地象图片C层活动
					frameTemp = mapCFrames[h][w];//地象图片C层桢	
					for(int i=0; i<actionFramesTemp[actionTemp][frameTemp].length; i+=3) {
						T.TP.paintImageXCED(g, p,
								MapCtrl.mc.images[MapCtrl.mc.imageIndex[actionFramesTemp[actionTemp][frameTemp][i]][0]],//i 为图片引用值
								actionFramesTemp[actionTemp][frameTemp][i+1] + offset + unit*w - camera_x,//i+1,i+2 为坐标偏移值
								actionFramesTemp[actionTemp][frameTemp][i+2] + offset + unit*h - camera_y, 0,
								MapCtrl.mc.imageIndex[actionFramesTemp[actionTemp][frameTemp][i]][1]);
					}
					if (isNextFrame) {
						mapCFrames[h][w]++;//桢＋1
						if (mapCFrames[h][w] >= actionFramesTemp[actionTemp].length) {//循环活动图片
							mapCFrames[h][w] = 0;
						}
					}
				}	
			}
		}
	}
	
	public void loadingData(int mapIndex) {
		// loadingD must follow MapCtrl's load because it reads the new mapD.
		loadingC();
		MapCtrl.mc.loadingData(mapIndex);
		loadingD();		
	}

	private void loadingC() {
		isCameraFollow = false;
		camera_x = 0;
		camera_xTemp = 0;
		camera_y = 0;
		camera_yTemp = 0;
		unit = 32;
		offset = unit / 2;
		mapWNum = 0;
		mapHNum = 0;
		mapW = 0;
		mapH = 0;
		ID = 0;
		frameSetTemp = null;
		frameTemp = 0;
		actionFramesTemp = null;
		actionTemp = 0;
		
		mapBFrames = null;
		mapCAction = null;
		mapCFrames = null;
		isAllowPlay = true;
		frameDelay = 200;
		frameTimeo = 0;
		isNextFrame = false;
		bufWHNum = 3;
		
		bufWNum = 0;
		bufHNum = 0;
		bufWS = 0;
		bufWE = 0;
		bufHS = 0;
		bufHE = 0;
		isRefBufW = true;
		isRefBufH = true;
	}
	
	private void loadingD() {
		// Width comes from row 0, so mapD needs at least one row, and every row must be this long
		// to keep the draw loops in range.
		mapWNum = MapCtrl.mc.mapD[0].length;
		mapHNum = MapCtrl.mc.mapD.length;
		mapW = mapWNum * unit;
		mapH = mapHNum * unit;
		
		mapBFrames = new int[mapHNum][mapWNum];
		mapCAction = new int[mapHNum][mapWNum];
		mapCFrames = new int[mapHNum][mapWNum];
		
		// The number of tiles that covers the screen is rounded up: 480 pixels gives 15, and 500
		// gives 16.
		bufWNum = ICanvas.w_fixed / unit;//依据屏幕尺寸设置绘制缓存区
		if (ICanvas.w_fixed % unit != 0) {
			bufWNum++;
		}
		bufHNum = ICanvas.h_fixed / unit;
		if (ICanvas.h_fixed % unit != 0) {
			bufHNum++;
		}
	}
	
}
