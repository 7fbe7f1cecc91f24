/*
 * Runs enemy flow for the current layer on a state machine. State 0 spawns waves of AggSpr on a
 * timer, in the order listed in LayerData.layerForm for that layer. State 2 flashes the boss
 * warning for 80 ticks and then adds the boss. State 1 waits until no sprites remain and then sets
 * the lead to status 1. The class also owns the enemy and four boss bullet lists. paint draws
 * everything, deleting dead entries as it goes, while the lead queries it for collisions and
 * caught sprites.
 */
package com.bf.obj.agg.aggSpr;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;
import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.obj.agg.aggBul.AggBul;
import com.bf.obj.agg.bossBul.BossBul1;
import com.bf.obj.agg.bossBul.BossBul2;
import com.bf.obj.agg.bossBul.BossBul3;
import com.bf.obj.agg.bossBul.BossBul4;
import com.bf.tool.GameData;
import com.bf.tool.LayerData;

import java.util.ArrayList;

public class Agg {
	// data
	private int status, ID;// id is aggsprnum
	/**
	 * Index 0 is the next wave to spawn and index 1 is the number of waves in this layer.
	 */
	private int[] aggNum = new int[2];// num aggnum
	private int aggTC, aggTO;// timeC timeOut 加怪
	// agg
	private ArrayList<AggSpr> aggSpr = new ArrayList<AggSpr>();
	private ArrayList<AggBul> aggBul = new ArrayList<AggBul>();
	private ArrayList<BossBul1> boss1Bul = new ArrayList<BossBul1>();
	private ArrayList<BossBul2> boss2Bul = new ArrayList<BossBul2>();
	private ArrayList<BossBul3> boss3Bul = new ArrayList<BossBul3>();
	private ArrayList<BossBul4> boss4Bul = new ArrayList<BossBul4>();
	// Catch
	private ArrayList<Integer> aggCatch = new ArrayList<Integer>();

	public Agg() {
		initData();
		initAgg();
	}

	// init
	private void initData() {
		// data
		status = 0;
		ID = 0;
	}

	private void initAgg() {
		// data
		aggNum[0] = 0;
		aggNum[1] = LayerData.layerForm[getAgg(2)].length;
		// Starting the counter at the threshold makes the first wave spawn on the first run tick.
		// Layer 4 then waits 80 ticks between waves, and from layer 20 up every tick spawns.
		aggTC = aggTO = 100 - getAgg(2) * 5;
	}

	// run
	public boolean runColl_1(int[] leadObj, int damage) {
		boolean isHit = false;
		for (int i = 0; i < aggSpr.size(); i++)
			if (aggSpr.get(i).runColl(leadObj, damage)) {
				isHit = true;
				break;
			}
		return isHit;
	}

	public void runColl_2(int[] leadObj, int damage) {
		for (int i = 0; i < aggSpr.size(); i++)
			aggSpr.get(i).runColl(leadObj, damage);
	}

	public void run() {
		runAdd();
	}

	private void runAdd() {
		// add
		// status
		switch (status) {
		case 0:// running
			aggTC++;
			if (aggTC >= aggTO) {
				aggTC = 0;
				// One random value is shared by every sprite of the wave.
				int which = T.getRandom(3);
				// The group size comes from aggForm[0] for this wave's form. Each sprite gets its
				// form, its index in the group, a new id and the shared random value.
				for (int i = 0; i < LayerData.aggForm[0][LayerData.layerForm[getAgg(2)][aggNum[0]]]; i++)
					aggSpr.add(new AggSpr(new int[] {
							LayerData.layerForm[getAgg(2)][aggNum[0]],
							i,
							ID++,

							which }));
				if (++aggNum[0] >= aggNum[1])
					status = 2;
			}
			break;
		case 1:// runBoss
			// The boss is removed in paintAgg once dead, so an empty list here means the layer is
			// cleared.
			if (aggSpr.size() == 0)
				BFFAActivity.bffa.gameCanvas.lead.setStatus(1);

			break;
		case 2:// add boss
			aggTC++;
			// Toggles the warning every 4 ticks, on for 0 to 3 and off for 4 to 7, because aggTC
			// was reset to 0 at the last wave.
			if (aggTC / 4 % 2 == 0) {
				BFFAActivity.bffa.gameCanvas.setBoss(true);
				BFFAActivity.bffa.gameCanvas.setScroll(false);
			} else
				BFFAActivity.bffa.gameCanvas.setBoss(false);
			if (aggTC >= 80) {
				aggTC = 80;
				BFFAActivity.bffa.gameCanvas.setBoss(false);
				// The boss form counts back from the end of aggForm[0]. With 10 forms, layer 2
				// uses form 8, and layer 5 uses 10 - 4 + 5 - 2 = 9.
				if (getAgg(2) > 3)
					aggSpr.add(new AggSpr(new int[] {
							LayerData.aggForm[0].length - 4 + getAgg(2) - 2, 0,
							ID++, 0 }));

				else
					aggSpr.add(new AggSpr(new int[] {
							LayerData.aggForm[0].length - 4 + getAgg(2), 0,
							ID++, 0 }));

				status = 1;
			}
			break;
		}
	}

	public void addAggBul(int[] sprObj) {
		aggBul.add(new AggBul(sprObj));
	}

