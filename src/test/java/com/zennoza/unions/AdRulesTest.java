/*
 * These tests check the rules the ad jobs rest on: the weighted choice of a platform, the ifshow_
 * chances, keys or platforms that are missing, a retry once the network returns, and the banner
 * type. They change settings through the live Properties that PropertyUtil keeps, reached by
 * reflection. Each change is undone in a finally, so later code never reads a test's values. Most
 * tests launch through launch(), which waits for the gamestart interstitial as the sign that the
 * platforms are registered.
 */
package com.zennoza.unions;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.play.Play;
import com.inmobi.monetization.IMBanner;
import com.zennoza.core.AdunionIns;
import com.zennoza.unions.ads.JoyAdAdapter;
import com.zennoza.unions.ads.JoyAdAdmob;
import com.zennoza.unions.ads.JoyAdChartboost;
import com.zennoza.unions.mix.JoyAdRation;
import com.zennoza.unions.util.PropertyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Properties;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules the ad jobs rest on: platform weights, show chances, missing config, banner type. */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

	/** Launches the game and waits until the ad layer has registered its platforms and shown gamestart. */
	static BFFAActivity launch() {
		BFFAActivity a = Play.start();
		// The gamestart dialog is the first sign that the ad layer is ready.
		assertTrue(Play.waitFor(() -> ads() == 1, 300));
		return a;
	}

	static long ads() {
		return ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof AlertDialog)).count();
	}

	/** The settings PropertyUtil read from the assets file and keeps; a test changes a key and puts it back. */
	static Properties config() throws Exception {
		Field f = PropertyUtil.class.getDeclaredField("mProperties");
		f.setAccessible(true);
		// The field is static, hence get(null). The object returned is the one PropertyUtil reads,
		// so setProperty changes what the ad code sees next.
		return (Properties) f.get(null);
	}

	@Test
	public void weights() throws Exception {
		JoyAdRation r = new JoyAdRation();
		r.addAd("a", 0);
		r.addAd("b", 2);
		r.addAd("c", 0);
		for (int i = 0; i < 200; i++) {
			// Weight 0 is never picked, so all 200 rolls give "b".
			assertEquals("b", r.getAd());
		}
		// With only a zero weight, nothing can be picked and the result is null.
		assertNull(new JoyAdRation("a", 0).getAd());

		BFFAActivity a = launch();
		JoyAdAdapter admob = JoyAdAdmob.getInstance(a), chartboost = JoyAdChartboost.getInstance(a);
		// shipped gamestart = {"admob":"60","chartboost":"40"}
		int n = 0;
		for (int i = 0; i < 2000; i++) {
			JoyAdAdapter ad = JoyAdAdapter.getSupportAd("gamestart");
			assertTrue(ad == admob || ad == chartboost);
			n += ad == admob ? 1 : 0;
		}
		// The expected count is 0.6 × 2000 = 1200, and the standard deviation is √(2000 × 0.6 ×
		// 0.4) ≈ 22. The bounds of ±150 are about seven deviations wide, so a chance failure is
		// very unlikely.
		assertTrue("admob " + n + " of 2000", n > 1050 && n < 1350);
		Properties p = config();
		try {
			// an unregistered platform's weight is left out
			p.setProperty("gamemix", "{\"playhaven\":\"1000\",\"chartboost\":\"1\"}");
			for (int i = 0; i < 50; i++) {
				assertSame(chartboost, JoyAdAdapter.getSupportAd("gamemix"));
			}
			// only unregistered platforms: the default ad
			p.setProperty("gameothers", "{\"playhaven\":\"5\",\"adcolony\":\"5\"}");
			JoyAdAdapter ad = JoyAdAdapter.getSupportAd("gameothers");
			assertTrue(ad == admob || ad == chartboost);
		} finally {
			// These keys are not shipped, so they are removed rather than reset.
			p.remove("gamemix");
			p.remove("gameothers");
		}
	}

	@Test
	public void chances() throws Exception {
		launch();
		AdunionIns ad = AdunionIns.GetInstance(BFFAActivity.bffa);
		Properties p = config();
		try {
			// 100 is at least every 1..100 roll: never shown
			p.setProperty("ifshow_gamepause", "100");
			for (int i = 0; i < 20; i++) {
				ad.ShowAds("gamepause");
			}
			Play.frames(3);
			// Only the gamestart dialog from launch is counted.
			assertEquals(1, ads());
		} finally {
			// The shipped value, "0", is put back, and the loop below depends on it.
			p.setProperty("ifshow_gamepause", "0");
		}
		// shipped "0": always shown
		for (int i = 0; i < 20; i++) {
			ad.ShowAds("gamepause");
		}
		// That is the one from launch plus 20 more: each of the 20 calls shows.
		assertTrue(Play.waitFor(() -> ads() == 21, 30));
	}

	@Test
	public void missingConfig() throws Exception {
		BFFAActivity a = launch();
		// no key for this point: the default ad
		JoyAdAdapter ad = JoyAdAdapter.getSupportAd("gamenokey");
		assertTrue(ad == JoyAdAdmob.getInstance(a) || ad == JoyAdChartboost.getInstance(a));
		// no platform registered: no ad at all
		JoyAdAdapter.releaseAd();
		assertNull(JoyAdAdapter.getSupportAd("gamestart"));
		AdunionIns.GetInstance(a).ShowAds("gamepause");
		Play.frames(3);
		// The pause request is dropped, and the count stays at the launch's one.
		assertEquals(1, ads());
		assertFalse(AdunionIns.GetInstance(a).haveSupportAd());
	}

	@Test
	public void initAgainOnceTheNetworkIsBack() throws Exception {
		BFFAActivity a = launch();
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// A fresh JoyAd, apart from the one launch used, so that its init starts with no network.
		JoyAd joyAd = new JoyAd();
		shadowOf(cm).setActiveNetworkInfo(null);
		joyAd.initAd(a);
		joyAd.showAd("gamepause");// remembered until the ads are ready
		shadowOf(cm).setActiveNetworkInfo(net);
		joyAd.initAd(a);
		// The remembered gamepause shows once the second init succeeds, which makes a second
		// dialog.
		assertTrue(Play.waitFor(() -> ads() == 2, 300));
	}

	@Test
	public void aNewLaunchBuildsItsOwnInterstitial() {
		BFFAActivity a = launch();
		JoyAdAdapter first = JoyAdAdmob.getInstance(a);
		BFFAActivity b = Play.start();
		// getInstance with the new activity gives a new adapter rather than the first launch's.
		assertNotSame(first, JoyAdAdmob.getInstance(b));
	}

	@Test
	public void bannerTypeInmobi() throws Exception {
		BFFAActivity a = launch();
		Properties p = config();
		try {
			p.setProperty("banner_type", "inmobi");
			AdunionIns.GetInstance(a).ShowBannerAd(JoyBannerAdPosition.POS_RIGHT_TOP);
			// The frames run inside the try, so the banner is built while banner_type is still
			// inmobi.
			Play.frames(2);
		} finally {
			p.setProperty("banner_type", "admob");
		}
		FrameLayout overlay = a.findViewById(4096);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		View banner = overlay.getChildAt(overlay.getChildCount() - 1);
		assertTrue(banner instanceof IMBanner);
		// POS_RIGHT_TOP maps to top-right gravity in the overlay.
		assertEquals(android.view.Gravity.TOP | android.view.Gravity.RIGHT,
				((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		AdunionIns.GetInstance(a).CloseBannerAd();
		Play.frames(2);
		assertEquals(View.GONE, overlay.getVisibility());
	}
}
