package com.allinone.bftool.pic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.allinone.bftool.T;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The numbered images, read from assets as N.png or N.jpg. An image with a localized variant is
 * read under T.resPathSuffix first (N_en.png), else under its plain name.
 */
public class Pic {
	/** Images never released by disImage. */
	public static int[] imageSrcsNoDis = {};
	/** The 480x800 off-screen bitmap that frames are drawn into. */
	public static Bitmap systemA;

	/**
	 * 256 slots, so an image number outside 0..255 throws ArrayIndexOutOfBoundsException.
	 */
	private static Bitmap[] images = new Bitmap[256];

	public static Bitmap imageSrcs(int n) {
		return images[n];
	}

	public static void loadImage(ArrayList<Integer> png, ArrayList<Integer> jpg) {
		for (int n : png) {
			load(n, ".png");
		}
		for (int n : jpg) {
			load(n, ".jpg");
		}
	}

	private static void load(int n, String ext) {
		// A loaded image is never read again. After resPathSuffix changes, it must be released
		// first to pick up the other variant.
		if (images[n] != null) {
			return;
		}
		// With an empty suffix both names are the same, and the second open repeats the first.
		InputStream in = open(n + T.resPathSuffix + ext);
		if (in == null) {
			in = open(n + ext);
		}
		if (in == null) {
			T.logTag("Pic", "missing image " + n + ext);
			return;
		}
		// BitmapFactory returns null for data it cannot decode. The slot then stays empty, and the
		// next load tries again.
		images[n] = BitmapFactory.decodeStream(in);
		try {
			in.close();
		} catch (IOException e) {
		}
	}

	private static InputStream open(String name) {
		try {
			return T.res.getAssets().open(name);
		} catch (IOException e) {
			return null;
		}
	}

	/** Releases the images, except those in imageSrcsNoDis. */
	public static void disImage(ArrayList<Integer> png, ArrayList<Integer> jpg) {
		dis(png);
		dis(jpg);
	}

	private static void dis(ArrayList<Integer> nums) {
		for (int n : nums) {
			boolean keep = false;
			for (int k : imageSrcsNoDis) {
				keep |= k == n;
			}
			if (!keep) {
				images[n] = null;
			}
		}
	}

	public static void clearSrcs() {
		// Releases every image, including those in imageSrcsNoDis.
		images = new Bitmap[256];
	}
}
