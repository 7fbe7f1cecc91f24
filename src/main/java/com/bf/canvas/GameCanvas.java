/*
 * Runs one level of a touch-driven game screen with a scrolling background. loadingData resets
 * score and flags, loads the level's image set and then builds the player, bomb and enemy objects
 * and the pause, pass-summary and tutorial layouts. Each frame, keyAction routes touches by
 * status2 (-1 is live play, 0 to 6 are overlays) and then by status, run advances the score
 * ticker, pass counters and objects, and paint draws into an offscreen bitmap before copying it to
 * the screen. setStatus2 runs each overlay's setup when it is entered. comeGame saves score, rank
 * and any unlocked level before it leaves the screen.
 */
package com.bf.canvas;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Toast;

import com.allinone.bftool.T;
import com.allinone.bftool.i.ICanvas;
import com.allinone.bftool.pic.Pic;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.db.DB;
import com.bf.obj.agg.aggSpr.Agg;
import com.bf.obj.lead.leadPre.Bomb;
import com.bf.obj.lead.leadSpr.Lead;
import com.bf.obj.other.BombOther;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.PS;
import com.bf.tool.Alg;
import com.bf.tool.CLMovePoint;
import com.bf.tool.Eff;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;
import com.bf.tool.ShareCtrl;
import com.bf.tool.UIB;
import com.zennoza.core.AdunionIns;
import com.zennoza.promote.prize.JoyPrizeCallback;

import java.util.ArrayList;

public class GameCanvas extends ICanvas {
	public final String LOGKEY = "GameCanvas";

	/**
	 * Static, so every instance shares one drag tracker. pointPressed and pointMove feed it only
	 * during live play, and pointMove adds its moveDisX/moveDisY to the player position.
	 */
	public static CLMovePoint sPoint = new CLMovePoint();
	// data
	private int layerc, layero, scorec, scorecT;
	/**
	 * Position of the first pointer from the latest keyAction, used by keyPause for its hit test.
	 */
	private int csX, csY;
	/**
	 * Fixed image ids for this screen. loadingImage copies them into imageAsPNG together with the
	 * level-dependent ids.
	 */
	private int[] imageNumsPNG = { 9, 14, 15, 16, 18, 22, 28, 56, 57, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 87, 120, // calc
			138, 158, 159, 160, 161, 162, 163, 204, 205, 206, 207, 208, // other
			40 };
	private int[] imageNumsJPG = {};// bg

	/**
	 * Rebuilt by each loadingImage, and the same lists go to Pic.disImage, so unloading releases
	 * exactly what was loaded.
	 */
	private ArrayList<Integer> imageAsPNG = new ArrayList<Integer>();
	private ArrayList<Integer> imageAsJPG = new ArrayList<Integer>();

	// status
	private final int status_ = -1, status_0 = 0, status_1 = 1;
	/**
	 * Play sub-state. Play input, run and paint act only when it is status_0, which initStatus
	 * sets.
	 */
	private int status;
	/**
	 * Overlay codes, named by the code's own comments: -1 live play, 0 pause, 1 pass summary, 2
	 * error, 3 all, 4 story, 5 tutorial, 6 transition.
	 */
	private final int status2_ = -1, status2_0 = 0, status2_1 = 1, status2_2 = 2, status2_3 = 3, status2_4 = 4, status2_5 = 5, status2_6 = 6;
	private int status2;
	private final int pause_ = -1, pause_0 = 0, pause_1 = 1, pause_2 = 2, pause_3 = 3;
	private int pause;
	// bg
	private int[][] bgcloud = new int[2][2];
	/**
	 * Two background tiles stored as [centerX, centerY], stacked one image height apart and
	 * leapfrogged by paintBg. bgcloud uses the same layout.
	 */
	private int[][] bgM = new int[2][2];
	/**
	 * bgH is the height of the level's background image, bgSpe is the scroll in pixels per paint,
	 * and bgSpeT counts paints between slow-down steps.
	 */
	private int bgH, bgSpe, bgSpeT;
	/**
	 * While true the speed holds. Once setScroll(false) is called, paintBg lowers bgSpe by 1 every
	 * 30 paints, down to LayerData.speed[layerc].
	 */
	private boolean isScroll;
	// level
	private boolean isPass, isBoss;
	// lead levels
	private int[] leadF = new int[7];
	/**
	 * leadF holds upgrade levels from DB.getLead. Index 3 picks the bomb cap and index 4 picks the
	 * max HP in LayerData.lLife. leadTF mirrors DB.getLeadT.
	 */
	private int[] leadTF = new int[3];
	// obj
	public Lead lead;
	public Bomb bomb;
	public Agg agg;
	/**
	 * Filled by addBombOther and pruned in paintMiddle once an entry reports isDead.
	 */
	private ArrayList<BombOther> bo = new ArrayList<BombOther>();
	/**
	 * leadHC is current HP, leadHO is max HP and leadBS is the bomb count.
	 */
	private int leadHC, leadHO, leadBS;
	// teacher
	private int teaPage;
	// rank
	private int[] rank = new int[8];
	// pause
	private int pauseSel;
	/**
	 * Four pause-menu rows, each [centerX, centerY, width, height]. Drawing and hit testing both
	 * use these values.
	 */
	private int[][] pauseN = new int[4][4];
	// pass
	private int[][] pass = new int[5][4];

