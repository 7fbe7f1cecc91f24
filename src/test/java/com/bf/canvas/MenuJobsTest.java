/*
 * Drives the main menu the way a user would, through Play's launch, tap, drag and frame helpers,
 * and checks the results in private fields of the menu canvas and the sound player, read by
 * reflection. The tests cover the wheel's paging and wrap, the rank screen's fade-in, the sound
 * and exit screens, the back-key dialog, the level list and briefing, and the talent shop. Tests
 * that need saved progress call saved first. saved starts one launch and writes the DB, so the
 * test's own Play.start then reads that progress as a new launch would.
 */
package com.bf.canvas;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Looper;

import com.allinone.bftool.i.IDisplay;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.db.DB;
import com.bf.play.Play;
import com.bf.sound.MUAU;
import com.bf.sound.MuAuPlayer;
import com.bf.status.PS;
import com.bf.tool.StrData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
	/** A private field of o, read between frames (no public observable shows it). */
	private static Object get(Object o, String name) throws Exception {
		// getDeclaredField sees only fields declared on o's own class, so a name from a superclass
		// fails with NoSuchFieldException and fails the test.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		// The lock covers only this read; an array returned here is still shared with the frame
		// loop, so later reads of its elements take the lock again.
		synchronized (IDisplay.INSTANCE) {
			return f.get(o);
		}
	}

	private static int menu(String name) throws Exception {
		// The named field must be an Integer, or the cast fails.
		return (Integer) get(BFFAActivity.bffa.gameMenuCanvas, name);
	}

	/** Saves progress in a first launch, so that the next launch reads it. */
	private static void saved(int layer, int score, int[] lead, int[] rank) {
		Play.start();
		// The writes are made under the display lock so the running frame loop sees them all at
		// once; saveDB persists them for the next launch.
		synchronized (IDisplay.INSTANCE) {
			DB.db.setLayer(layer);
			DB.db.setScore(score);
			DB.db.setLead(lead);
			DB.db.setRank(rank);
			DB.db.saveDB();
		}
	}

	@Test
	public void wheelPagesAndOpensStartHelpAbout() throws Exception {
		Play.start();
		Play.tap(240, 564);
		assertEquals(1, menu("status2"));// level list
		// This tap leaves the level list; status2 -1 is the wheel again.
		Play.tap(374, 744);
		assertEquals(-1, menu("status2"));
		Play.tap(240, 716);// down: help, about
		Play.tap(240, 564);
		// After one page down, the centre tap opens help (statusSel 3); 388, 751 then closes it.
		assertEquals(3, menu("statusSel"));
		Play.tap(388, 751);
		Play.tap(240, 647);
		assertEquals(4, menu("statusSel"));
		Play.tap(388, 751);
		Play.tap(240, 497);// up: start, help
		Play.tap(240, 647);
		assertEquals(3, menu("statusSel"));
	}

	@Test
	public void rankFadesInTheSavedTopEight() throws Exception {
		int[] top = {900, 800, 700, 600, 500, 400, 300, 200};
		saved(0, 0, new int[7], top.clone());
		Play.start();
		// This tap opens the rank screen.
		Play.tap(80, 770);
		int[][] rank = (int[][]) get(BFFAActivity.bffa.gameMenuCanvas, "rank");
		synchronized (IDisplay.INSTANCE) {
			// Just after opening, the first row is part-way in and the last not yet started, so
			// the rows fade in one after another from the top.
			assertTrue(rank[0][2] > 0 && rank[0][2] < 255 && rank[7][2] == 0);
		}
		assertTrue(Play.waitFor(() -> rank[7][2] == 255, 300));
		for (int i = 0; i < 8; i++) {
			assertEquals(top[i], rank[i][0]);
			assertEquals(255, rank[i][2]);
		}
	}

	@Test
	public void soundScreenTurnsMusicAndEffectsOnAndOff() throws Exception {
		Play.start();
		Play.tap(240, 770);
		assertEquals(5, menu("statusSel"));
		Play.tap(92, 716);// yes
		assertTrue(PS.IS_SoundMU && PS.IS_SoundAU);
		assertEquals(MUAU.LOAD, get(MuAuPlayer.muaup, "muauStatus"));
		MediaPlayer music = (MediaPlayer) get(MuAuPlayer.muaup, "musicPlayer");
		assertTrue(music.isPlaying());
		assertEquals(-1, menu("statusSel"));
		// leaving the app frees the audio, coming back reloads it
		Play.controller.pause();
		// Pausing the activity releases the music player, leaving it in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		Play.controller.resume();
		// Resuming makes a new player, so the field is read again; the old reference stays ended.
		music = (MediaPlayer) get(MuAuPlayer.muaup, "musicPlayer");
		assertTrue(music.isPlaying());
		Play.tap(240, 770);
		Play.tap(388, 716);// no
		assertFalse(PS.IS_SoundMU || PS.IS_SoundAU);
		assertEquals(MUAU.DIS, get(MuAuPlayer.muaup, "muauStatus"));
		// Turning sound off ends the player created at resume.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}

	@Test
	public void exitAsksAndYesFinishesWhileNoReturns() throws Exception {
		BFFAActivity a = Play.start();
		// This tap opens the exit screen (statusSel 6); 388, 716 answers no and 92, 716 answers
		// yes.
		Play.tap(400, 770);
		assertEquals(6, menu("statusSel"));
		Play.tap(388, 716);
		assertEquals(-1, menu("statusSel"));
		assertFalse(a.isFinishing());
		Play.tap(400, 770);
		Play.tap(92, 716);
		assertTrue(a.isFinishing());
	}

	@Test
	public void backKeyAsksToQuitAndNoKeepsTheSound() throws Exception {
		BFFAActivity a = Play.start();
		Play.tap(240, 770);
		Play.tap(92, 716);// sound on
		Play.back();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("是否要退出游戏？", shadowOf(d).getMessage());
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Button clicks and cancel post their work to the main looper, so it is idled before
		// checking the result.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());
		assertEquals(MUAU.LOAD, get(MuAuPlayer.muaup, "muauStatus"));
		assertTrue(((MediaPlayer) get(MuAuPlayer.muaup, "musicPlayer")).isPlaying());
		Play.back();
		// cancel stands for a second back key on the open dialog; the music keeps playing.
		ShadowAlertDialog.getLatestAlertDialog().cancel();// the back key again
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((MediaPlayer) get(MuAuPlayer.muaup, "musicPlayer")).isPlaying());
		Play.back();
		d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void levelListScrollsOpensUnlockedAndBriefsInChinese() throws Exception {
		saved(2, 0, new int[7], new int[8]);
		Locale def = Locale.getDefault();
		// The locale is set before the launch so that BFFAActivity.isEngliah comes out false, and
		// it is restored in finally so that other tests keep the default.
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		try {
			BFFAActivity a = Play.start();
			assertFalse(BFFAActivity.isEngliah);
			Play.tap(240, 564);
			Play.drag(240, 600, 240, 300);
			int[][] map = (int[][]) get(a.gameMenuCanvas, "map");
			// Rows are 180 apart from 205, and the drag moved them up 300: the third level is at
			// 205 + 360 - 300 = 265, and the fourth, still locked, is at 445.
			assertEquals(205 + 2 * 180 - 300, map[2][1]);
			Play.tap(240, 445);// level 4, locked
			assertEquals(1, menu("status2"));
			Play.tap(240, 265);// level 3
			assertEquals(4, menu("status2"));
			// keyMap3: the game starts on the tap after the briefing's last line, not before.
			for (int i = 1; i < StrData.dialog[2].length; i++) {
				Play.tap(246, 385);
			}
			assertEquals(StrData.dialog[2].length - 1, menu("diaLen"));
			assertSame(a.gameMenuCanvas, IDisplay.INSTANCE.canvas);
			Play.tap(246, 385);
			// The level is shown only once loading is over.
			assertTrue(Play.waitFor(() -> IDisplay.INSTANCE.canvas == a.gameCanvas && !a.isLoading, 900));
			assertEquals(2, a.gameCanvas.getLayerc());
		} finally {
			Locale.setDefault(def);
		}
	}

	/** Opens the talent shop's first group (main gun). */
	private static void mainGun() throws Exception {
		Play.tap(240, 564);
		// This tap opens the talent shop; the frames let its opening finish before 232, 185 picks
		// the first group (status2 3).
		Play.tap(104, 744);
		Play.frames(20);
		Play.tap(232, 185);
		Play.frames(20);
		assertEquals(3, menu("status2"));
	}

	@Test
	public void talentShopBuysWithinCapAndScoreAndSaves() throws Exception {
		// The saved talents have 4 at index 2, the laser's cap, and the saved score is 1000.
		saved(0, 1000, new int[] {0, 0, 4, 0, 0, 0, 0}, new int[8]);
		Play.start();
		mainGun();
		Play.tap(104, 300);// laser, already at its cap of 4
		Play.tap(106, 744);
		assertEquals(1000, menu("score"));
		// Two wave levels cost 300 + 600 = 900, which leaves 100; the third tap cannot pay 1200,
		// so index 1 stays at 2.
		Play.tap(104, 240);// wave: levels cost 300, 600, then 1200
		for (int i = 0; i < 3; i++) {
			Play.tap(106, 744);
		}
		int[] lead = {0, 2, 4, 0, 0, 0, 0};
		assertEquals(100, menu("score"));
		assertArrayEquals(lead, (int[]) get(BFFAActivity.bffa.gameMenuCanvas, "fact"));
		// Leaving the shop here saves the score and talents that the next launch reads.
		Play.tap(413, 770);// back saves
		Play.start();
		mainGun();
		assertEquals(100, menu("score"));
		assertArrayEquals(lead, (int[]) get(BFFAActivity.bffa.gameMenuCanvas, "fact"));
		assertEquals(1, ((int[]) get(BFFAActivity.bffa.gameMenuCanvas, "factT"))[0]);
	}

	@Test
	public void wheelWrapsAndGunIconsHitWhereDrawn() throws Exception {
		Play.start();
		// menuW is updated in place by the menu canvas, so its cells are read under the lock after
		// each tap.
		int[][] w = (int[][]) get(BFFAActivity.bffa.gameMenuCanvas, "menuW");
		Play.tap(240, 497);// 0 - 1 wraps to 4; 3 - 1 skips 2 and 1
		synchronized (IDisplay.INSTANCE) {
			assertArrayEquals(new int[] {4, 0}, new int[] {w[0][4], w[1][4]});
		}
		Play.tap(240, 716);// 4 + 1 wraps to 0; 0 + 1 skips 1 and 2
		synchronized (IDisplay.INSTANCE) {
			assertArrayEquals(new int[] {0, 3}, new int[] {w[0][4], w[1][4]});
		}
		// keyFact2: the wave icon is drawn at x 104 (74..134), 20 right of its row's offset.
		mainGun();
		// x 64 is left of the icon's 74..134, so factT[0] stays 0; 128 is inside, so it becomes 1.
		Play.tap(64, 240);
		assertEquals(0, ((int[]) get(BFFAActivity.bffa.gameMenuCanvas, "factT"))[0]);
		Play.tap(128, 240);
		assertEquals(1, ((int[]) get(BFFAActivity.bffa.gameMenuCanvas, "factT"))[0]);
	}
}
