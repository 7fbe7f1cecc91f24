/*
 * Runs the main menu screen and its sub-screens: a rank list, a scrolling map list, a level
 * briefing, and two talent upgrade pages. Each frame, keyAction turns the current touch points
 * into state changes, run advances fades and slide or pulse animations, and paint draws into the
 * offscreen canvas of Alg.alg before copying its bitmap to the screen. status2 picks the
 * sub-screen. When status2 is -1, statusSel picks the plain menu or its help, sound and exit
 * overlays. setStatus2 and setStatusSel re-initialise the matching data on each change. The
 * unlocked layer, score and talent levels come from DB.db and go back only through setFact, and
 * loadingData must run first because initialisation reads loaded image sizes.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.db.DB;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.PS;
import com.bf.tool.Alg;
import com.bf.tool.Eff;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.StrData;
import com.bf.tool.UIB;
import com.zennoza.core.AdunionIns;
import com.zennoza.unions.JoyBannerAdPosition;

import java.util.ArrayList;

public class GameMenuCanvas extends ICanvas{
	
	public final String LOGKEY = "GameMenuCanvas";
		
	private int 		status;
	/**
	 * Overlay on the main menu while status2 is -1: -1 is the plain menu, 3 and 4 are help pages,
	 * 5 is the sound prompt and 6 is the exit prompt; 0 to 2 draw and handle nothing.
	 */
	private int 		statusSel;
	/**
	 * Selected sub-screen, one of the status2_ constants; any value outside 0 to 4 falls through
	 * to the statusSel menu handling.
	 */
	private int 		status2;
	/**
	 * Working copy of the saved score; keyGrade spends it and it reaches DB.db only through
	 * setFact.
	 */
	private int 		score;
	private final int 	status_ = -1;
	private final int 	status_0 = 0;
	private final int 	status_1 = 1;
	private final int 	status_2 = 2;
	private final int 	status_3 = 3;
	private final int 	status_4 = 4;
	private final int 	status_5 = 5;
	private final int 	status_6 = 6;
	private final int 	status2_ = -1;
	private final int 	status2_0 = 0;//排行榜
	private final int 	status2_1 = 1;//选择关卡01
	private final int 	status2_2 = 2;//选天赋
	private final int 	status2_3 = 3;//选天赋的天赋等级
	private final int 	status2_4 = 4;//选择关卡02
	
	/**
	 * Last touched point, kept after the finger lifts; keyMenu, keyFact1 and keyFact2 test against
	 * it.
	 */
	private int csX;
	private int csY;
	private int [][]menuO = new int [3][4];//menuO[][xywh]/[][0/：0：start；1：more；2：exit；3：地球]
	/**
	 * Both rows are centred horizontally at y 564 and 647. Column 4 is the frame of image 13 drawn
	 * for the row and also the value keyMenu acts on when the row is tapped.
	 */
	private int [][]menuW = new int [2][5];//menuW[][xywh]/[][状态：0：明；1：完全暗；2：能被选中的暗]/[][0/：0：start；1：more；2：exit；3：地球]
	/**
	 * While false, getMenu skips frame 2, and the second row starts on frame 3 instead of 2.
	 */
	private boolean isMore = false;

	private int mapY;
	private int [][]rank = new int [8][3];//rank[][:0/score]/[:1/status：0：未开始；1：刚开始显示；2：结束]/[:2/alpha]
	
	private int [][]map = new int [6][6];//[][:xywh]/[:4/显示：0：不显示；1：显示]/[:5/状态]
	private int mapIndex;
	/**
	 * Frame count per map row image; the first row has one frame and the others two, so only they
	 * can show the locked frame 1.
	 */
	private int [] mapT = new int []{1, 2, 2, 2, 2, 2};
	/**
	 * Clip and touch rectangle of the scrolling map list, given by its centre; with integer
	 * halving it spans x 71 to 407 and y 94 to 688.
	 */
	private int []mapC1 = new int []{239, 391, 337, 594};//[:0：x]/[:1：y]/[:2：w]/[3:：h]
	/**
	 * Clip for the map preview and touch area for advancing the briefing, spanning x 31 to 461 and
	 * y 96 to 674.
	 */
	private int []mapC2 = new int []{246, 385, 430, 578};//[:0：x]/[:1：y]/[:2：w]/[3:：h]
	private Point [] mapP = new Point [2];// mapP[0：按下位置]/[1：当前位置]
	/**
	 * 0 until the first frame of a touch has been stored in both points, then 1 so later frames
	 * only move mapP[1]; initMapT sets it back to 0.
	 */
	private int mapPSta;
	/**
	 * Drag offset currently added to every map row; keyMap2 removes it before applying the new one
	 * so offsets do not pile up.
	 */
	private int mapPTY;
	/**
	 * Vertical spacing of map rows, also the unit of the scroll limits in keyMap2.
	 */
	private int mapIntY;
	
	/**
	 * Both rows take x and y from LayerData.mapL for the chosen map, and column 4 holds mapIndex
	 * in both.
	 */
	private int [][]map2 = new int [2][6];//[][:xywh]/[:4/显示]/[:5/状态：0：不能选；1：能被选中；2：可以移动]
	private int map2Sta;
	private int diaLen;//剧情长度
	private int diaLay;//剧情关卡
	private Matrix map2Mat = new Matrix();
	/**
	 * Scale of the pulsing marker in paintMap2, swung between 0.5 and 1.0 by runMap2.
	 */
	private float map2Z;
	
	/**
	 * Talent panel chosen in keyFact1: 0, 1 or 2, also added to 5 to pick the Eff.eff.paintRank
	 * page.
	 */
	private int factI;
	/**
	 * Speed added to a sliding panel each frame, so panels accelerate as they enter.
	 */
	private int factS;
	/**
	 * Gap between a settled panel and the screen edge, also the left clip edge in paintFact1 and
	 * paintFact2.
	 */
	private int factX;
	
	/**
	 * Option chosen inside each talent panel; factT[0] indexes fact 0 to 2 directly, factT[1] is
	 * shifted by 3 and factT[2] by 5.
	 */
	private int []factT = new int [3];// 0：lBul；1：lLife；2：lPBul
	/**
	 * Level of each of the seven talent options as loaded from DB.db; panel 0 uses slots 0 to 2,
	 * panel 1 slots 3 and 4, panel 2 slots 5 and 6.
	 */
	private int []fact = new int [7];
	
	/**
	 * Sliding talent panels, one row per panel: x, y, w, h, a settled flag in column 4, the
	 * current speed in column 5 and the speed restored on arrival in column 6.
	 */
	private int [][]fact1L = new int [3][7];
	private int [][]fact2L = new int [2][7];
	/**
	 * Option icon offsets (x, y, w, h) relative to the centre of fact2L[0]: fact3L for panel 0's
	 * three options, fact4L and fact5L for the two options of panels 1 and 2.
	 */
	private int [][]fact3L = new int [3][4];
	private int [][]fact4L = new int [2][4];
	private int [][]fact5L = new int [2][4];
	private int diaNum;
	
	/**
	 * Two text boxes for briefing lines; the second column of each dialog entry picks row 0 or 1.
	 */
	private int [][]dia = new int [][]{
			{117, 186, 170, 91},
			{191, 569, 181, 92}
	};//[][：0：x]/[][：1：y]/[][：2：w]/[][：3：h]
	
	/**
	 * Image ids built by loadingImage and handed to Pic for loading, and in disingData for
	 * release.
	 */
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();
	private int[] imageNumsPNG = {
			//公用
			9, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 26, 28, 29, 34, 35, 39, 40, 54, 88,
			//fact
			121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134,
	};
	private int[] imageNumsJPG = {
			10, 27, 55
	};
	
	public GameMenuCanvas(){
		super();
	}
	
	/**
	 * Runs after images load, since initFact reads the sizes of images 132 and 133 through
	 * Pic.imageSrcs.
	 */
	private void initData() {
		initStatus();
		initCS();
		initMenu();
		initRank();
		initMap1();
		initFact();
	}
	
	private void initStatus() {
		setStatus(status_0);
		setStatusSel(status_);
		setStatus2(status2_);
	}
	
	private void initCS() {
		// The touch point starts at the origin until the first touch arrives.
		csY = csX = 0;
		score = getDB(1, 0);
	}
	
	private void initMenu() {
		for(int i = 0; i < menuO.length; i++){
			for(int j = 0; j < menuO[i].length; j++){
				menuO[i][j] = LayerData.menuO[i][j];
			}
		}
		
		for(int i = 0; i < menuW.length; i++){
			// Row i sits at y 564 + 83 * i, so row 0 is at 564 and row 1 at 647.
			menuW[i][0] = w_fixed/2;
			menuW[i][1] = 564 + i * 83;
			menuW[i][2] = 250;
			menuW[i][3] = 83;
			if(i == 0){
				menuW[i][4] = 0;
			}else if(isMore){
				menuW[i][4] = 2;
			}else{
				menuW[i][4] = 3;
			}
		}
	}
	
	private void initRank() {
		for(int i = 0; i < rank.length; i++){
			// Reads indexes 0 to 7 of DB.db.getRank(), so it needs at least eight entries.
			rank[i][0] = DB.db.getRank()[i];
			// Only the first row starts fading in; runRank releases the rest one by one.
			if(i == 0){
				rank[i][1] = 1;
			}else{
				rank[i][1] = 0;
			}
			rank[i][2] = 0;
		}
	}
	
	private void initMap1() {
		// Rows are laid out from y 205 in steps of 180: 205, 385, 565, 745, 925 and 1105.
		mapIndex = 0;
		mapY = 205;
		mapIntY = 180;
		for(int i = 0; i < map.length; i++){
			map[i][0] = w_fixed/2;
			map[i][1] = mapY + mapIntY * i;
			map[i][2] = 312;
			map[i][3] = 130;
			if(i >= 6){
				map[i][4] = 0;
			}else if(getDB(0, 0) >= i){
				map[i][4] = 1;
			}else{
				map[i][4] = 0;
			}
			// Closed rows other than the first use frame 1; row 0 has only one frame, so it stays
			// on frame 0.
			if(map[i][4] == 0 && i != 0){
				map[i][5] = 1;
			}else{
				map[i][5] = 0;
			}
		}
		initMapT();
	}
	
	private void initMapT() {
		// Fresh points at the origin clear the previous gesture.
		for(int i = 0; i < mapP.length; i++){
			mapP[i] = null;
			mapP[i] = new Point();
			mapP[i].x = mapP[i].y = 0;
		}
		mapPTY = 0;
		mapPSta = 0;
	}
	
	private void initMap2() {
		for(int i = 0; i < map2.length; i++){
			// Both rows read the same mapIndex entry into column 4, so they get the same state
			// below.
			map2[i][0] = LayerData.mapL[mapIndex][i][0];
			map2[i][1] = LayerData.mapL[mapIndex][i][1];
			map2[i][3] = map2[i][2] = 70;
			map2[i][4] = mapIndex;
			
			// The unlocked layer is compared with this map: below gives 0, equal gives 1, above
			// gives 2. With layer 3 and mapIndex 1, both rows get 2.
			if(getDB(0, 0) < map2[i][4]){
				map2[i][5] = 0;
			}
			if(getDB(0, 0) == map2[i][4]){
				map2[i][5] = 1;
			}
			if(getDB(0, 0) > map2[i][4]){
				map2[i][5] = 2;
			}
		}
		// When the map is already passed, row 1 is set to 1 so getLayer still finds a row with
		// state 1.
		if(map2[0][5] == 2 && map2[1][5] == 2){
			map2[1][5] = 1;
		}
		map2Sta = 0;
		map2Z = 1.0F;
		diaLen = 0;
		diaNum = 0;
		// For a map picked through keyMap1, one row has state 1, so diaLay equals mapIndex.
		diaLay = getLayer();
	}
	
	/**
	 * Returns column 4 of the first row whose state is 1, or -1 when neither row has state 1.
	 */
	private int getLayer() {
		for(int i = 0; i < map2.length; i++){
			if(map2[i][5] == 1){
				return map2[i][4];
			}
		}
		return -1;
	}
	
	/**
	 * Resets the talent screens: loads levels and chosen options from DB.db and parks the panels
	 * off screen so runFact1 and runFact2 slide them in.
	 */
	private void initFact() {
		factI = 0;
		factS = 5;
		factX = 32;
		for(int i = 0; i < fact.length; i++){
			fact[i] = getDB(2, i);
		}
		for(int i = 0; i < factT.length; i++){
			factT[i] = getDB(3, i);
		}
		//factL_1
		for(int i = 0; i < fact1L.length; i++){
			// Even rows start at -width/2, just past the left edge; odd rows start at w_fixed +
			// width/2, just past the right edge.
			fact1L[i][0] = w_fixed * (i % 2) + ((i % 2) * 2 - 1) * Pic.imageSrcs(132).getWidth()/2;
			fact1L[i][1] = 185 + i * 200;
			fact1L[i][2] = Pic.imageSrcs(132).getWidth();
			fact1L[i][3] = Pic.imageSrcs(132).getHeight();
			fact1L[i][4] = 0;
			// The chained assignment sets both the start speed and the arrival speed to 5, while
			// column 4 at 0 marks the panel as moving.
			fact1L[i][5] = 
			fact1L[i][6] = 5;
		}
		//factL_2
		for(int i = 0; i < fact2L.length; i++){
			fact2L[i][0] = w_fixed * (i % 2) + ((i % 2) * 2 - 1) * Pic.imageSrcs(133).getWidth()/2;
			fact2L[i][1] = 240 + i * 275;
			fact2L[i][2] = Pic.imageSrcs(133).getWidth();
			fact2L[i][3] = Pic.imageSrcs(133).getHeight();
			fact2L[i][4] = 0;
			fact2L[i][5] = 
			fact1L[i][6] = 5;
		}
		// Three option icons, each 60 square, stacked 60 apart at y -60, 0 and 60 around the panel
		// centre.
		for(int i = 0; i < fact3L.length; i++){
			fact3L[i][0] = -128;
			fact3L[i][1] = -60 + i * 60;
			fact3L[i][2] = 
			fact3L[i][3] = 60;
		}
		// Two icons, each 60 square, at y -34 and 39; fact5L below uses the same layout.
		for(int i = 0; i < fact4L.length; i++){
			fact4L[i][0] = -101;
			fact4L[i][1] = -34 + i * 73;
			fact4L[i][2] = 
			fact4L[i][3] = 60;
		}
		for(int i = 0; i < fact5L.length; i++){
			fact5L[i][0] = -101;
			fact5L[i][1] = -34 + i * 73;
			fact5L[i][2] = 
			fact5L[i][3] = 60;
		}
	}
		
	/** 按键处理 */
	@Override
	public void keyAction() {
		// The share control's flag follows whether a touch is down this frame, and sRun runs
		// before the screen handles the touch.
		if (mPoint.get(0) != null) {
			ShareCtrl.sc.sBool = true;
		} else {
			ShareCtrl.sc.sBool = false;
		}
		ShareCtrl.sc.sRun();
		
		if (mPoint.get(0) != null) {
			// Only the first touch point is used.
			Point point = mPoint.get(0);
			csX = point.x;
			csY = point.y;
			// The first frame of a touch stores it as both the press and the current point. Later
			// frames only update the current point, which keyMap1 and keyMap2 compare with the
			// press.
			switch (mapPSta) {
			case 0:
				mapP[0].x = mapP[1].x = point.x;
				mapP[0].y = mapP[1].y = point.y;
				mapPSta++;
				break;
			case 1:
				mapP[1].x = point.x;
				mapP[1].y = point.y;
				break;
			default:
				break;
			}
		}
		// In most branches buttons are tried in a fixed order, and each later one only if the
		// earlier one reported no click, so one tap triggers a single action.
		switch (status2) {
		case status2_0:
			UIB.uib.tbsr.setTBData(374, 744, 200, 100);
			UIB.uib.tbsr.keyAction(mPoint);
			if(UIB.uib.tbsr.getTouchClick()) {
				this.setStatus2(status2_);
			}
			break;
		case status2_1:
			// While the map list is held, dragging scrolls it, and a click over the list may also
			// pick a map through keyMap1.
			UIB.uib.tb_s.setTBData(mapC1[0], mapC1[1], mapC1[2], mapC1[3]);
			UIB.uib.tb_s.keyAction(mPoint);
			if (UIB.uib.tb_s.getTouchClick()) {
				keyMap1();
			}
			if(UIB.uib.tb_s.getTouchIng()){
				keyMap2();
			}else{
				// With no touch on the list, the gesture is cleared before the side buttons are
				// tried; the left button opens the talent list and the right one returns to the
				// menu.
				initMapT();
				UIB.uib.tbsl.setTBData(104, 744, 200, 100);
				UIB.uib.tbsl.keyAction(mPoint);
				if(UIB.uib.tbsl.getTouchClick()) {
					this.setStatus2(status2_2);
				}else{
					UIB.uib.tbsr.setTBData(374, 744, 200, 100);
					UIB.uib.tbsr.keyAction(mPoint);
					if(UIB.uib.tbsr.getTouchClick()) {
						this.setStatus2(status2_);
					}
				}
			}
			break;
		case status2_2:
			// On the talent list the right button returns to map selection; otherwise a click
			// anywhere in the top 720 px goes to keyFact1.
			UIB.uib.tbsr.setTBData(413, 770, 200, 100);
			UIB.uib.tbsr.keyAction(mPoint);
			if(UIB.uib.tbsr.getTouchClick()) {
				this.setStatus2(status2_1);
			}else{
				UIB.uib.tb_s.setTBData(w_fixed/2, 360, w_fixed, 720);
				UIB.uib.tb_s.keyAction(mPoint);
				if (UIB.uib.tb_s.getTouchClick()) {
					keyFact1();
				}
			}
			break;
		case status2_3:
			// On a talent page the left button buys a level, the right one saves through setFact
			// and returns to the talent list, and other clicks choose an option.
			UIB.uib.tbsl.setTBData(106, 744, 200, 100);
			UIB.uib.tbsl.keyAction(mPoint);
			if(UIB.uib.tbsl.getTouchClick()) {
				keyGrade();
			}else{
				UIB.uib.tbsr.setTBData(413, 770, 200, 100);
				UIB.uib.tbsr.keyAction(mPoint);
				if(UIB.uib.tbsr.getTouchClick()) {
					setFact();
					this.setStatus2(status2_2);
				}else{
					UIB.uib.tb_s.setTBData(w_fixed/2, 360, w_fixed, 720);
					UIB.uib.tb_s.keyAction(mPoint);
					if (UIB.uib.tb_s.getTouchClick()) {
						keyFact2();
					}
				}
			}
			break;
		case status2_4:
			UIB.uib.tbsr.setTBData(374, 744, 200, 100);
			UIB.uib.tbsr.keyAction(mPoint);
			if(UIB.uib.tbsr.getTouchClick()) {
				this.setStatus2(status2_1);
			}else{
				// Each click inside the preview area moves the briefing on by one line.
				UIB.uib.tb_s.setTBData(mapC2[0], mapC2[1], mapC2[2], mapC2[3]);
				UIB.uib.tb_s.keyAction(mPoint);
				if (UIB.uib.tb_s.getTouchClick()) {
					keyMap3();
				}
			}
			break;
		default:
			
			// Main menu and its overlays, used while status2 is -1.
			switch (statusSel) {
			case 3:
			case 4:
				UIB.uib.tbsr.setTBData(w_fixed - 92, 751, 200, 100);
				UIB.uib.tbsr.keyAction(mPoint);
				if(UIB.uib.tbsr.getTouchClick()) {
					this.setStatusSel(status_);
				}
				break;
			case 5:
				// In the sound prompt, the left button turns music and effects on and starts
				// music; the right turns both off, stops playback and unloads the sound data.
				UIB.uib.tbsl.setTBData(92, 716, 200, 100);
				UIB.uib.tbsl.keyAction(mPoint);
				if(UIB.uib.tbsl.getTouchClick()) {
					PS.IS_SoundMU = true;
					PS.IS_SoundAU = true;
					MuAuPlayer.muaup.loadMAData();
					MuAuPlayer.muaup.mupStart();
					this.setStatusSel(status_);
				}else{
					UIB.uib.tbsr.setTBData(w_fixed - 92, 716, 200, 100);
					UIB.uib.tbsr.keyAction(mPoint);
					if(UIB.uib.tbsr.getTouchClick()) {
						PS.IS_SoundMU = false;
						PS.IS_SoundAU = false;
						MuAuPlayer.muaup.mupStop();
						MuAuPlayer.muaup.aupStopAll();
						MuAuPlayer.muaup.disMAData();
						this.setStatusSel(status_);
					}
				}
				break;
			case 6:
				UIB.uib.tbsl.setTBData(92, 716, 200, 100);
				UIB.uib.tbsl.keyAction(mPoint);
				if(UIB.uib.tbsl.getTouchClick()) {
					// Confirming the exit finishes the activity.
					BFFAActivity.bffa.finish();
				}else{
					UIB.uib.tbsr.setTBData(w_fixed - 92, 716, 200, 100);
					UIB.uib.tbsr.keyAction(mPoint);
					if(UIB.uib.tbsr.getTouchClick()) {
						this.setStatusSel(status_);
					}
				}
				break;
			case 0:
			case 1:
			case 2:
				
				break;
			// Plain menu: rank, sound, exit, up and down paging, and the centre list are tried in
			// that order.
			default:
				UIB.uib.tb_l.setTBData(menuO[0][0], menuO[0][1], menuO[0][2], menuO[0][3]);
				UIB.uib.tb_l.keyAction(mPoint);
				if(UIB.uib.tb_l.getTouchClick()) {
					this.setStatus2(status2_0);
				}else{
					UIB.uib.tb_r.setTBData(menuO[1][0], menuO[1][1], menuO[1][2], menuO[1][3]);
					UIB.uib.tb_r.keyAction(mPoint);
					if(UIB.uib.tb_r.getTouchClick()) {
						this.setStatusSel(5);
					}else{
						UIB.uib.tbsr.setTBData(menuO[2][0], menuO[2][1], menuO[2][2], menuO[2][3]);
						UIB.uib.tbsr.keyAction(mPoint);
						if(UIB.uib.tbsr.getTouchClick()) {
							this.setStatusSel(6);
						}else{
							// The up arrow pages the rows back and the down arrow pages them
							// forward.
							UIB.uib.tb_u.setTBData(w_fixed/2, 497, 134, 54);
							UIB.uib.tb_u.keyAction(mPoint);
							if(UIB.uib.tb_u.getTouchClick()) {
								pageMenu(-1);
							}else{
								UIB.uib.tb_d.setTBData(w_fixed/2, 716, 134, 54);
								UIB.uib.tb_d.keyAction(mPoint);
								if(UIB.uib.tb_d.getTouchClick()) {
									pageMenu(1);
								}else{
									UIB.uib.tb_s.setTBData(w_fixed/2, 605, 251, 165);
									UIB.uib.tb_s.keyAction(mPoint);
									if(UIB.uib.tb_s.getTouchClick()) {
										keyMenu();
									}
								}
							}
						}
					}
				}
				break;
			}
			break;
		}
	}
	
	/**
	 * Shifts the frame of both rows by fix, so they move together through the allowed entries.
	 */
	private void pageMenu(int fix) {
		for(int[] iW : menuW) {
			iW[4] = getMenu(iW[4], fix);
		}
	}
	
	/**
	 * Steps index by fix around 0 to 4, wrapping -1 to 4 and 5 to 0, and recurses past 1 always
	 * and past 2 while isMore is false. With isMore false, 0 plus 1 reaches 1, skips to 2 and then
	 * to 3. Going back, 3 minus 1 reaches 2, then 1, then returns 0.
	 */
	private int getMenu(int index, int fix) {
		index += fix;
		if(index < 0) {
			index = 4;
		}
		if(index > 4) {
			index = 0;
		}
		if(index == 1) {
			return getMenu(index, fix);
		}
		if(index == 2 && !isMore) {
			return getMenu(index, fix);
		}
		return index;
	}
	
	/**
	 * Finds the row under the last touch. Frame 0 opens map selection; any other frame is passed
	 * to setStatusSel, so 3 and 4 open help pages.
	 */
	private void keyMenu() {
		for(int[] iW : menuW) {
			int i = iW[4];
			if(T.TM.intersectRectWithRect(csX, csY, 1, 1, 
					iW[0] - iW[2]/2, iW[1] - iW[3]/2, iW[2], iW[3])) {
				if(i == 0) {
					setStatus2(status2_1);
				}else{
					setStatusSel(i);
				}
				// Stops at the first row hit, so overlapping rows cannot both act.
				break;
			}
		}
	}
	
	private void keyMap1() {
		// The tap counts only if lineS of the press and current points is at most 20, so a drag
		// that scrolled the list does not also pick a map. Only open rows, with column 4 at 1, are
		// tested against the press point.
		if(Alg.alg.lineS(mapP[0].x, mapP[0].y, mapP[1].x, mapP[1].y) <= 20){
			for(int i = 0; i < map.length; i++){
				if(map[i][4] == 1){
					if(T.TM.intersectRectWithRect(mapP[0].x, mapP[0].y, 1, 1, 
							map[i][0] - map[i][2]/2, map[i][1] - map[i][3]/2, map[i][2], map[i][3])){
						mapIndex = i;
						setStatus2(status2_4);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Moves the map rows by the drag distance since the press.
	 */
	private void keyMap2() {
		for(int i = 0; i < map.length; i++){
			map[i][1] -= mapPTY;
		}
		// The new offset is the current y minus the press y; dragging up 100 px gives -100.
		mapPTY = mapP[1].y - mapP[0].y;
		for(int i = 0; i < map.length; i++){
			map[i][1] += mapPTY;
		}
		// Row i is held between mapY + mapIntY * (i - 3) and mapY + mapIntY * i, so the list
		// scrolls up at most 540 px and no further down than its start. Row 0 dragged up 600 px
		// stops at 205 - 540 = -335.
		for(int i = 0; i < map.length; i++){
			if(map[i][1] <= mapY - mapIntY * 3 + mapIntY * i){
				map[i][1] = mapY - mapIntY * 3 + mapIntY * i;
			}
			if(map[i][1] >= mapY + mapIntY * i){
				map[i][1] = mapY + mapIntY * i;
			}
		}
	}
	
	/**
	 * Each tap moves the dialog one line. The tap after the briefing's last line starts the game
	 * at the selected level. Taps after that keep incrementing diaLen but do nothing more.
	 */
	private void keyMap3() {
		diaLen++;
		if(diaLen == (BFFAActivity.isEngliah ? StrData.dialog_EN[diaLay] : StrData.dialog[diaLay]).length){
			// map2[1][4] holds mapIndex, as set by initMap2.
			BFFAActivity.bffa.gameCanvas.setLayer(map2[1][4]);
			comeGame();
		}
	}
	
	/**
	 * Picks the talent panel whose rectangle holds the last touch and opens its page; taps outside
	 * all three panels do nothing.
	 */
	private void keyFact1() {
		//F1
		for(int i = 0; i < fact1L.length; i++){
			if(T.TM.intersectRectWithRect(csX, csY, 1, 1, 
					fact1L[i][0] - fact1L[i][2]/2, fact1L[i][1] - fact1L[i][3]/2, fact1L[i][2], fact1L[i][3])){
				factI = i;
				setStatus2(status2_3);
				break;
			}
		}
	}
	
	private void keyFact2() {
		//F2
		switch (factI) {
		case 0://lead_ss
			for(int i = 0; i < 3; i++){
				// The hit box sits at the +20 where paintFact2 draws these icons.
				if(T.TM.intersectRectWithRect(csX, csY, 1, 1, 
						fact2L[0][0] + fact3L[i][0] + 20 - fact3L[i][2]/2, fact2L[0][1] + fact3L[i][1] - fact3L[i][3]/2, fact3L[i][2], fact3L[i][3])){
					factT[0] = i;
					break;
				}
			}
			break;
		case 1://lead_sa
			for(int i = 0; i < 2; i++){
				// Panels 1 and 2 test icons at the same offsets paintFact2 draws them at, with no
				// extra shift.
				if(T.TM.intersectRectWithRect(csX, csY, 1, 1, 
						fact2L[0][0] + fact4L[i][0] - fact4L[i][2]/2, fact2L[0][1] + fact4L[i][1] - fact4L[i][3]/2, fact4L[i][2], fact4L[i][3])){
					factT[1] = i;
					break;
				}
			}
			break;
		case 2://lead_sp
			for(int i = 0; i < 2; i++){
				if(T.TM.intersectRectWithRect(csX, csY, 1, 1, 
						fact2L[0][0] + fact5L[i][0] - fact5L[i][2]/2, fact2L[0][1] + fact5L[i][1] - fact5L[i][3]/2, fact5L[i][2], fact5L[i][3])){
					factT[2] = i;
					break;
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Buys one level of the selected option. The level must be below its cap in LayerData.leadG,
	 * and the score must cover the cost at [0][option][current level]. For example, option 1 of
	 * panel 0 at level 2 costs LayerData.lBul[0][1][2], which is taken from score before fact[1]
	 * becomes 3. A failed check changes nothing and plays no sound.
	 */
	private void keyGrade() {
		//F3
		switch (factI) {
		case 0://lead_ss
			if(fact[factT[0]] < LayerData.leadG[factT[0]]){
				if(score >= LayerData.lBul[0][factT[0]][fact[factT[0]]]){
					score -= LayerData.lBul[0][factT[0]][fact[factT[0]]];
					fact[factT[0]]++;
					MuAuPlayer.muaup.aupStart(MUAU.AU_3);
				}
			}
			break;
		case 1://lead_sa
			// Panel 1 options live in fact slots 3 and 4, so the option index is shifted by 3;
			// panel 2 below uses a shift of 5.
			if(fact[factT[1] + 3] < LayerData.leadG[factT[1] + 3]){
				if(score >= LayerData.lLife[0][factT[1]][fact[factT[1] + 3]]){
					score -= LayerData.lLife[0][factT[1]][fact[factT[1] + 3]];
					fact[factT[1] + 3]++;
					MuAuPlayer.muaup.aupStart(MUAU.AU_3);
				}
			}
			break;
		case 2://lead_sp
			if(fact[factT[2] + 5] < LayerData.leadG[factT[2] + 5]){
				if(score >= LayerData.lPBul[0][factT[2]][fact[factT[2] + 5]]){
					score -= LayerData.lPBul[0][factT[2]][fact[factT[2] + 5]];
					fact[factT[2] + 5]++;
					MuAuPlayer.muaup.aupStart(MUAU.AU_3);
				}
			}
			break;
		default:
			break;
		}
	}
	
	/** 数据处理 */
	@Override
	public void run() {
		// Advances the animation of the current sub-screen; map selection and the menu states have
		// no per-frame work.
		switch (status2) {
		case status2_0:
			runRank();
			break;
		case status2_1:
			
			break;
		case status2_2:
			runFact1();
			break;
		case status2_3:
			runFact2();
			break;
		case status2_4:
			runMap2();
			break;
		default:
			switch (statusSel) {
			case 0:
			case 1:
			case 2:
				
				break;
			default:
				
				break;
			}
		}
	}

	/**
	 * Fades the rank rows in one after another; each active row gains 15 alpha per frame.
	 */
	private void runRank() {
		for(int i = 0; i < rank.length; i++){
			if(rank[i][1] == 1){
				rank[i][2] += 15;
				// The next row starts when this one reaches 180, after 12 frames, so rows begin 12
				// frames apart.
				if(i < rank.length - 1 && rank[i + 1][1] == 0){
					if(rank[i][2] >= 180){
						rank[i + 1][1] = 1;
					}
				}
				// At 255, after 17 frames, the row is pinned and marked done so it stops changing.
				if(rank[i][2] >= 255){
					rank[i][2] = 255;
					rank[i][1] = 2;
				}
			}
		}
	}
	
	/**
	 * Slides each moving panel toward its resting x, speeding up by factS each frame.
	 */
	private void runFact1() {
		for(int i = 0; i < fact1L.length; i++){
			if(fact1L[i][4] == 0){
				// Row 1 enters from the right and moves left; rows 0 and 2 enter from the left.
				if(i != 1){
					fact1L[i][0] += fact1L[i][5];
					fact1L[i][5] += factS;
					// On reaching or passing width/2 + factX the panel snaps there, its speed
					// resets to column 6 and it is marked settled. With speeds 5, 10, 15 and so
					// on, it covers 5 * n * (n + 1) / 2 px in n frames, so 455 px after 13 frames.
					if(fact1L[i][0] >= Pic.imageSrcs(132).getWidth()/2 + factX){
						fact1L[i][0] = Pic.imageSrcs(132).getWidth()/2 + factX;
						fact1L[i][5] = fact1L[i][6];
						fact1L[i][4] = 1;
					}
				}else{
					fact1L[i][0] -= fact1L[i][5];
					fact1L[i][5] += factS;
					if(fact1L[i][0] <= w_fixed - Pic.imageSrcs(132).getWidth()/2 - factX){
						fact1L[i][0] = w_fixed - Pic.imageSrcs(132).getWidth()/2 - factX;
						fact1L[i][5] = fact1L[i][6];
						fact1L[i][4] = 1;
					}
				}
			}
		}
	}
	
	/**
	 * Same slide as runFact1 for the two panels of a talent page, using the width of image 133.
	 */
	private void runFact2() {
		for(int i = 0; i < fact2L.length; i++){
			if(fact2L[i][4] == 0){
				if(i != 1){
					fact2L[i][0] += fact2L[i][5];
					fact2L[i][5] += factS;
					if(fact2L[i][0] >= Pic.imageSrcs(133).getWidth()/2 + factX){
						fact2L[i][0] = Pic.imageSrcs(133).getWidth()/2 + factX;
						fact2L[i][5] = fact2L[i][6];
						fact2L[i][4] = 1;
					}
				}else{
					fact2L[i][0] -= fact2L[i][5];
					fact2L[i][5] += factS;
					if(fact2L[i][0] <= w_fixed - Pic.imageSrcs(133).getWidth()/2 - factX){
						fact2L[i][0] = w_fixed - Pic.imageSrcs(133).getWidth()/2 - factX;
						fact2L[i][5] = fact2L[i][6];
						fact2L[i][4] = 1;
					}
				}
			}
		}
	}
	
	/**
	 * Pulses the marker scale down by 0.05 a frame to 0.5, then up to 1.0, about 10 frames each
	 * way; the clamps absorb float rounding.
	 */
	private void runMap2() {
		switch (map2Sta) {
		case 0:
			map2Z -= 0.05F;
			if(map2Z <= 0.5F){
				map2Z = 0.5F;
				map2Sta = 1;
			}
			break;
		case 1:
			map2Z += 0.05F;
			if(map2Z >= 1.0F){
				map2Z = 1.0F;
				map2Sta = 0;
			}
			break;
		default:
			break;
		}
	}
	
	/**线程处理*/
	@Override
	public void runThread() {
		
	}
	
	
	/**
	 * 绘画
	 * */
	@Override
	public void paint(Canvas g, Paint p) {
		// Clears Alg.alg's offscreen canvas to black, draws the screen into it, then copies its
		// bitmap centred onto the given canvas.
		p.setColor(Color.BLACK);
		p.setStyle(Style.FILL);
		Alg.alg.getCanvas().drawRect(0, 0, w_fixed, h_fixed, p);
		
		paintCache(Alg.alg.getCanvas(), p);
		
		T.TP.paintImage(g, p, Alg.alg.getBitmap(), w_fixed/2, h_fixed/2, 0);
	}
	
	private void paintCache(Canvas g, Paint p) {
		paintStatus(g, p);
		paintDebug(g, p);
		
		paintTest(g, p);
	}
	
	private void paintStatus(Canvas g, Paint p){
		paintStatus_0(g, p);
		paintStatus_1(g, p);
		
		paintObj(g, p);
	}
	
	private void paintObj(Canvas g, Paint p) {
		
	}
	
	private void paintStatus_0(Canvas g, Paint p) {
		switch (status2) {
		case status2_0:
		case status2_1:
		case status2_2:
		case status2_3:
		case status2_4:
			break;
		default:
			
			switch (statusSel) {
			case 0:
			case 1:
			case 2:
				
				break;
			default:
				
				break;
			}
		}
	}
	
	/**
	 * Draws only the layer for the current state, so overlays replace the menu rather than sit on
	 * top of it.
	 */
	private void paintStatus_1(Canvas g, Paint p) {
		switch (status2) {
		case status2_0:
			paintRank(g, p);
			break;
		case status2_1:
			paintMap1(g, p);
			break;
		case status2_2:
			paintFact1(g, p);
			break;
		case status2_3:
			paintFact2(g, p);
			break;
		case status2_4:
			paintMap2(g, p);
			break;
		default:
			switch (statusSel) {
			case 0:
			case 1:
			case 2:
				
				break;
			case 3:
			case 4:
				Eff.eff.paintHelp(g, p);
				break;
			case 5:
			case 6:
				Eff.eff.paintSound(g, p);
				break;
			default:
				paintMenu(g, p);
				break;
			}
		}
	}
	
	private void paintMenu(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(10), w_fixed/2, h_fixed/2, 0);
		for(int i = 0; i < menuO.length; i++){
			// Image 11 holds three frames, one per corner button, chosen by i.
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(11), menuO[i][0], menuO[i][1], i, 3, 0);
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(12), w_fixed/2, 497, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(12), w_fixed/2, 716, 0, 2);
		for(int[] iW : menuW) {
			// Each row draws the frame stored in its column 4, out of the five frames of image 13.
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(13), iW[0], iW[1], iW[4], 5, 0);
		}
	}
	
	private void paintRank(Canvas g, Paint p) {
		Eff.eff.paintRank(g, p, 0);
		for(int i = 0; i < rank.length; i++){
			// Row alpha comes from runRank and is reset to 255 afterwards, so later drawing is
			// opaque.
			p.setAlpha(rank[i][2]);
			T.TP.paintImage(g, p, Pic.imageSrcs(39), 84, 160 + i * 62, 0);
			T.TP.paintNumberX(g, p, Pic.imageSrcs(40), i + 1, 135, 160 + i * 62, 8, 1, 0);
			T.TP.paintNumberX(g, p, Pic.imageSrcs(40), rank[i][0], 165, 160 + i * 62, 5, 10, 3);
			p.setAlpha(255);
		}
	}
	
	private void paintMap1(Canvas g, Paint p) {
		Eff.eff.paintRank(g, p, 1);
		T.TP.paintImage(g, p, Pic.imageSrcs(22), 104, 744, 0);
		
		g.save();
		// Rows are clipped to the mapC1 box, so rows scrolled outside it are hidden.
		g.clipRect(mapC1[0] - mapC1[2]/2, mapC1[1] - mapC1[3]/2, mapC1[0] + mapC1[2]/2, mapC1[1] + mapC1[3]/2);
		for(int i = 0; i < map.length; i++){
			// Each row draws frame map[i][5] of its own image, which has mapT[i] frames.
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(GameData.menuO2[i]), map[i][0], map[i][1], map[i][5], mapT[i], 0);
		}
		g.restore();
	}
	
	private void paintMap2(Canvas g, Paint p) {
		Eff.eff.paintRank(g, p, 2);
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(20), 380, 80, mapIndex, 6, 8);
		
		g.save();
		g.clipRect(mapC2[0] - mapC2[2]/2, mapC2[1] - mapC2[3]/2, mapC2[0] + mapC2[2]/2, mapC2[1] + mapC2[3]/2);
		// The preview position comes from LayerData.mapB for the chosen map and is clipped to
		// mapC2.
		T.TP.paintImage(g, p, Pic.imageSrcs(55), LayerData.mapB[mapIndex][0], LayerData.mapB[mapIndex][1], 0);
		g.restore();
		
		T.TP.paintImage(g, p, Pic.imageSrcs(29), 255, 232, 0);
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(21), 357, 232, 0, 2, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(29), 234, 615, 0);
		T.TP.paintImageX_FV(g, p, Pic.imageSrcs(21), 121, 615, 1, 2, 0);
		if(BFFAActivity.isEngliah){
			if(diaLen < StrData.dialog_EN[diaLay].length){
				// Each dialog entry holds the text and, as a digit string, the index of the dia
				// box it goes in; once diaLen passes the last entry, no line is drawn.
				diaNum = Integer.parseInt(StrData.dialog_EN[diaLay][diaLen][1]);
				T.TS.paintStringX_V(g, p, StrData.dialog_EN[diaLay][diaLen][0], dia[diaNum][0], dia[diaNum][1], dia[diaNum][2], dia[diaNum][3]
						, GameData.fontColorI, GameData.fontColorO, 0);
			}
		}else{
			if(diaLen < StrData.dialog[diaLay].length){
				diaNum = Integer.parseInt(StrData.dialog[diaLay][diaLen][1]);
				T.TS.paintStringX_V(g, p, StrData.dialog[diaLay][diaLen][0], dia[diaNum][0], dia[diaNum][1], dia[diaNum][2], dia[diaNum][3]
						, GameData.fontColorI, GameData.fontColorO, 0);
			}
		}
		
		// The marker row alternates by map: even maps use row 0 and odd maps use row 1.
		int mapI = getLayer() % 2;
		switch (map2[mapI][5]) {
		case 1:
		case 2:
			// The scale is set about the marker centre so it shrinks in place; setting scale 1.0
			// afterwards returns the canvas to an unscaled matrix for later drawing.
			map2Mat.setScale(map2Z, map2Z, map2[mapI][0], map2[mapI][1]);
			g.setMatrix(map2Mat);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(23), map2[mapI][0], map2[mapI][1], 0, 2, 0);
			map2Mat.setScale(1.0F,  1.0F, map2[mapI][0], map2[mapI][1]);
			g.setMatrix(map2Mat);
			break;
		default:
			break;
		}
	}
	
	private void paintFact1(Canvas g, Paint p) {
		Eff.eff.paintRank(g, p, 3);
		g.save();
		// The clip hides panels that are still off screen; the right edge allows 40 px past the
		// margin.
		g.clipRect(factX, 0 , w_fixed - factX + 40, h_fixed);
		for(int i = 0; i < fact1L.length; i++){
			if(i != 1){
				T.TP.paintImage(g, p, Pic.imageSrcs(132), fact1L[i][0], fact1L[i][1], 0);
			}else{
				T.TP.paintImage(g, p, Pic.imageSrcs(132), fact1L[i][0] + 10, fact1L[i][1], 0, 4);
			}
		}
		
		T.TP.paintImage(g, p, Pic.imageSrcs(121), fact1L[0][0] - 78, fact1L[0][1], 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(124), fact1L[0][0] + 3, fact1L[0][1] - 31, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(127), fact1L[0][0] + 13, fact1L[0][1], 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(128), fact1L[0][0] + 18, fact1L[0][1] + 28, 0);
		// Panel 0 shows tables 2 and 1 of LayerData.lBul for the chosen option at its current
		// level, placed from the panel's x so the values slide in with it.
		T.TP.paintNumberX(g, p, Pic.imageSrcs(131), LayerData.lBul[2][factT[0]][fact[factT[0]]], fact1L[0][0] + 59, fact1L[0][1], 0, 3);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(131), LayerData.lBul[1][factT[0]][fact[factT[0]]], fact1L[0][0] + 71, fact1L[0][1] + 28, 0, 3);
		
		T.TP.paintImage(g, p, Pic.imageSrcs(122), fact1L[1][0] - 63, fact1L[1][1], 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(125), fact1L[1][0] + 50, fact1L[1][1] - 31, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(129), fact1L[1][0] + 15, fact1L[1][1], 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(130), fact1L[1][0] + 26, fact1L[1][1] + 29, 0);
		// Panel 1 shows both options from lLife table 1, at the levels held in fact 3 and 4.
		T.TP.paintNumberX(g, p, Pic.imageSrcs(131), LayerData.lLife[1][0][fact[3]], fact1L[1][0] + 48, fact1L[1][1], 0, 3);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(131), LayerData.lLife[1][1][fact[4]], fact1L[1][0] + 72, fact1L[1][1] + 28, 0, 3);
		
		T.TP.paintImage(g, p, Pic.imageSrcs(123), fact1L[2][0] - 78, fact1L[2][1], 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(126), fact1L[2][0] + 3, fact1L[2][1] - 31, 0);
		g.restore();
	}
	
	private void paintFact2(Canvas g, Paint p) {
		// The page background index is 5, 6 or 7 for panels 0, 1 and 2.
		Eff.eff.paintRank(g, p, 5 + factI);
		T.TP.paintImage(g, p, Pic.imageSrcs(134), 106, 744, 0);
		g.save();
		g.clipRect(factX, 0 , w_fixed - factX + 10, h_fixed);
		for(int i = 0; i < fact2L.length; i++){
			if(i != 1){
				T.TP.paintImage(g, p, Pic.imageSrcs(133), fact2L[i][0], fact2L[i][1], 0, 4);
			}else{
				T.TP.paintImage(g, p, Pic.imageSrcs(133), fact2L[i][0] + 10, fact2L[i][1], 0);
			}
		}
		
		switch (factI) {
		case 0://lead_ss
			// Panel 0 draws three option icons, the highlight image 88 on the chosen one, and one
			// pip per level up to its cap: image 35 for owned levels and 34 for the rest.
			for(int i = 0; i < 3; i++){
				T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadP1[i]), 
						fact2L[0][0] + fact3L[i][0] + 20, fact2L[0][1] + fact3L[i][1], 0);
				if(factT[0] == i){
					T.TP.paintImage(g, p, Pic.imageSrcs(88), 
							fact2L[0][0] + fact3L[i][0] + 20, fact2L[0][1] + fact3L[i][1], 0);
				}
				for(int j = 0; j < LayerData.leadG[i]; j++){
					if(fact[i] > j){
						T.TP.paintImage(g, p, Pic.imageSrcs(35), 
								fact2L[0][0] + fact3L[i][0] + 52 + j * 40 + 20, fact2L[0][1] + fact3L[i][1], 0);
					}else{
						T.TP.paintImage(g, p, Pic.imageSrcs(34), 
								fact2L[0][0] + fact3L[i][0] + 52 + j * 40 + 20, fact2L[0][1] + fact3L[i][1], 0);
					}
				}
			}
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadN1[factT[0]]), fact2L[1][0], fact2L[1][1] - 59, 0);
			
			for(int i = 0; i < 3; i++){
				T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadA1[i]), fact2L[1][0] - 118, fact2L[1][1] - 18 + i * 39, 3);
				// Three stats of the chosen option, read from lBul tables 2, 1 and 0 in that
				// order, each drawn after its label image.
				T.TP.paintNumberX(g, p, Pic.imageSrcs(28), LayerData.lBul[2 - i][factT[0]][fact[factT[0]]]
						, fact2L[1][0] - 118 + Pic.imageSrcs(GameData.leadA1[i]).getWidth() + 12, fact2L[1][1] - 18 + i * 39, 0, 3);
			}
			break;
		case 1://lead_sa
			for(int i = 0; i < fact4L.length; i++){
				T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadP2[i]), 
						fact2L[0][0] + fact4L[i][0], fact2L[0][1] + fact4L[i][1], 0);
				if(factT[1] == i){
					T.TP.paintImage(g, p, Pic.imageSrcs(88), 
							fact2L[0][0] + fact4L[i][0], fact2L[0][1] + fact4L[i][1], 0);
				}
				for(int j = 0; j < LayerData.leadG[i + 3]; j++){
					if(fact[i + 3] > j){
						T.TP.paintImage(g, p, Pic.imageSrcs(35), 
								fact2L[0][0] + fact4L[i][0] + 25 + 40 + j * 45, fact2L[0][1] + fact4L[i][1], 0);
					}else{
						T.TP.paintImage(g, p, Pic.imageSrcs(34), 
								fact2L[0][0] + fact4L[i][0] + 25 + 40 + j * 45, fact2L[0][1] + fact4L[i][1], 0);
					}
				}
			}
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadN2[factT[1]]), fact2L[1][0], fact2L[1][1] - 59, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadA2[factT[1]]), fact2L[1][0] - 118, fact2L[1][1] - 0, 3);
			T.TP.paintNumberX(g, p, Pic.imageSrcs(28), LayerData.lLife[1][factT[1]][fact[factT[1] + 3]]
					, fact2L[1][0] - 118 + Pic.imageSrcs(GameData.leadA2[factT[1]]).getWidth() + 12, fact2L[1][1] - 0, 0, 3);
			T.TP.paintImage(g, p, Pic.imageSrcs(147), fact2L[1][0] - 118, fact2L[1][1] + 49, 3);
			// Table 0 of lLife, the same table keyGrade charges from, is shown after label 147.
			T.TP.paintNumberX(g, p, Pic.imageSrcs(28), LayerData.lLife[0][factT[1]][fact[factT[1] + 3]]
					, fact2L[1][0] - 118 + Pic.imageSrcs(147).getWidth() + 12, fact2L[1][1] + 49, 0, 3);
			break;
		case 2://lead_sp
			
			for(int i = 0; i < fact5L.length; i++){
				T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadP3[i]), 
						fact2L[0][0] + fact5L[i][0], fact2L[0][1] + fact5L[i][1], 0);
				if(factT[2] == i){
					T.TP.paintImage(g, p, Pic.imageSrcs(88), 
							fact2L[0][0] + fact5L[i][0], fact2L[0][1] +  fact5L[i][1], 0);
				}
				for(int j = 0; j < LayerData.leadG[i + 5]; j++){
					if(fact[i + 5] > j){
						T.TP.paintImage(g, p, Pic.imageSrcs(35), 
								fact2L[0][0] + fact5L[i][0] + 25 + 40 + j * 45, fact2L[0][1] + fact5L[i][1], 0);
					}else{
						T.TP.paintImage(g, p, Pic.imageSrcs(34), 
								fact2L[0][0] + fact5L[i][0] + 25 + 40 + j * 45, fact2L[0][1] + fact5L[i][1], 0);
					}
				}
			}
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadN3[factT[2]]), fact2L[1][0], fact2L[1][1] - 59, 0);
			
			for(int i = 0; i < 3; i++){
				T.TP.paintImage(g, p, Pic.imageSrcs(GameData.leadA1[i]), fact2L[1][0] - 118, fact2L[1][1] - 18 + i * 39, 3);
				// Panel 2 reuses panel 0's label images with values from lPBul.
				T.TP.paintNumberX(g, p, Pic.imageSrcs(28), LayerData.lPBul[2 - i][factT[2]][fact[factT[2] + 5]]
						, fact2L[1][0] - 118 + Pic.imageSrcs(GameData.leadA1[i]).getWidth() + 12, fact2L[1][1] - 18 + i * 39, 0, 3);
			}
			break;
		default:
			break;
		}
		
		T.TP.paintImage(g, p, Pic.imageSrcs(26), 70, 675, 0);
		// Shows the working score, which drops as soon as keyGrade spends it.
		T.TP.paintNumberX(g, p, Pic.imageSrcs(28), score, 108, 675, 0, 3);
		g.restore();
	}

	/**
	 * Calls paintDebug on each button that keyAction tests in the current state.
	 */
	private void paintDebug(Canvas g, Paint p) {
		switch (status2) {
		case status2_0:
			UIB.uib.tbsr.paintDebug(g, p);
			break;
		case status2_1:
			UIB.uib.tb_s.paintDebug(g, p);
			UIB.uib.tbsl.paintDebug(g, p);
			UIB.uib.tbsr.paintDebug(g, p);
			break;
		case status2_2:
			UIB.uib.tbsr.paintDebug(g, p);
			UIB.uib.tb_s.paintDebug(g, p);
			break;
		case status2_3:
			UIB.uib.tbsl.paintDebug(g, p);
			UIB.uib.tbsr.paintDebug(g, p);
			UIB.uib.tb_s.paintDebug(g, p);
			break;
		case status2_4:
			UIB.uib.tbsr.paintDebug(g, p);
			UIB.uib.tb_s.paintDebug(g, p);
			break;
		default:
			switch (statusSel) {
			case 0:
			case 1:
			case 2:
				
				break;
			case 3:
			case 4:
				UIB.uib.tbsr.paintDebug(g, p);
				break;
			case 5:
			case 6:
				UIB.uib.tbsl.paintDebug(g, p);
				UIB.uib.tbsr.paintDebug(g, p);
				break;
			default:
				UIB.uib.tb_u.paintDebug(g, p);
				UIB.uib.tb_d.paintDebug(g, p);
				UIB.uib.tbsr.paintDebug(g, p);
				UIB.uib.tb_l.paintDebug(g, p);
				UIB.uib.tb_r.paintDebug(g, p);
				UIB.uib.tb_s.paintDebug(g, p);
				break;
			}
		}
	}
		
	private void paintTest(Canvas g, Paint p) {
		
	}
	
	public void setStatus(int status) {
		this.status = status;
		switch (status) {
		case status_:
			
			break;
		case status_0:
			
			break;
		case status_1:
			
			break;
		case status_2:
			
			break;
		case status_3:
			
			break;
		case status_4:
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Also shows the banner ad for help and the sound prompt and closes it on return to -1; the
	 * exit prompt opens without it.
	 */
	public void setStatusSel(int statusSel) {
		this.statusSel = statusSel;
		switch (statusSel) {
		case status_:
			AdunionIns.GetInstance(BFFAActivity.bffa).CloseBannerAd();
			break;
		case 0:
			
			break;
		case 1:
			
			break;
		case 2:
			
			break;
		case 3:
		case 4:
			AdunionIns.GetInstance(BFFAActivity.bffa).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
			// statusSel 3 and 4 map to help pages 0 and 1.
			Eff.eff.initHelp(statusSel - 3);
			break;
		case 5:
			AdunionIns.GetInstance(BFFAActivity.bffa).ShowBannerAd(JoyBannerAdPosition.POS_LEFT_TOP);
			Eff.eff.initSound(0);
			break;
		case 6:
			Eff.eff.initSound(1);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each entry to a sub-screen rebuilds its data, so scroll, fades, panel slides and briefing
	 * progress restart; status2_3 keeps the current talent data.
	 */
	public void setStatus2(int status2) {
		this.status2 = status2;
		switch (status2) {
		case status2_0:
			initRank();
			break;
		case status2_1:
			initMap1();
			break;
		case status2_2:
			initFact();
			break;
		case status2_3:
			
			break;
		case status2_4:
			initMap2();
			break;
		default:
			break;
		}
	}
		
	private int getDB(int i, int num) {
		/**i:0：地图；1：分数；2：天赋等级；3：天赋属性；*/
		switch (i) {
		case 0:
			return DB.db.getLayer();
		case 1:
			return DB.db.getScore();
		case 2:
			return DB.db.getLead()[num];
		case 3:
			return DB.db.getLeadT()[num];
		default:
			return 0;
		}
	}
	
	private void setFact() {
		// When option 2 is chosen in panel 0, the saved choice becomes option 0 or 1, whichever
		// has the higher level, with ties going to 0.
		if(factI == 0 && factT[0] == 2){
			factT[0] = fact[0] >= fact[1] ? 0 : 1;
		}
		// Score, chosen options and levels are written together and then saved.
		DB.db.setScore(score);
		DB.db.setLeadT(factT);
		DB.db.setLead(fact);
		DB.db.saveDB();
	}
	
	/**
	 * 加载数据
	 * */
	public void loadingData() {
		// Images load before initData because initFact reads image sizes.
		loadingImage();
		initData();
		UIB.uib.refUIB();
	}
	
	/**
	 * 卸载数据
	 * */
	public void disingData() {
		// Releases the same id lists that loadingImage built.
		Pic.disImage(imageAsPNG, imageAsJPG);
	}
	
	private void loadingImage() {
		// The lists are cleared first, so repeated loads do not add duplicates.
		imageAsPNG.clear();
		imageAsJPG.clear();
		for(int intTemp : imageNumsPNG){
			imageAsPNG.add(new Integer(intTemp));
		}
		for(int intTemp : imageNumsJPG){
			imageAsJPG.add(new Integer(intTemp));
		}
		// Ids from GameData's sound, menu and talent arrays are added to the PNG list as well.
		for(int i = 0; i < GameData.sound.length; i++){
			imageAsPNG.add(new Integer(GameData.sound[i]));
		}
		for(int intTemp : GameData.menuO1){
			imageAsPNG.add(new Integer(intTemp));
		}
		for(int intTemp : GameData.menuO2){
			imageAsPNG.add(new Integer(intTemp));
		}
		for(int i = 0; i < GameData.leadP1.length; i++){
			imageAsPNG.add(new Integer(GameData.leadP1[i]));
		}
		for(int i = 0; i < GameData.leadN1.length; i++){
			imageAsPNG.add(new Integer(GameData.leadN1[i]));
		}
		for(int i = 0; i < GameData.leadA1.length; i++){
			imageAsPNG.add(new Integer(GameData.leadA1[i]));
		}
		for(int i = 0; i < GameData.leadP2.length; i++){
			imageAsPNG.add(new Integer(GameData.leadP2[i]));
		}
		for(int i = 0; i < GameData.leadN2.length; i++){
			imageAsPNG.add(new Integer(GameData.leadN2[i]));
		}
		for(int i = 0; i < GameData.leadA2.length; i++){
			imageAsPNG.add(new Integer(GameData.leadA2[i]));
		}
		for(int i = 0; i < GameData.leadP3.length; i++){
			imageAsPNG.add(new Integer(GameData.leadP3[i]));
		}
		for(int i = 0; i < GameData.leadN3.length; i++){
			imageAsPNG.add(new Integer(GameData.leadN3[i]));
		}
		Pic.loadImage(imageAsPNG, imageAsJPG);
	}
	
	private void clear() {
		
	}
	
	private void comeGame() {
		clear();
		// Leaves the menu for the game canvas after keyMap3 has set the layer.
		BFFAActivity.bffa.showGameCanvas();
	}
		
	/**
	 * Public entry that opens the talent list, reinitialised through setStatus2.
	 */
	public void showFact() {
		setStatus2(status2_2);
	}
}