	public void addBoss1Bul(int[] sprObj) {
		boss1Bul.add(new BossBul1(sprObj));
	}

	public void addBoss2Bul(int[] sprObj) {
		boss2Bul.add(new BossBul2(sprObj));
	}

	public void addBoss3Bul(int[] sprObj) {
		boss3Bul.add(new BossBul3(sprObj));
	}

	public void addBoss4Bul(int[] sprObj) {
		boss4Bul.add(new BossBul4(sprObj));
	}

	// paint
	public void paint(Canvas g, Paint p) {
		paintStatus(g, p);
		paintTest(g, p);
	}

	public void paintStatus(Canvas g, Paint p) {
		// status
		paintAgg(g, p);
		paintAggBul(g, p);
		paintBoss1Bul(g, p);
		paintBoss2Bul(g, p);
		paintBoss3Bul(g, p);
		paintBoss4Bul(g, p);

	}

	/**
	 * The backwards loop lets remove(i) run without skipping entries. Shadows of shown sprites are
	 * drawn in a first pass, so every shadow lies beneath every sprite.
	 */
	private void paintAgg(Canvas g, Paint p) {
		// agg
		for (int i = aggSpr.size() - 1; i >= 0; i--)
			if (aggSpr.get(i).isDead())
				aggSpr.remove(i);
			else if (aggSpr.get(i).isShow())
				T.TP.paintImage(g, p,

				Pic.imageSrcs(GameData.aggShady[aggSpr.get(i).getAggPre(5)]),

				aggSpr.get(i).getAgg(0)
						+ LayerData.aggShady[aggSpr.get(i).getAggPre(5)][0],

				aggSpr.get(i).getAgg(1)
						+ LayerData.aggShady[aggSpr.get(i).getAggPre(5)][1], 0);

		for (int i = aggSpr.size() - 1; i >= 0; i--)
			aggSpr.get(i).paint(g, p);
	}

	private void paintAggBul(Canvas g, Paint p) {
		for (int i = aggBul.size() - 1; i >= 0; i--)
			if (aggBul.get(i).isDead())
				aggBul.remove(i);
			else
				aggBul.get(i).paint(g, p);
	}

	private void paintBoss1Bul(Canvas g, Paint p) {
		for (int i = boss1Bul.size() - 1; i >= 0; i--)
			if (boss1Bul.get(i).isDead())
				boss1Bul.remove(i);
			else
				boss1Bul.get(i).paint(g, p);
	}

	private void paintBoss2Bul(Canvas g, Paint p) {
		for (int i = boss2Bul.size() - 1; i >= 0; i--)
			if (boss2Bul.get(i).isDead())
				boss2Bul.remove(i);
			else
				boss2Bul.get(i).paint(g, p);
	}

	private void paintBoss3Bul(Canvas g, Paint p) {
		for (int i = boss3Bul.size() - 1; i >= 0; i--)
			if (boss3Bul.get(i).isDead())
				boss3Bul.remove(i);
			else
				boss3Bul.get(i).paint(g, p);
	}

	private void paintBoss4Bul(Canvas g, Paint p) {
		for (int i = boss4Bul.size() - 1; i >= 0; i--)
			if (boss4Bul.get(i).isDead())
				boss4Bul.remove(i);
			else
				boss4Bul.get(i).paint(g, p);
	}

	// test
	private void paintTest(Canvas g, Paint p) {
	}

	// clear
	public void clear1() {
		// Empties bullets only and leaves enemies and caught ids in place.
		aggBul.clear();
		boss1Bul.clear();
		boss2Bul.clear();
		boss3Bul.clear();
		boss4Bul.clear();
	}

	public void clear() {
		aggSpr.clear();
		aggBul.clear();
		boss1Bul.clear();
		boss2Bul.clear();
		boss3Bul.clear();
		boss4Bul.clear();
		aggCatch.clear();
	}

	// set
	public void setCatch() {
		aggCatch.clear();
	}

	// get
	public int getAgg(int i) {
		switch (i) {
		case 0:
		case 1:
			return aggNum[i];
		case 2:
			return BFFAActivity.bffa.gameCanvas.getLayerc();
		case 3:
			return getSize();
		}
		return 0;
	}

	/**
	 * Appends on every call without clearing, so calls made between setCatch calls add the same
	 * ids again.
	 */
	private int getSize() {
		// catch
		for (int i = 0; i < aggSpr.size(); i++)
			if (aggSpr.get(i).isCatch())
				aggCatch.add(aggSpr.get(i).getObj(2));
		return aggCatch.size();
	}

	public int getCatch(int i) {
		return aggCatch.get(i);
	}

	public int getAggSpr(int i, int j) {
		return aggSpr.get(i).getAgg(j);
	}

	/**
	 * Returns the list position of the sprite with this id that is not in state 2, or -1 if there
	 * is none. The position is valid only until paintAgg next removes a sprite.
	 */
	public int getAggIndex(int id) {
		int m = -1;
		for (int i = 0; i < aggSpr.size(); i++)
			if (aggSpr.get(i).getObj(2) == id && !aggSpr.get(i).isAggSta(2)) {
				m = i;
				break;
			}
		return m;
	}
}