	/**
	 * Empty, because all setup happens in loadingData, which must run before the first frame.
	 */
	public GameCanvas() {
	}

	/**
	 * Both score fields start from the stored score, so the ticker does not count up at level
	 * start. The pass and boss flags are cleared for the new level.
	 */
	private void initDataA() {
		layero = 6;
		scorec = scorecT = getDB(0, 0);
		csX = csY = 0;
		isPass = isBoss = false;
	}

	/**
	 * Runs after loadingImage because initBg reads the height of the loaded background image.
	 */
	private void initDataB() {
		initStatus();
		initBg();
		initObj();
		initPause();
		initPass();
		initTea();
		initRank();
		initEff();
		initTest();
	}

	/**
	 * Level 0 opens the tutorial first, and later levels go straight to the transition. pauseSel
	 * -1 makes the pause overlay show its main menu.
	 */
	private void initStatus() {
		setStatus(status_0);
		if (layerc > 0) {
			setStatus2(status2_6);
		} else {
			setStatus2(status2_5);
		}
		setPause(pause_0);
		setPauseSel(pause_);
	}

	/**
	 * Tile 0 is centred on screen and tile 1 sits one image height above it, forming a continuous
	 * strip. With bgH 900, tile 1's centre is 900 px above tile 0's.
	 */
	private void initBg() {
		bgH = Pic.imageSrcs(GameData.bg[layerc]).getHeight();
		bgSpe = 5;
		bgSpeT = 0;
		isScroll = true;

		// bg
		for (int i = 0; i < bgM.length; i++) {
			bgM[i][0] = w_fixed / 2;
			bgM[i][1] = h_fixed / 2 - bgH * i;
		}
		// cloud
		for (int i = 0; i < bgcloud.length; i++) {
			bgcloud[i][0] = w_fixed / 2;
			bgcloud[i][1] = h_fixed / 2 - bgH * i;
		}
	}

	/**
	 * Upgrade levels are read first because HP and bomb limits are looked up from them. For
	 * example, leadF[4] = 2 gives leadHC = leadHO = lLife[1][1][2].
	 */
	private void initObj() {
		int i;
		for (i = 0; i < leadF.length; i++) {
			leadF[i] = getDB(2, i);
		}
		for (i = 0; i < leadTF.length; i++) {
			leadTF[i] = getDB(3, i);
		}
		// lead
		lead = new Lead();
		leadHC = leadHO = LayerData.lLife[1][1][leadF[4]];
		leadBS = LayerData.lLife[1][0][leadF[3]];
		// bomb
		bomb = new Bomb();
		// agg
		agg = new Agg();
	}

	/**
	 * Rows are centred horizontally at y 315, 375, 435 and 495, and each is 260×60. paintPause
	 * draws frame i of one image at the same centres.
	 */
	private void initPause() {
		for (int i = 0; i < pauseN.length; i++) {
			pauseN[i][0] = w_fixed / 2;
			pauseN[i][1] = 315 + i * 60;
			pauseN[i][2] = 260;
			pauseN[i][3] = 60;
		}
	}

	/**
	 * Rows 0 to 3 sit at x 235 with y 264, 324, 384 and 264+180+8 = 452. Row 4, the total, sits at
	 * (283, 535). Column 2 is the target value and column 3 the shown value, and both start at 0.
	 */
	private void initPass() {
		for (int i = 0; i < pass.length; i++) {
			if (i < pass.length - 1) {
				pass[i][0] = 235;
				if (i == pass.length - 2) {
					pass[i][1] = 264 + i * 60 + 8;
				} else {
					pass[i][1] = 264 + i * 60;
				}
			} else {
				pass[i][0] = 283;
				pass[i][1] = 535;
			}
			pass[i][3] = pass[i][2] = 0;
		}
	}

	private void initTea() {
		teaPage = 0;
	}

	/**
	 * Local copy of the stored ranking, which saveRank merges the new score into.
	 */
	private void initRank() {
		for (int i = 0; i < rank.length; i++) {
			rank[i] = DB.db.getRank()[i];
		}
	}

	private void initEff() {
	}

	public void initTest() {
	}

	// ///////////
	// run data
	// ///////////
	// key
	public void pointPressed(int x, int y) {
		if (status2 == status2_ && status == status_0)
			sPoint.pointPressed(x, y);
	}

	/**
	 * Moves the player by the drag delta only during live play with status_0.
	 */
	public void pointMove(int x, int y) {
		if (status2 == status2_ && status == status_0) {
			sPoint.pointMove(x, y);
			lead.setXY(lead.getLead()[0] + sPoint.moveDisX, lead.getLead()[1] + sPoint.moveDisY);
		}
	}

