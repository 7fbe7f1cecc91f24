/*
 * Holds shared constant tables. RGB triples set text and background colours, and int arrays list
 * image indices that are passed to Pic.imageSrcs. A state or type index picks the entry, as when
 * Eff reads menu2[soundType], help[helpType] and light[lType].
 */
package com.bf.tool;

public class GameData {
	/**
	 * Nine inner text colours, most of them repeated in pairs, with paler shades first.
	 */
	public static int[][] colorsAIn = {
		{228, 255, 150}, {228, 255, 150}, {220, 225, 119}, {220, 225, 119},
		{213, 255, 89}, {213, 255, 89}, {209, 255, 74}, {209, 255, 74}, {203, 255, 45},		
	};
	
	public static int[] colorsAOut = {79, 68, 68};
	
	public static int[] strRGB_A = {255, 201, 38};
	public static int[] strRGB_B = {255, 225, 146};
	
	public static int[] strRGBin_A = {225, 198, 61};
	public static int[] strRGBout_A = {126, 29, 20};
	
	public static int[] strRGBin_B = {225, 225, 146};
	public static int[] strRGBout_B = {126, 29, 20};
	
	public static int[] tipRGB = {255, 238, 170};
	public static int[] tipRGBin = {225, 198, 61};
	public static int[] tipRGBout = {126, 29, 20};
	
	public static int[] shopSelRGBin = {255, 255, 146};
	public static int[] shopSelRGBout = {126, 29, 20};
	
	public static int[] shopNSelRGBin = {115, 139, 113};
	public static int[] shopNSelRGBout = {38, 90, 13};
	
	public static int[] bgShopSel = {51, 114, 128};
	
	/**
	 * Inner and outer colours used for the help screen's text block.
	 */
	public static int[] fontColorI = {255, 200, 29};
	
	public static int[] fontColorO = {100, 0, 223};	
	
	public static int[] sound = {6, 7, 8};
	
	public static int[] gameS = {30, 31, 32};
	
	/**
	 * Indexed by soundType to pick the title image drawn over the sound panel.
	 */
	public static int[] menu2 = {9, 19, 76};
	
	public static int[] menuO1 = {36, 37, 38, 24, 81, 135, 136, 137};
	
	public static int[] menuO2 = {33, 41, 42, 43, 44, 45};
	
	/**
	 * help and back are indexed by helpType, and both have two entries.
	 */
	public static int[] help = {16, 17};
	
	public static int[] back = {18, 18};
	
	public static int[] bg = {46, 47, 48, 49, 50, 51, 52, 53};
	
	public static int[] moon = {89, 90};
	
	public static int[] moonShady = {84, 85};
	
	public static int[] laser = {91, 92};
	
	public static int[] agg = {93, 96, 99, 102, 105, 108, 111};
	
	public static int[] bossSpr = {114, 115, 116, 117, 116, 117};
	
	public static int[] aggBul = {179, 180, 181, 182, 183, 184, 185, 186, 187, 188, 189};
	
	public static int[] aggSpr = {93, 96, 99, 102, 105, 108, 111, 114, 115, 116, 117};
	
	public static int[] leadP1 = {139, 140, 141};
	
	public static int[] leadN1 = {142, 143, 144};
	
	public static int[] leadA1 = {145, 146, 147};
	
	public static int[] leadP2 = {148, 149};
	
	public static int[] leadN2 = {150, 151};
	
	public static int[] leadA2 = {152, 153};
	
	public static int[] leadP3 = {154, 155};
	
	public static int[] leadN3 = {156, 157};
	
	/**
	 * Indexed by lType to pick which lightning bolt image is drawn.
	 */
	public static int[] light = {164, 165};
	
	public static int[] aggShady = {58, 59, 60, 61, 62, 63, 64, 164, 165, 166, 167};
	
	public static int[] aggWhite = {191, 192, 193, 194, 195, 196, 197, 198, 199, 200, 201};
	
	public static int[] prop = {168, 169, 170, 171};
	
	public static int[] leadBul1 = {173, 174, 175, 176};
	
	public static int[] leadBul2 = {177, 178};
	
	public static int[] leadBul3 = {172};
	
	public static int[] bombOther = {190, 202, 203, 119};
}
