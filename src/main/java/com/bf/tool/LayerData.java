package com.bf.tool;

/**
 * Level and talent tables. k is a sprite index into GameData.aggSpr (0..6 enemies, 7..10 bosses),
 * talent tables are indexed [table][type][level] with leadG[slot] + 1 levels.
 */
public class LayerData {
	/**
	 * Waves of each layer 0..5, as columns of aggForm.
	 */
	public static int[][] layerForm = {
		{0, 1, 2, 0, 3},
		{0, 2, 4, 3, 5, 1},
		{4, 5, 6, 2, 7, 3},
		{6, 7, 8, 5, 9, 4, 10},
		{8, 9, 10, 11, 6, 12, 7},
		{10, 11, 12, 13, 9, 7, 12, 13},
	};
	
	/**
	 * Formations by column: row 0 enemy count, 1 sprite k, 2 path (0 straight down, 1 diagonal,
	 * 2 zig-zag, 3 from the side, 4 boss), 3 speed in pixels per frame. The last four are the bosses.
	 */
	public static int[][] aggForm = {
		{5, 4, 4, 5, 3, 5, 4, 5, 3, 4, 5, 4, 3, 4, 1, 1, 1, 1},
		{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 8, 9, 10},
		{0, 1, 2, 3, 0, 1, 2, 3, 0, 2, 1, 3, 0, 2, 4, 4, 4, 4},
		{3, 4, 3, 4, 3, 4, 3, 5, 2, 3, 4, 5, 2, 3, 2, 2, 2, 2},
	};
	
	/**
	 * Enemy shots, aggPos[k][which] = {dx, dy, a, b, bullet type}: muzzle offset from the centre;
	 * a -1 aims at the lead with speed b, a >= 30 is an angle with speed b, else a step of a, b.
	 */
	public static int[][][] aggPos = {
		{{0, 28, 90, 6, 0}, {0, 28, 90, 6, 0}, {0, 28, -1, 5, 0}},
		{{0, 28, -1, 5, 1}, {-16, 24, -1, 5, 1}, {16, 24, -1, 5, 1}},
		{{-20, 20, 110, 5, 2}, {20, 20, 70, 5, 2}, {0, 28, 90, 7, 2}},
		{{0, 28, -1, 7, 3}, {0, 28, -1, 6, 3}, {0, 28, 0, 8, 3}},
		{{0, 28, 90, 4, 4}, {0, 28, 2, 6, 4}, {0, 28, -2, 6, 4}},
		{{0, 28, -1, 6, 5}, {0, 28, 80, 6, 5}, {0, 28, 100, 6, 5}},
		{{0, 30, -1, 6, 6}, {-20, 26, -1, 6, 6}, {20, 26, -1, 6, 6}},
	};
	
	/**
	 * Per sprite k: {health on layer 0, score, frames between shots}; health grows a half per
	 * layer and the gap shrinks by 4 frames per layer.
	 */
	public static int[][] aggSpr = {
		{20, 10, 90}, {30, 15, 80}, {30, 15, 80}, {40, 20, 70}, {50, 25, 70}, {60, 30, 60}, {80, 40, 55},
		{600, 500, 50}, {900, 600, 10}, {1000, 700, 64}, {1100, 800, 54},
	};
	
	/**
	 * Bullet {w, h, damage} by GameData.aggBul index; 0..6 enemies, 7..10 the four bosses.
	 */
	public static int[][] aggBul = {
		{10, 10, 5}, {10, 10, 5}, {10, 10, 6}, {10, 10, 6}, {12, 12, 8}, {12, 12, 8}, {12, 12, 10},
		{10, 10, 8}, {10, 10, 8}, {12, 12, 10}, {18, 18, 15},
	};
	
	/**
	 * Shadow offset {x, y} from the sprite centre, by k.
	 */
	public static int[][] aggShady = {
		{12, 24}, {12, 24}, {12, 24}, {12, 24}, {14, 28}, {14, 28}, {16, 32},
		{30, 60}, {30, 60}, {30, 60}, {30, 60},
	};
	
	/**
	 * Frame count of each GameData.bombOther strip.
	 */
	public static int[] bombSpr = {6, 6, 6, 6};
	
	/**
	 * Level caps of the talent slots: 0..2 lBul, 3..4 lLife, 5..6 lPBul.
	 */
	public static int[] leadG = {4, 4, 4, 3, 3, 3, 3};
	
	/**
	 * Lead bullets [0 cost, 1 shots per second, 2 damage per shot][type 0..2][level].
	 */
	public static int[][][] lBul = {
		{{300, 600, 1200, 2400, 4800}, {300, 600, 1200, 2400, 4800}, {500, 1000, 2000, 4000, 8000}},
		{{4, 4, 5, 5, 6}, {3, 4, 4, 5, 5}, {6, 7, 8, 9, 10}},
		{{10, 11, 12, 13, 15}, {9, 10, 11, 12, 14}, {5, 6, 7, 8, 10}},
	};
	
	/**
	 * [0 cost, 1 value][0 bomb stock, 1 max health][level].
	 */
	public static int[][][] lLife = {
		{{400, 800, 1600, 3200}, {400, 800, 1600, 3200}},
		{{3, 4, 5, 6}, {100, 130, 160, 200}},
	};
	
	/**
	 * Side guns [0 cost, 1 shots per second, 2 damage per shot][type 0..1][level].
	 */
	public static int[][][] lPBul = {
		{{400, 800, 1600, 3200}, {400, 800, 1600, 3200}},
		{{2, 3, 4, 5}, {1, 2, 3, 4}},
		{{4, 5, 6, 8}, {6, 8, 10, 12}},
	};
	
	/**
	 * Lightning bolts {x, y, angle}, hanging from the top edge towards the middle.
	 */
	public static int[][] light = {
		{60, -20, 335}, {140, -20, 345}, {340, -20, 15}, {420, -20, 25},
	};
	
	/**
	 * Centre of image 55 (600x1000) per level, so it covers the 430x578 map window at (246, 385).
	 */
	public static int[][] mapB = {
		{331, 174}, {161, 180}, {326, 320}, {166, 460}, {331, 590}, {161, 596},
	};
	
	/**
	 * Two 70x70 level markers {x, y} per level; marker level % 2 is this level's spot on the map.
	 */
	public static int[][][] mapL = {
		{{231, 494}, {420, 414}},
		{{81, 280}, {261, 420}},
		{{246, 420}, {406, 280}},
		{{76, 290}, {246, 420}},
		{{241, 420}, {421, 310}},
		{{71, 426}, {251, 316}},
	};
	
	/**
	 * Menu buttons {x, y, w, h} (centre): rank, sound, exit; image 11 frames 0..2.
	 */
	public static int[][] menuO = {
		{80, 770, 140, 50}, {240, 770, 140, 50}, {400, 770, 140, 50},
	};
	
	/**
	 * Slowest background scroll per layer.
	 */
	public static int[] speed = {3, 3, 2, 2, 1, 1};
}