	@Override
	public void keyAction() {
		if (mPoint.get(0) != null) {
			if (status2 != status2_) {
				ShareCtrl.sc.sBool = true;
			}
		} else {
			ShareCtrl.sc.sBool = false;
		}
		ShareCtrl.sc.sRun();

		// Keeps the first pointer's position for keyPause, which reads csX/csY rather than mPoint.
		if (mPoint.get(0) != null) {
			csX = mPoint.get(0).x;
			csY = mPoint.get(0).y;
		}

		switch (status2) {
		case status2_0:
			// pause
			switch (pauseSel) {
			// The shared UIB buttons are repositioned with setTBData each frame before keyAction,
			// because each screen places them differently. Left turns music and effects on and
			// starts playback, and right stops and releases them. Both return to the pause menu.
			case 1:
				// sound
				UIB.uib.tbsl.setTBData(92, 716, 200, 100);
				UIB.uib.tbsl.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					PS.IS_SoundMU = true;
					PS.IS_SoundAU = true;
					MuAuPlayer.muaup.loadMAData();
					MuAuPlayer.muaup.mupStart();
					setPauseSel(pause_);
					break;
				}
				UIB.uib.tbsr.setTBData(w_fixed - 92, 716, 200, 100);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsr.getTouchClick()) {
					PS.IS_SoundMU = false;
					PS.IS_SoundAU = false;
					MuAuPlayer.muaup.mupStop();
					MuAuPlayer.muaup.aupStopAll();
					MuAuPlayer.muaup.disMAData();
					setPauseSel(pause_);
					break;
				}
				break;
			case 2:
				// helper
				UIB.uib.tbsr.setTBData(w_fixed - 92, 751, 200, 100);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsr.getTouchClick()) {
					setPauseSel(pause_);
				}
				break;
			// Quit confirmation: left saves and leaves through comeGame(status2_0), and right
			// returns to the pause menu.
			case 3:
				// quit
				UIB.uib.tbsl.setTBData(92, 716, 200, 100);
				UIB.uib.tbsl.keyAction(mPoint);
				if (UIB.uib.tbsl.getTouchClick()) {
					setPauseSel(pause_);
					comeGame(status2_0);
					break;
				}
				UIB.uib.tbsr.setTBData(w_fixed - 92, 716, 200, 100);
				UIB.uib.tbsr.keyAction(mPoint);
				if (UIB.uib.tbsr.getTouchClick()) {
					setPauseSel(pause_);
				}
				break;
			case 0:
				break;
			// pauseSel -1: the whole 320×420 panel is one button, and keyPause works out which row
			// was hit from csX/csY.
			default:
				// pause
				UIB.uib.tb_s.setTBData(w_fixed / 2, h_fixed / 2, 320, 420);
				UIB.uib.tb_s.keyAction(mPoint);
				if (UIB.uib.tb_s.getTouchClick()) {
					keyPause();
				}
				break;
			}
			break;
		// Pass summary: left goes to the next level through comeGame(status2_2), and right goes to
		// the menu through comeGame(status2_1).
		case status2_1:
			// pass
			UIB.uib.tb_l.setTBData(92, 751, 200, 100);
			UIB.uib.tb_l.keyAction(mPoint);
			if (UIB.uib.tb_l.getTouchClick()) {
				// next
				comeGame(status2_2);
				break;
			}
			UIB.uib.tb_r.setTBData(w_fixed - 92, 751, 200, 100);
			UIB.uib.tb_r.keyAction(mPoint);
			if (UIB.uib.tb_r.getTouchClick()) {
				// quit
				comeGame(status2_1);
				break;
			}
			break;
		case status2_2:
			// error
			UIB.uib.tbsl.setTBData(107, 442, 210, 100);
			UIB.uib.tbsl.keyAction(mPoint);
			if (UIB.uib.tbsl.getTouchClick()) {
				// try
				break;
			}
			UIB.uib.tbsr.setTBData(693, 442, 210, 100);
			UIB.uib.tbsr.keyAction(mPoint);
			if (UIB.uib.tbsr.getTouchClick()) {
				// help
				break;
			}
			break;
		case status2_3:
			// all
			UIB.uib.tbsr.setTBData(673, 443, 255, 100);
			UIB.uib.tbsr.keyAction(mPoint);
			if (UIB.uib.tbsr.getTouchClick()) {
				break;
			}
			break;
		// Any tap on the full-screen button moves on to the tutorial.
		case status2_4:
			// story
			UIB.uib.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
			UIB.uib.tb_s.keyAction(mPoint);
			if (UIB.uib.tb_s.getTouchClick()) {
				setStatus2(status2_5);
				break;
			}
			break;
		// Two pages: a tap on page 0 shows page 1, and a tap on page 1 starts the transition.
		case status2_5:
			// teacher
			UIB.uib.tb_s.setTBData(w_fixed / 2, h_fixed / 2, w_fixed, h_fixed);
			UIB.uib.tb_s.keyAction(mPoint);
			if (UIB.uib.tb_s.getTouchClick()) {
				switch (teaPage) {
				case 0:
					teaPage = 1;
					break;
				case 1:
					setStatus2(status2_6);
					break;
				}
				break;
			}
			break;
		case status2_6:
			// trans
			break;
		// Buttons are tested in order and the first click ends the check, so the pause button at
		// the top wins over the large drag area that starts just below it.
		default:
			switch (status) {
			case status_0:
				// pause
				UIB.uib.tb_r.setTBData(445, 53, 100, 100);
				UIB.uib.tb_r.keyAction(mPoint);
				if (UIB.uib.tb_r.getTouchClick()) {
					setStatus2(status2_0);
					break;
				}
				UIB.uib.tb_l.setTBData(45, h_fixed - 6, 80, 150);
				UIB.uib.tb_l.keyAction(mPoint);
				if (UIB.uib.tb_l.getTouchClick()) {
					break;
				}
				UIB.uib.tb_u.setTBData(365, 760, 70, 70);
				UIB.uib.tb_u.keyAction(mPoint);
				if (UIB.uib.tb_u.getTouchClick()) {
					// fire
					lead.setLeadT();
					break;
				}
				UIB.uib.tb_d.setTBData(440, 760, 70, 70);
				UIB.uib.tb_d.keyAction(mPoint);
				if (UIB.uib.tb_d.getTouchClick()) {
					// bomb
					keyBS();
					break;
				}
				UIB.uib.tb_s.setTBData(w_fixed / 2, 417, w_fixed, 630);
				UIB.uib.tb_s.keyAction(mPoint);
				if (UIB.uib.tb_s.getTouchIng()) {
					// mobile
					break;
				}
				break;
			}
			break;
		}
	}

	/**
	 * Acts only when bomb.isBS() allows it. One bomb is spent, the bomb effect starts and
	 * agg.clear1 runs. With no bombs left the count stays at 0 and nothing else happens.
	 */
	private void keyBS() {
		if (bomb.isBS()) {
			if (leadBS <= 0) {
				leadBS = 0;
			} else {
				leadBS--;
				bomb.initBomb(1);
				agg.clear1();
			}
		}
	}

	/**
	 * Tests a 1×1 rectangle at the touch against each row's rectangle, found from its centre minus
	 * half its size. Row 0 resumes play, and rows 1 to 3 open the sound, help and quit dialogs.
	 * For example, y = 380 falls in row 1 (345 to 405), which opens sound.
	 */
	private void keyPause() {
		for (int i = 0; i < pauseN.length; i++) {
			if (T.TM.intersectRectWithRect(csX, csY, 1, 1, pauseN[i][0] - pauseN[i][2] / 2, pauseN[i][1] - pauseN[i][3] / 2, pauseN[i][2], pauseN[i][3])) {
				if (i == 0) {
					setStatus2(status2_);
				} else {
					setPauseSel(i);
				}
				break;
			}
		}
	}

	// run
	@Override
	public void run() {
		runScore();

		switch (status2) {
		case status2_0:
			// pause
			switch (pauseSel) {
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 0:
				break;
			default:
				break;
			}
			break;
		case status2_1:
			runPass();
			break;
		case status2_2:
			break;
		case status2_3:
			break;
		case status2_4:
			break;
		case status2_5:
			break;
		case status2_6:
			// trans
			runTran();
			break;
		default:
			switch (status) {
			case status_0:
				runObj();
				break;
			}
			break;
		}
	}

	/**
	 * Each shown value climbs by 1 per frame until it reaches its target, giving the count-up
	 * animation.
	 */
	private void runPass() {
		for (int i = 0; i < pass.length; i++) {
			if (pass[i][3] < pass[i][2]) {
				pass[i][3]++;
			}
		}
	}

	private void runObj() {
		lead.run();
		agg.run();
	}

	/**
	 * Live play starts once Eff reports that the transition has finished.
	 */
	private void runTran() {
		if (Eff.eff.getTran()) {
			setStatus2(status2_);
		}
	}

	/**
	 * Moves one point per frame. With scorec 120 and scorecT 100, the shown score reaches 120
	 * after 20 frames.
	 */
	private void runScore() {
		if (scorec > scorecT)
			scorecT++;
		if (scorec < scorecT)
			scorecT--;
	}

	/**
	 * Changes only the real score; the shown score catches up in runScore.
	 */
	public void addScore(int score) {
		scorec += score;
	}

	public void addBombOther(int[] obj) {
		bo.add(new BombOther(obj));
	}

	// //////////
	// paint data
	// //////////
	// paint
	@Override
	public void paint(Canvas g, Paint p) {
		p.setColor(Color.BLACK);
		p.setStyle(Paint.Style.FILL);
		Alg.alg.getCanvas().drawRect(0, 0, w_fixed, h_fixed, p);
		paintCache(Alg.alg.getCanvas(), p);
		T.TP.paintImage(g, p, Alg.alg.getBitmap(), w_fixed / 2, h_fixed / 2, 0);
	}

	private void paintCache(Canvas g, Paint p) {
		paintStatus(g, p);
		paintDebug(g, p);
		paintTest(g, p);
	}

	/**
	 * Background first, then the state drawing, so overlays and HUD appear on top of it.
	 */
	private void paintStatus(Canvas g, Paint p) {
		paintBg(g, p);
		paintStatus_0(g, p);
		paintStatus_1(g, p);
		paintOther(g, p);
	}

	/**
	 * Tiles move inside paint, so scroll speed follows the paint rate. A tile whose centre passes
	 * h_fixed + bgH/2 is fully off screen and is placed bgH above the other tile.
	 */
	private void paintBg(Canvas g, Paint p) {
		int i;

		// bg
		for (i = 0; i < bgM.length; i++) {
			T.TP.paintImage(g, p, Pic.imageSrcs(GameData.bg[layerc]), bgM[i][0], bgM[i][1], 0);
			bgM[i][1] += bgSpe;
		}
		for (i = 0; i < bgM.length; i++) {
			if (bgM[i][1] >= h_fixed + bgH / 2) {
				bgM[i][1] = bgM[1 - i][1] - bgH;
			}
		}

		// Clouds appear only on levels 0 to 2 and move at three times the background speed. They
		// wrap using the background height bgH.
		if (layerc < 3) {
			// cloud
			for (i = 0; i < bgcloud.length; i++) {
				T.TP.paintImage(g, p, Pic.imageSrcs(204), bgcloud[i][0], bgcloud[i][1], 0);
				bgcloud[i][1] += bgSpe * 3;
			}
			for (i = 0; i < bgM.length; i++) {
				if (bgcloud[i][1] >= h_fixed + bgH / 2) {
					bgcloud[i][1] = bgcloud[1 - i][1] - bgH;
				}
			}
		}

		if (!isScroll) {
			// bg speed
			bgSpeT++;
			if (bgSpeT >= 30) {
				bgSpeT = 0;
				bgSpe--;
				if (bgSpe <= LayerData.speed[layerc]) {
					bgSpe = LayerData.speed[layerc];
				}
			}
		}
	}

	private void paintStatus_0(Canvas g, Paint p) {
		switch (status2) {
		case status2_0:
			// pause
			switch (pauseSel) {
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 0:
				break;
			default:
				break;
			}
			break;
		case status2_1:
			break;
		case status2_2:
			break;
		case status2_3:
			break;
		case status2_4:
			break;
		case status2_5:
			break;
		case status2_6:
			break;
		default:
			switch (status) {
			case status_0:
				break;
			}
			break;
		}
	}

	/**
	 * In live play the draw order is effects, then objects, then top HUD, then bottom HUD, so the
	 * HUD covers objects. The quit dialog reuses the sound panel drawing.
	 */
	private void paintStatus_1(Canvas g, Paint p) {
		switch (status2) {
		case status2_0:
			// pause
			switch (pauseSel) {
			case 1:
				Eff.eff.paintSound(g, p);
				break;
			case 2:
				Eff.eff.paintHelp(g, p);
				break;
			case 3:
				Eff.eff.paintSound(g, p);
				break;
			case 0:
				break;
			default:
				paintPause(g, p);
				break;
			}
			break;
		case status2_1:
			paintPass(g, p);
			break;
		case status2_2:
			paintErr(g, p);
			break;
		case status2_3:
			paintAll(g, p);
			break;
		case status2_4:
			paintStroy(g, p);
			break;
		case status2_5:
			paintTeacher(g, p);
			break;
		case status2_6:
			paintTran(g, p);
			break;
		default:
			switch (status) {
			case status_0:
				paintEff(g, p);
				paintMiddle(g, p);
				paintUp(g, p);
				paintDown(g, p);
				break;
			}
			break;
		}
	}

	/**
	 * Draws scorecT, the ticking display value, not scorec.
	 */
	private void paintUp(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(67), 445, 100, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(68), 28, 100, 0);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(28), scorecT, 47, 100, 0, 3);
	}

	/**
	 * Enemies are drawn under the player. The list is walked backward so removing a dead effect
	 * does not skip the next one.
	 */
	private void paintMiddle(Canvas g, Paint p) {
		agg.paint(g, p);
		lead.paint(g, p);
		for (int i = bo.size() - 1; i >= 0; i--) {
			if (bo.get(i).isDead()) {
				bo.remove(i);
			} else {
				bo.get(i).paint(g, p);
			}
		}
	}

	/**
	 * The HP bar is clipped from 97 to a right edge of 314 - (leadHO-leadHC)*217/leadHO. With
	 * leadHO 100 and leadHC 50 the edge is 314 - 108 = 206, so half the 217 px bar shows.
	 */
	private void paintDown(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(71), 45, h_fixed - 6, 2);
		for (int i = 0; i < 2; i++) {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(72), 110 + 40 * i, 720, i, 2, 0);
		}
		T.TP.paintImage(g, p, Pic.imageSrcs(69), 205, 760, 0);
		// blood
		g.save();
		g.clipRect(97, 757, 314 - (leadHO - leadHC) * 217 / leadHO, 778);
		T.TP.paintImage(g, p, Pic.imageSrcs(207), 97, 758, 3);
		g.restore();
		T.TP.paintImage(g, p, Pic.imageSrcs(205), 400, 760, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(74), 365, 760, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(73), 440, 760, 0);
		T.TP.paintNumberX(g, p, Pic.imageSrcs(75), leadBS, 447, 775, 0, 0);
	}

	/**
	 * Draws the bomb effect, plus a boss notice while setBoss(true) is in effect.
	 */
	private void paintEff(Canvas g, Paint p) {
		// bs
		bomb.paint(g, p);
		// boss tip
		if (isBoss)
			T.TP.paintImage(g, p, Pic.imageSrcs(56), w_fixed / 2, h_fixed / 2 - 40, 0);
	}

	private void paintPause(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(77), w_fixed / 2, h_fixed / 2, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(78), w_fixed / 2, 266, 0);
		for (int i = 0; i < pauseN.length; i++) {
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(79), pauseN[i][0], pauseN[i][1], i, 4, 0);
		}
	}

	/**
	 * Shows column 3, the counting value, for every row.
	 */
	private void paintPass(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(14), w_fixed / 2, h_fixed / 2, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(80), w_fixed / 2, h_fixed / 2, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(81), w_fixed / 2, 187, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(82), 92, 751, 0);
		T.TP.paintImage(g, p, Pic.imageSrcs(22), w_fixed - 92, 751, 0);

		for (int i = 0; i < pass.length; i++) {
			T.TP.paintNumberX(g, p, Pic.imageSrcs(40), pass[i][3], pass[i][0], pass[i][1], 0, 3);
		}
	}

	private void paintErr(Canvas g, Paint p) {
		Eff.eff.paintErr(g, p);
	}

	private void paintAll(Canvas g, Paint p) {
		Eff.eff.paintAll(g, p);
	}

	private void paintStroy(Canvas g, Paint p) {
		Eff.eff.paintStroy(g, p);
	}

	/**
	 * Draws the tutorial page that matches teaPage, which keyAction advances.
	 */
	private void paintTeacher(Canvas g, Paint p) {
		T.TP.paintImage(g, p, Pic.imageSrcs(77), w_fixed / 2, h_fixed / 2, 0);
		switch (teaPage) {
		case 0:
			T.TP.paintImage(g, p, Pic.imageSrcs(159), 277, 467, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(160), 261, 364, 0);
			T.TP.paintImageX_FV(g, p, Pic.imageSrcs(84), 133, 345, 0, 2, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(158), 117, 446, 0);
			break;
		case 1:
			T.TP.paintImage(g, p, Pic.imageSrcs(73), w_fixed / 2, 349, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(158), 216, 424, 0);
			T.TP.paintImage(g, p, Pic.imageSrcs(161), w_fixed / 2, 475, 0);
			break;
		}
	}

	private void paintTran(Canvas g, Paint p) {
		Eff.eff.paintTran(g, p);
	}

	private void paintOther(Canvas g, Paint p) {
	}

	/** draw touch button */
	private void paintDebug(Canvas g, Paint p) {
		switch (status2) {
		case status2_0:
			// pause
			switch (pauseSel) {
			case 1:
				UIB.uib.tbsl.paintDebug(g, p);
				UIB.uib.tbsr.paintDebug(g, p);
				break;
			case 2:
				UIB.uib.tbsr.paintDebug(g, p);
				break;
			case 3:
				UIB.uib.tbsl.paintDebug(g, p);
				UIB.uib.tbsr.paintDebug(g, p);
				break;
			case 0:
				break;
			default: // pause
				UIB.uib.tb_s.paintDebug(g, p);
				break;
			}
			break;
		case status2_1:
			UIB.uib.tb_l.paintDebug(g, p);
			UIB.uib.tb_r.paintDebug(g, p);
			break;
		case status2_2:
			UIB.uib.tbsl.paintDebug(g, p);
			UIB.uib.tbsr.paintDebug(g, p);
			break;
		case status2_3:
			UIB.uib.tbsr.paintDebug(g, p);
			break;
		case status2_4:
			UIB.uib.tb_s.paintDebug(g, p);
			break;
		case status2_5:
			UIB.uib.tb_s.paintDebug(g, p);
			break;
		case status2_6:
			break;
		default:
			switch (status) {
			case status_0:
				UIB.uib.tb_r.paintDebug(g, p);
				UIB.uib.tb_l.paintDebug(g, p);
				UIB.uib.tb_d.paintDebug(g, p);
				UIB.uib.tb_u.paintDebug(g, p);
				UIB.uib.tb_s.paintDebug(g, p);
				break;
			}
			break;
		}
	}

	private void paintTest(Canvas g, Paint p) {
	}

	// ///////////////////
	// loadingData data
	// ///////////////////
	// data
	public void loadingData() {
		initDataA();
		loadingImage();
		initDataB();
		UIB.uib.refUIB();
	}

	// ///////////////////
	// disingData data
	// ///////////////////
	public void disingData() {
		Pic.disImage(imageAsPNG, imageAsJPG);
	}

	// ///////////////////
	// image
	// ///////////////////
	private void loadingImage() {
		// Cleared first so reloading does not add duplicate ids.
		imageAsPNG.clear();
		imageAsJPG.clear();

		// numberImage
		for (int intTemp : imageNumsPNG) {
			imageAsPNG.add(new Integer(intTemp));
		}
		for (int intTemp : imageNumsJPG) {
			imageAsJPG.add(new Integer(intTemp));
		}
		// The level background is the only JPG entry added besides imageNumsJPG.
		imageAsJPG.add(new Integer(GameData.bg[layerc]));

		// sound
		for (int i = 0; i < GameData.sound.length; i++) {
			imageAsPNG.add(new Integer(GameData.sound[i]));
		}
		// laser
		for (int i = 0; i < GameData.laser.length; i++) {
			imageAsPNG.add(new Integer(GameData.laser[i]));
		}
		// agg
		for (int j = 0; j < 3; j++) {
			for (int i = 0; i < GameData.agg.length; i++) {
				imageAsPNG.add(new Integer(GameData.agg[i] + j));
			}
		}
		// boss
		if (GameData.bossSpr[layerc] != 0)
			imageAsPNG.add(new Integer(GameData.bossSpr[layerc]));
		// lead
		for (int i : GameData.moon) {
			imageAsPNG.add(new Integer(i));
		}
		// lead shady
		for (int i : GameData.moonShady) {
			imageAsPNG.add(new Integer(i));
		}
		// agg shady
		for (int i : GameData.aggShady) {
			imageAsPNG.add(new Integer(i));
		}
		// agg white
		for (int i : GameData.aggWhite) {
			imageAsPNG.add(new Integer(i));
		}
		// pro
		for (int i : GameData.prop) {
			imageAsPNG.add(new Integer(i));
		}
		// lead bullet
		for (int i : GameData.leadBul1) {
			imageAsPNG.add(new Integer(i));
		}
		for (int i : GameData.leadBul2) {
			imageAsPNG.add(new Integer(i));
		}
		for (int i : GameData.leadBul3) {
			imageAsPNG.add(new Integer(i));
		}
		// agg bullet
		for (int i : GameData.aggBul) {
			imageAsPNG.add(new Integer(i));
		}
		// bomb other
		for (int i : GameData.bombOther) {
			imageAsPNG.add(new Integer(i));
		}
		Pic.loadImage(imageAsPNG, imageAsJPG);
	}

	// ///////////////////
	// thread
	// ///////////////////
	@Override
	public void runThread() {
	}

	/**
	 * Has an effect only from live play, so calling it while an overlay shows changes nothing.
	 */
	public void pauseGame() {
		if (status2 == status2_)
			setStatus2(status2_0);
	}

	// ///////////////////
	// get/set
	// ///////////////////
	public void setLayer(int layerc) {
		this.layerc = layerc;
	}

	public int getLayerc() {
		return layerc;
	}

	private void setStatus(int status) {
		this.status = status;
		switch (status) {
		case status_0:
			break;
		}
	}

	/**
	 * Entering a state runs its setup. Pause, pass and error also show an ad placement through
	 * AdunionIns. Live play (-1) has no setup.
	 */
	private void setStatus2(int status2) {
		this.status2 = status2;
		switch (status2) {
		case status2_0:
			// pause
			AdunionIns.GetInstance(BFFAActivity.bffa).ShowAds("gamepause");
			break;
		case status2_1:
			// pass
			AdunionIns.GetInstance(BFFAActivity.bffa).ShowAds("gamegift");
			break;
		case status2_2:
			// error
			AdunionIns.GetInstance(BFFAActivity.bffa).ShowAds("gamegift");
			Eff.eff.initErr();
			break;
		case status2_3:
			// all
			Eff.eff.initAll();
			break;
		case status2_4:
			// story
			Eff.eff.initStroy();
			break;
		case status2_5:
			// teacher
			initTea();
			break;
		case status2_6:
			// trans
			Eff.eff.initTran();
			break;
		}
	}

	public void setPause(int pause) {
		this.pause = pause;
		switch (pause) {
		case pause_0:
			break;
		}
	}

	/**
	 * Values 1 and 3 both set up the sound panel, with arguments 0 and 2. Value 2 sets up help,
	 * and -1 only stores the value.
	 */
	public void setPauseSel(int pauseSel) {
		this.pauseSel = pauseSel;
		switch (pauseSel) {
		case 1:
			Eff.eff.initSound(0);
			break;
		case 2:
			Eff.eff.initHelp(0);
			break;
		case 3:
			Eff.eff.initSound(2);
			break;
		case 0:
			break;
		}
	}

	/**
	 * The next level is unlocked only when this level was passed and is the highest unlocked one.
	 * Objects are cleared after saving. Codes 0 and 1 show the prize offer and open the menu. Code
	 * 2 advances a level only if it was passed, otherwise the same level reloads.
	 */
	private void comeGame(int code) {
		if (isPass && layerc == DB.db.getLayer()) {
			saveDB(true);
		} else {
			saveDB(false);
		}
		clear();
		switch (code) {
		// Quit falls through to the pass-quit path on purpose; both show the prize offer and go
		// back to the menu with code.
		case status2_0:
			// quit
		case status2_1:
			AdunionIns.GetInstance(BFFAActivity.bffa).ShowPrize(4, new JoyPrizeCallback() {
				@Override
				public void addCoin(int coins) {
					Toast.makeText(BFFAActivity.bffa, "+" + coins + "\u91d1\u5e01", Toast.LENGTH_LONG).show();
					// The score was saved before the offer, so the coins go to the saved score.
					DB.db.setScore(DB.db.getScore() + coins);
					DB.db.saveDB();
				}
			}, true);
			BFFAActivity.bffa.showGameMenuCanvasT(code);
			break;
		case status2_2:
			// next
			if (isPass) {
				BFFAActivity.bffa.gameCanvas.setLayer(layerc + 1);
			}
			BFFAActivity.bffa.showGameCanvas();
			break;
		default:
			break;
		}
	}

	/**
	 * bomb becomes null here, so the screen has to go through loadingData again before it runs.
	 */
	private void clear() {
		lead.clear();
		bomb = null;
		agg.clear();
	}

	/**
	 * Types: 0 is the stored score, 1 is current HP, 2 and 3 are DB arrays at index. Any other
	 * type returns 0.
	 */
	public int getDB(int type, int index) {
		int data = 0;
		switch (type) {
		case 0:
			data = DB.db.getScore();
			break;
		case 1:
			data = leadHC;
			break;
		case 2:
			data = DB.db.getLead()[index];
			break;
		case 3:
			data = DB.db.getLeadT()[index];
			break;
		}
		return data;
	}

	/**
	 * Adds a signed delta and clamps to 0..leadHO. With leadHO 100, leadHC 90 and hp +20, the
	 * result is 100.
	 */
	public void setLeadHC(int hp) {
		leadHC += hp;
		if (leadHC <= 0)
			leadHC = 0;
		if (leadHC >= leadHO)
			leadHC = leadHO;
	}

	// ///////////////////
	// save Data
	// ///////////////////
	private void saveDB(boolean unlockNext) {
		if (unlockNext)
			DB.db.setLayer(layerc + 1);
		DB.db.setScore(scorec);
		saveRank();
		DB.db.saveDB();
	}

	/**
	 * Appends the current score to the 8 stored ranks, sorts all 9 in descending order by pairwise
	 * swaps and keeps the top 8. Ranks ending 50, 40 with a score of 45 end 50, 45, dropping the
	 * 40. Equal scores are all kept.
	 */
	private void saveRank() {
		int[] bt = new int[rank.length + 1];
		for (int i = 0; i < rank.length; i++) {
			bt[i] = rank[i];
		}
		bt[bt.length - 1] = scorec;

		// sort descending
		int t;
		for (int i = 0; i < bt.length - 1; i++) {
			for (int j = i + 1; j < bt.length; j++) {
				if (bt[i] < bt[j]) {
					t = bt[i];
					bt[i] = bt[j];
					bt[j] = t;
				}
			}
		}

		for (int i = 0; i < rank.length; i++) {
			rank[i] = bt[i];
		}
		DB.db.setRank(rank);
	}

	/**
	 * Failure plays AU_1. On the last level (layerc 5) isPass is forced false, so nothing is
	 * unlocked. The total row is rows 0+1+HP+10×bombs. For example, 30 + 5 + 40 + 2×10 = 95 is
	 * added to the score before the summary opens.
	 */
	public void setPass(boolean isPass) {
		this.isPass = isPass;
		if (!isPass)
			MuAuPlayer.muaup.aupStart(MUAU.AU_1);
		if (layerc == layero - 1) {
			this.isPass = false;
		}
		pass[2][2] = leadHC;
		pass[3][2] = leadBS;
		pass[4][2] = pass[0][2] + pass[1][2] + pass[2][2] + pass[3][2] * 10;
		scorec += pass[4][2];
		setStatus2(status2_1);
	}

	public void setBoss(boolean boss) {
		isBoss = boss;
	}

	/**
	 * Raises the target of summary row i by one. The counted rows are 0 and 1, since
	 * setPass(boolean) fills rows 2 to 4.
	 */
	public void setPass(int i) {
		pass[i][2]++;
	}

	/**
	 * Adds one bomb, capped at the limit chosen by upgrade level leadF[3].
	 */
	public void setLeadBS() {
		leadBS++;
		if (leadBS >= LayerData.lLife[1][0][leadF[3]]) {
			leadBS = LayerData.lLife[1][0][leadF[3]];
		}
	}

	/**
	 * Passing false starts the gradual slow-down in paintBg.
	 */
	public void setScroll(boolean scroll) {
		isScroll = scroll;
	}

	public int getLeadF(int i) {
		return leadF[i];
	}

	public int getLeadTF(int i) {
		return leadTF[i];
	}

	public int getBgSpe() {
		return bgSpe;
	}
}
