package com.bf.canvas;

import com.allinone.bftool.i.IDisplay;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.db.DB;
import com.bf.play.Play;
import com.bf.status.PS;
import com.bf.tool.LayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.IntStream;

import static org.junit.Assert.*;

/** The level (GameCanvas with Lead and Bomb) played through BFFAActivity as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class GameLevelJobsTest {
	/**
	 * The whole 480 x 800 design screen, given as centre and size, so runColl_2 reaches every
	 * enemy.
	 */
	private static final int[] ALL = { 240, 400, 480, 800 };
	/**
	 * The lock the frame loop draws under. Holding it keeps frames from running between the steps
	 * of a check.
	 */
	private static final Object LOOP = IDisplay.INSTANCE;

	/** The launch's process ends: its loop stops and no canvas stays shown for the next launch. */
	@Test
	public void tutorialTransitionDragScoreFireBombAndHealth() throws Exception {
		BFFAActivity a = Play.start();
		GameCanvas g = enter(a, 0);
		// level 0: two tutorial pages, then the level number, then play
		assertEquals(5, st(g));
		assertEquals(0, i(g, "teaPage"));
		Play.tap(240, 400);
		assertEquals(5, st(g));
		assertEquals(1, i(g, "teaPage"));
		Play.tap(240, 400);
		assertEquals(6, st(g));
		assertTrue(Play.waitFor(() -> st(g) == -1, 600));
		// drag
		Play.drag(240, 650, 100, 500);
		// Only x and y are compared, since getLead holds more than that.
		assertArrayEquals(new int[] { 100, 500 }, Arrays.copyOf(g.lead.getLead(), 2));
		// an enemy shot down: the score rises and the shown score counts up to it
		assertTrue(Play.waitFor(() -> i(g, "scorec") > 0, 1500));
		assertTrue(Play.waitFor(() -> i(g, "scorecT") == i(g, "scorec"), 300));
		// fire: a laser burst
		assertEquals(0, i(g.lead, "laserTC"));
		Play.tap(365, 760);
		assertTrue(i(g.lead, "laserTC") > 0);
		// bombs: 3 at level 0, one per tap once the last blast is over; at 0 no blast
		for (int n = 2; n >= -1; n--) {
			assertTrue(Play.waitFor(() -> g.bomb.isBS(), 100));
			Play.tap(440, 760);
			assertEquals(Math.max(n, 0), i(g, "leadBS"));
		}
		assertTrue(g.bomb.isBS());
		// enemy fire hits the plane: health falls
		IDisplay.INSTANCE.setFPS(120);
		assertTrue(Play.waitFor(() -> g.getDB(1, 0) < LayerData.lLife[1][1][0], 4000));
	}

	@Test
	public void bossWarningPassPanelNextAndQuit() throws Exception {
		BFFAActivity a = Play.start();
		GameCanvas g = enter(a, 0);
		toPlay(g);
		IDisplay.INSTANCE.setFPS(120);
		// killAll always returns true, so only isBoss decides. Each poll shoots down whatever is
		// on screen.
		assertTrue(Play.waitFor(() -> killAll(g) && (Boolean) f(g, "isBoss"), 3000));
		// boss killed: the plane flies off and the pass panel counts its tallies up
		assertTrue(Play.waitFor(() -> killAll(g) && st(g) == 1, 3000));
		int[][] p = (int[][]) f(g, "pass");
		int kills = 0;
		// The expected kill tally is the enemy count of each wave listed for level 0.
		for (int w : LayerData.layerForm[0])
			kills += LayerData.aggForm[0][w];
		assertEquals(kills, p[0][2]);
		// Pass rows: 0 kills, 1 boss, 2 health, 3 bombs left (all 3, since none were used), 4
		// total. Column 2 is the target, and column 3 counts up to it.
		assertEquals(1, p[1][2]);
		assertEquals(g.getDB(1, 0), p[2][2]);
		assertEquals(3, p[3][2]);
		assertTrue(Play.waitFor(() -> IntStream.range(0, 5).allMatch(k -> p[k][3] == p[k][2]), 600));
		// next: level 2 unlocked, saved and started (no tutorial there)
		Play.tap(92, 751);
		// The next level is unlocked as index 1 and saved before it starts.
		assertEquals(1, DB.db.getLayer());
		assertTrue(Play.waitFor(() -> IDisplay.INSTANCE.canvas == g && g.getLayerc() == 1, 3000));
		// Status 5 is the tutorial, which only level 0 shows.
		assertNotEquals(5, st(g));
		toPlay(g);
		assertTrue(Play.waitFor(() -> killAll(g) && st(g) == 1, 5000));
		int score = i(g, "scorec");
		// quit: back to the menu; a new launch finds level, score and rank saved
		Play.tap(388, 751);
		assertTrue(Play.waitFor(() -> IDisplay.INSTANCE.canvas == a.gameMenuCanvas, 3000));
		Play.start();
		// Passing index 1 as well unlocks index 2.
		assertEquals(2, DB.db.getLayer());
		assertEquals(score, DB.db.getScore());
		assertEquals(score, DB.db.getRank()[0]);
	}

	@Test
	public void pauseResumesTogglesSoundShowsHelpAndQuitsWithSaveKeepingTopEightRanks() throws Exception {
		BFFAActivity a = Play.start();
		int[] seeded = { 90, 80, 70, 60, 50, 40, 30, 20 };
		// This score is overwritten by the level's score when quitting, as the check after the
		// relaunch shows.
		DB.db.setScore(55);
		DB.db.setRank(seeded.clone());
		GameCanvas g = enter(a, 0);
		toPlay(g);
		// The pause button sets status2 to 0, and the tap at (240, 315) resumes play.
		Play.tap(445, 53);
		assertEquals(0, st(g));
		Play.tap(240, 315);
		assertEquals(-1, st(g));
		Play.tap(445, 53);
		Play.tap(240, 375);
		assertEquals(1, i(g, "pauseSel"));
		Play.tap(92, 716);
		assertTrue(PS.IS_SoundMU && PS.IS_SoundAU);
		Play.tap(240, 375);
		// "No" turns both sounds off and also closes the sound screen, setting pauseSel to -1.
		Play.tap(388, 716);
		assertFalse(PS.IS_SoundMU || PS.IS_SoundAU);
		assertEquals(-1, i(g, "pauseSel"));
		Play.tap(240, 435);
		assertEquals(2, i(g, "pauseSel"));
		// Back from help returns to the pause list, and the game stays paused.
		Play.tap(388, 751);
		assertEquals(-1, i(g, "pauseSel"));
		assertEquals(0, st(g));
		int score = i(g, "scorec");
		Play.tap(240, 495);
		assertEquals(3, i(g, "pauseSel"));
		Play.tap(92, 716);
		// Quitting from pause saves the score but leaves the unlocked level at 0.
		assertTrue(Play.waitFor(() -> IDisplay.INSTANCE.canvas == a.gameMenuCanvas, 3000));
		Play.start();
		assertEquals(score, DB.db.getScore());
		assertEquals(0, DB.db.getLayer());
		// Negating, sorting ascending and negating again gives descending order. The score is then
		// ranked among the eight seeded values, and only eight are kept.
		int[] top = IntStream.concat(IntStream.of(seeded), IntStream.of(score)).map(v -> -v).sorted().map(v -> -v).limit(8).toArray();
		assertArrayEquals(top, DB.db.getRank());
	}

	@Test
	public void hitCostsHealthThenBlinksUnhittableAndZeroHealthExplodesIntoOneFailedPass() throws Exception {
		GameCanvas g = enter(Play.start(), 0);
		toPlay(g);
		int[] l = g.lead.getLead();
		// A 10 x 10 box centred on the plane.
		int[] on = { l[0], l[1], 10, 10 };
		synchronized (LOOP) {
			// No enemies are left, so only these collisions change health.
			g.agg.clear();
			// Moved 40 to the side, the box misses.
			assertFalse(g.lead.runColl(new int[] { l[0] + 40, l[1], 10, 10 }, 30));
			assertTrue(g.lead.runColl(on, 30));
			// 100 - 30 = 70.
			assertEquals(70, g.getDB(1, 0));
			// blinking: no hit
			assertFalse(g.lead.runColl(on, 30));
			assertEquals(70, g.getDB(1, 0));
		}
		// Retries each frame until the blink ends and a hit lands: 70 - 30 = 40.
		assertTrue(Play.waitFor(() -> hit(g, on, 30), 100));
		assertEquals(40, g.getDB(1, 0));
		// the last hit, with nothing left to shoot or pick up: an explosion where the plane was
		int[] s0 = { -1 };
		assertTrue(Play.waitFor(() -> {
			synchronized (LOOP) {
				g.agg.clear();
				g.lead.clear();
				// 1000 takes the remaining 40 to 0. s0 makes sure only the first such hit is
				// recorded. Enemies and pickups are cleared on every poll so nothing else is
				// scored.
				if (s0[0] < 0 && g.lead.runColl(on, 1000)) {
					s0[0] = i(g, "scorec");
					ArrayList<?> bo = (ArrayList<?>) f(g, "bo");
					assertArrayEquals(new int[] { l[0], l[1], 3 }, (int[]) f(bo.get(bo.size() - 1), "obj"));
				}
				return s0[0] >= 0;
			}
		}, 100));
		assertEquals(0, g.getDB(1, 0));
		assertTrue(Play.waitFor(() -> st(g) == 1, 300));
		assertFalse((Boolean) f(g, "isPass"));
		int[][] p = (int[][]) f(g, "pass");
		assertEquals(0, p[2][2]);
		// After the pass panel, the pass total is added to the score.
		Play.frames(30);
		assertEquals(s0[0] + p[4][2], i(g, "scorec"));
	}

	@Test
	public void bombStockIsCappedByTheBombTalent() throws Exception {
		BFFAActivity a = Play.start();
		// Bomb talent level 2. Its cap is read from lLife[1][0][2].
		DB.db.getLead()[3] = 2;
		GameCanvas g = enter(a, 0);
		toPlay(g);
		int max = LayerData.lLife[1][0][2];
		assertEquals(max, i(g, "leadBS"));
		synchronized (LOOP) {
			// At the cap, a refill adds nothing.
			g.setLeadBS();
		}
		assertEquals(max, i(g, "leadBS"));
		Play.tap(440, 760);
		assertEquals(max - 1, i(g, "leadBS"));
		synchronized (LOOP) {
			// After one bomb is used, two refills bring the stock back only to the cap.
			g.setLeadBS();
			g.setLeadBS();
		}
		assertEquals(max, i(g, "leadBS"));
	}

	@Test
	public void lastLevelPassAddsBonusToScoreButUnlocksNothing() throws Exception {
		BFFAActivity a = Play.start();
		// Unlocks level 5 so that the list opens it.
		DB.db.setLayer(5);
		GameCanvas g = enter(a, 5);
		assertEquals(5, g.getLayerc());
		toPlay(g);
		IDisplay.INSTANCE.setFPS(120);
		int[][] p = (int[][]) f(g, "pass");
		int[] s0 = { 0 };
		// the boss dies; then nothing is left to shoot or pick up before the plane flies off
		assertTrue(Play.waitFor(() -> {
			synchronized (LOOP) {
				g.agg.runColl_2(ALL, 1 << 20);
				// The boss row becomes nonzero once the boss is counted as dead.
				if (p[1][2] == 0)
					return false;
				g.agg.clear();
				g.lead.clear();
				s0[0] = i(g, "scorec");
				return true;
			}
		}, 5000));
		assertTrue(Play.waitFor(() -> st(g) == 1, 300));
		assertFalse((Boolean) f(g, "isPass"));
		assertEquals(g.getDB(1, 0), p[2][2]);
		assertEquals(i(g, "leadBS"), p[3][2]);
		// The total is kills + boss + health + 10 per bomb left.
		assertEquals(p[0][2] + p[1][2] + p[2][2] + p[3][2] * 10, p[4][2]);
		assertEquals(s0[0] + p[4][2], i(g, "scorec"));
		Play.tap(92, 751);
		// The last level unlocks nothing, and "next" plays level 5 again.
		assertEquals(5, DB.db.getLayer());
		assertTrue(Play.waitFor(() -> IDisplay.INSTANCE.canvas == g && !a.isLoading, 3000));
		assertEquals(5, g.getLayerc());
	}

	/** Main menu -> level list -> level n (0, or 5 scrolled into view) -> briefing taps until the level shows. */
	private static GameCanvas enter(BFFAActivity a, int n) throws Exception {
		Play.tap(240, 564);
		if (n > 0)
			Play.drag(240, 650, 240, 110);
		Play.tap(240, n > 0 ? 565 : 205);
		// Up to 30 briefing taps, stopping as soon as the game canvas takes over.
		for (int k = 0; k < 30 && IDisplay.INSTANCE.canvas == a.gameMenuCanvas; k++)
			Play.tap(240, 385);
		assertTrue(Play.waitFor(() -> IDisplay.INSTANCE.canvas == a.gameCanvas, 3000));
		return a.gameCanvas;
	}

	/** Taps through the tutorial and waits out the level-number transition. */
	private static void toPlay(GameCanvas g) throws Exception {
		// Taps only while the tutorial shows, so levels without one skip this.
		for (int k = 0; k < 2 && st(g) == 5; k++)
			Play.tap(240, 400);
		assertTrue(Play.waitFor(() -> st(g) == -1, 1500));
	}

	private static boolean hit(GameCanvas g, int[] rect, int damage) {
		synchronized (LOOP) {
			return g.lead.runColl(rect, damage);
		}
	}

	/** Shoots every enemy on screen down, as the brief allows. */
	private static boolean killAll(GameCanvas g) {
		synchronized (LOOP) {
			g.agg.runColl_2(ALL, 1 << 20);
		}
		// Always true, so it can be used inside waitFor conditions.
		return true;
	}

	private static int st(GameCanvas g) {
		return i(g, "status2");
	}

	private static int i(Object o, String name) {
		return (Integer) f(o, name);
	}

	private static Object f(Object o, String name) {
		try {
			// Only the object's own class is searched, not its superclasses.
			Field x = o.getClass().getDeclaredField(name);
			x.setAccessible(true);
			return x.get(o);
		} catch (ReflectiveOperationException e) {
			// Rethrown unchecked, so the helper works inside lambdas.
			throw new AssertionError(e);
		}
	}
}
