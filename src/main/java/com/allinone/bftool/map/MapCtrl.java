package com.allinone.bftool.map;

import android.graphics.Bitmap;

import com.allinone.bftool.T;
import com.allinone.bftool.pic.Pic;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Tile map data, read from the asset map{index}.txt. The file has five sections split by lines
 * holding "#": the cell rows (values comma separated); one line "picture,trans" per image
 * reference; one line of image references for the A layer ids; one line per B id with its frames
 * split by ';'; one line per C id with its actions split by '/' and their frames by ';'. A frame
 * is a flat list of triples: image reference, x offset, y offset. A cell value v holds the A id
 * in v % 100, the B id in v / 100 % 100 and the C id in v / 10000, each plus one (0 = none).
 */
public class MapCtrl {
	public static MapCtrl mc = new MapCtrl();

	public int[][] mapD;
	public Bitmap[] images;
	public int[][] imageIndex;
	public int[] mapA;
	public int[][][] mapB;
	public int[][][][] mapC;

	public int getMapAID(int v) {
		// For v = 30512: A id 11, B id 4, C id 2.
		return v % 100 - 1;
	}

	public int getMapBID(int v) {
		return v / 100 % 100 - 1;
	}

	public int getMapCID(int v) {
		return v / 10000 - 1;
	}

	public void loadingData(int mapIndex) {
		ArrayList<ArrayList<String>> sec = new ArrayList<ArrayList<String>>();
		// The cell section needs no "#" in front of it.
		sec.add(new ArrayList<String>());
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(
					T.res.getAssets().open("map" + mapIndex + ".txt")));
			for (String line; (line = r.readLine()) != null;) {
				// Marker lines may carry spaces around them. Blank lines are skipped in every
				// section.
				if (line.trim().equals("#")) {
					sec.add(new ArrayList<String>());
				} else if (!line.trim().equals("")) {
					sec.get(sec.size() - 1).add(line.trim());
				}
			}
			r.close();
		} catch (IOException e) {
			// A missing file returns early and leaves the previous map's data in place.
			T.logTag("MapCtrl", "map " + mapIndex + " not found");
			return;
		}
		// Absent sections read as empty, which gives zero-length arrays.
		while (sec.size() < 5) {
			sec.add(new ArrayList<String>());
		}
		mapD = new int[sec.get(0).size()][];
		for (int i = 0; i < mapD.length; i++) {
			mapD[i] = T.TS.getInts(sec.get(0).get(i), ",");
		}
		ArrayList<Integer> pics = new ArrayList<Integer>();
		images = new Bitmap[sec.get(1).size()];
		imageIndex = new int[images.length][];
		for (int i = 0; i < images.length; i++) {
			int[] pt = T.TS.getInts(sec.get(1).get(i), ",");
			pics.clear();
			pics.add(pt[0]);
			// Pic skips images it already holds, so references repeating a picture load it once.
			Pic.loadImage(pics, new ArrayList<Integer>());
			images[i] = Pic.imageSrcs(pt[0]);
			// Entry i is its own position followed by the transform read from the file.
			imageIndex[i] = new int[] { i, pt[1] };
		}
		// Only the first line of the A section is read.
		mapA = sec.get(2).isEmpty() ? new int[0] : T.TS.getInts(sec.get(2).get(0), ",");
		mapB = new int[sec.get(3).size()][][];
		for (int i = 0; i < mapB.length; i++) {
			mapB[i] = frames(sec.get(3).get(i));
		}
		mapC = new int[sec.get(4).size()][][][];
		for (int i = 0; i < mapC.length; i++) {
			String[] acts = T.TS.split(sec.get(4).get(i), "/");
			mapC[i] = new int[acts.length][][];
			for (int j = 0; j < acts.length; j++) {
				mapC[i][j] = frames(acts[j]);
			}
		}
	}

	/**
	 * Each frame string is a flat list of triples. Its length is not checked to be a multiple of
	 * three.
	 */
	private int[][] frames(String s) {
		String[] f = T.TS.split(s, ";");
		int[][] r = new int[f.length][];
		for (int i = 0; i < f.length; i++) {
			r[i] = T.TS.getInts(f[i], ",");
		}
		return r;
	}
}
