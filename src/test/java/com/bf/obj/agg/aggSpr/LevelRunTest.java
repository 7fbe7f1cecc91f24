/*
 * Opens level 1 from the level list and checks the enemy spawner, its enemies and the enemy
 * bullets against the LayerData and GameData tables. One test lets the frame loop run at a raised
 * FPS and polls the game state under the display lock. The other tests hold that lock and step
 * objects themselves, by calling paint on an off-screen canvas or run on the spawner and the
 * plane, so the loop cannot move them meanwhile. get reads private fields by reflection without
 * locking, so callers hold the lock when the loop is running.
 */
package com.bf.obj.agg.aggSpr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.i.IDisplay;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.canvas.GameCanvas;
import com.bf.db.DB;
import com.bf.obj.agg.aggBul.AggBul;
import com.bf.obj.agg.bossBul.BossBul1;
import com.bf.obj.agg.bossBul.BossBul4;
import com.bf.play.Play;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class LevelRunTest {
	/**
	 * An off-screen canvas the size of the 480x800 design space; the tests call paint on sprites
	 * and bullets to step them one frame at a time.
	 */
	private final Canvas g = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
	private final Paint p = new Paint();

	/** Level 1 from the level list, as a user opens it; the game then shows its tutorial. */
	private static BFFAActivity openLevel() throws Exception {
		BFFAActivity a = Play.start();
		Play.tap(240, 564);
		Play.tap(240, 205);
		// Taps the briefing point, at most 30 times, until the game canvas is shown.
		for (int i = 0; i < 30 && IDisplay.INSTANCE.canvas != a.gameCanvas; i++)
			Play.tap(240, 385);
		assertTrue(Play.waitFor(() -> IDisplay.INSTANCE.canvas == a.gameCanvas, 600));
		return a;
	}

	private static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@SuppressWarnings("unchecked")
	private static ArrayList<AggSpr> sprs(Agg agg) throws Exception {
		return (ArrayList<AggSpr>) get(agg, "aggSpr");
	}

	@Test
	public void levelRunsItsWavesThenItsBossAndEnds() throws Exception {
		BFFAActivity a = openLevel();
		GameCanvas gc = a.gameCanvas;
		// the two tutorial pages, then the transition into play
		for (int i = 0; i < 10 && gc.agg.getAgg(0) == 0; i++) {
			Play.tap(240, 385);
			Play.frames(30);
		}
		// A higher frame rate makes the level reach its boss within the wait.
		IDisplay.INSTANCE.setFPS(120);
		// first enemy of each wave, -1 at the boss warning
		List<Integer> seen = new ArrayList<>();
		Set<Integer> ids = new HashSet<>();
		AggSpr[] boss = new AggSpr[1];
		assertTrue(Play.waitFor(() -> {
			synchronized (IDisplay.INSTANCE) {
				gc.setLeadHC(1000);
				try {
					// The boss warning is recorded once, as -1, and only before the boss itself
					// has been seen.
					if (boss[0] == null && (Boolean) get(gc, "isBoss") && !seen.contains(-1))
						seen.add(-1);
					for (AggSpr s : sprs(gc.agg))
						if (ids.add(s.getObj(2)) && s.getObj(1) == 0) {
							seen.add(s.getObj(0));
							// Types from aggForm[0].length - 4 up are bosses, as the next test
							// also builds them.
							if (s.getObj(0) >= LayerData.aggForm[0].length - 4)
								boss[0] = s;
						}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				// The wait ends once the boss has come down to y 200 or below.
				return boss[0] != null && boss[0].getAgg(1) >= 200;
			}
		}, 4000));
		// Four waves, the warning, then the boss; with bossOf[0] = 0 the next test gives layer 0's
		// boss as aggForm[0].length - 4, here 14.
		assertEquals(List.of(0, 1, 2, 0, 3, -1, 14), seen);
		synchronized (IDisplay.INSTANCE) {
			assertFalse((Boolean) get(gc, "isBoss"));
			// A rectangle covering the whole screen with damage 1 << 20 hits every enemy on it,
			// the boss included.
			gc.agg.runColl_2(new int[] { 240, 400, 480, 800 }, 1 << 20);
			assertTrue(boss[0].isAggSta(2));
		}
		// the field is clear: the plane flies off and the pass panel shows
		assertTrue(Play.waitFor(() -> gc.lead.getLead()[1] <= -32, 2000));
		// pass[1][2] counts the bosses killed.
		assertEquals(1, ((int[][]) get(gc, "pass"))[1][2]);
		IDisplay.INSTANCE.setFPS(30);
		Play.tap(388, 751);
		assertTrue(Play.waitFor(() -> IDisplay.INSTANCE.canvas == a.gameMenuCanvas, 600));
		assertEquals(1, DB.db.getLayer());
	}

	@Test
	public void wavesComeInLayerOrderThenTheLayersBoss() throws Exception {
		GameCanvas gc = openLevel().gameCanvas;
		int[] bossOf = { 0, 1, 2, 3, 2, 3 };
		synchronized (IDisplay.INSTANCE) {
			for (int layer = 0; layer < 6; layer++) {
				// setLayer with loadingData resets the spawner, so each layer's waves start from
				// the first.
				gc.setLayer(layer);
				gc.loadingData();
				List<Integer> want = new ArrayList<>();
				// Each form f in the layer is expected aggForm[0][f] times in a row, then the
				// layer's boss.
				for (int f : LayerData.layerForm[layer])
					for (int i = 0; i < LayerData.aggForm[0][f]; i++)
						want.add(f);
				want.add(LayerData.aggForm[0].length - 4 + bossOf[layer]);
				ArrayList<AggSpr> l = sprs(gc.agg);
				// The spawner runs at most 2000 ticks, stopping once the expected count has
				// spawned.
				for (int i = 0; i < 2000 && l.size() < want.size(); i++)
					gc.agg.run();
				List<Integer> got = new ArrayList<>();
				for (int i = 0; i < l.size(); i++) {
					got.add(l.get(i).getObj(0));
					assertEquals(i, l.get(i).getObj(2));
				}
				assertEquals("layer " + layer, want, got);
				// the boss is the one whose picture the level loaded
				assertEquals(GameData.bossSpr[layer], GameData.aggSpr[l.get(l.size() - 1).getAggPre(5)]);
			}
		}
	}

	@Test
	public void enemyTakesDamageOnlyWhenHitAndDiesAtZero() throws Exception {
		GameCanvas gc = openLevel().gameCanvas;
		synchronized (IDisplay.INSTANCE) {
			AggSpr s = new AggSpr(new int[] { 0, 0, 999, 0 });
			int life = s.getAggPre(0);
			// A new enemy that is still entering takes no hit, even from a rectangle covering the
			// screen.
			assertFalse("entering", s.runColl(new int[] { 240, 400, 480, 800 }, 1));
			for (int i = 0; i < 20 && !s.isCatch(); i++)
				s.paint(g, p);
			int x = s.getAgg(0), y = s.getAgg(1);
			// 80 below the enemy misses, and its life stays the same.
			assertFalse(s.runColl(new int[] { x, y + 80, 10, 10 }, 1));
			assertEquals(life, s.getAggPre(0));
			// Damage of life - 1 leaves 1, so the enemy is hit but still alive.
			assertTrue(s.runColl(new int[] { x, y, 10, 10 }, life - 1));
			assertTrue(s.isCatch());
			int score = (Integer) get(gc, "scorec"), tally = ((int[][]) get(gc, "pass"))[0][2];
			int booms = ((List<?>) get(gc, "bo")).size();
			// The last point kills it: the score rises by aggSpr[0][1], the pass tally by one, and
			// one explosion is added to bo.
			assertTrue(s.runColl(new int[] { x, y, 10, 10 }, 1));
			assertTrue(s.isAggSta(2));
			assertFalse(s.isCatch());
			// Once dying it takes no further hit.
			assertFalse(s.runColl(new int[] { x, y, 10, 10 }, 1));
			assertEquals(score + LayerData.aggSpr[0][1], (int) (Integer) get(gc, "scorec"));
			assertEquals(tally + 1, ((int[][]) get(gc, "pass"))[0][2]);
			assertEquals(booms + 1, ((List<?>) get(gc, "bo")).size());
			// Two frames per explosion frame in bombSpr[0] let the explosion finish.
			for (int i = 0; i < 2 * LayerData.bombSpr[0]; i++)
				s.paint(g, p);
			assertTrue(s.isDead());
		}
	}

	@Test
	public void bulletsDieOffScreenAndHitThePlane() throws Exception {
		GameCanvas gc = openLevel().gameCanvas;
		synchronized (IDisplay.INSTANCE) {
			int hp = gc.getDB(1, 0);
			// straight down from y 728 by 6 a frame, far from the plane
			AggBul b = new AggBul(new int[] { 100, 700, 0, 0 });
			// left from x 100 by 5 a frame
			BossBul1 c = new BossBul1(new int[] { 100, 100, 180, 5 });
			// After 10 frames b is at 728 + 60 = 788 and c at 100 - 50 = 50, both still on screen;
			// after 30, 728 + 180 = 908 and 100 - 150 = -50 are off it.
			for (int i = 0; i < 10; i++) {
				b.paint(g, p);
				c.paint(g, p);
			}
			assertFalse(b.isDead() || c.isDead());
			for (int i = 0; i < 20; i++) {
				b.paint(g, p);
				c.paint(g, p);
			}
			assertTrue(b.isDead() && c.isDead());
			// Neither bullet came near the plane, so its health is unchanged.
			assertEquals(hp, gc.getDB(1, 0));
			// onto the plane at (240, 650)
			BossBul4 d = new BossBul4(new int[] { 240, 600, 90, 3 });
			for (int i = 0; i < 30 && !d.isDead(); i++)
				d.paint(g, p);
			// The hit costs the bullet's damage from LayerData.aggBul[10][2].
			assertEquals(hp - LayerData.aggBul[10][2], gc.getDB(1, 0));
			// the plane's blink after a hit ends, then an aimed shot hits it
			for (int i = 0; i < 30; i++)
				gc.lead.run();
			AggBul e = new AggBul(new int[] { 240, 560, 0, 2 });
			for (int i = 0; i < 30 && !e.isDead(); i++)
				e.paint(g, p);
			// The aimed AggBul costs aggBul[0][2] on top of the first hit.
			assertEquals(hp - LayerData.aggBul[10][2] - LayerData.aggBul[0][2], gc.getDB(1, 0));
		}
	}
}
