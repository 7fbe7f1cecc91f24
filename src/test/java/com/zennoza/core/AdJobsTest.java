/*
 * These tests drive the launched game through Play under Robolectric and then call the AdunionIns
 * entry points the game uses. They check each job by what it leaves behind: interstitials counted
 * as shown dialogs, the banner overlay with view id 4096, the promotion icon in the window
 * manager, and the intents the activity starts. Every test starts with Play.start and uses the ads
 * and ad helpers; the waits poll until the ad work run on other threads or posted to the main
 * looper has landed.
 */
package com.zennoza.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bf.aabd_ltzy_cj.BFFAActivity;
import com.bf.play.Play;
import com.google.android.gms.ads.AdView;
import com.zennoza.unions.JoyBannerAdPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ad jobs as BFFAActivity and the canvases run them through AdunionIns. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

	/** Interstitials shown so far (the exit prompt is an AlertDialog, not an ad). */
	static long ads() {
		// Leaves out AlertDialog so that the exit prompt is not counted. The count grows by one
		// for each interstitial, so tests wait for exact totals such as 4 after start, pause, gift
		// and back.
		return ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof AlertDialog)).count();
	}

	/**
	 * Reads the static BFFAActivity.bffa, and every test calls this only after Play.start.
	 */
	static AdunionIns ad() {
		return AdunionIns.GetInstance(BFFAActivity.bffa);
	}

	@Test
	public void interstitialAtStartPauseGiftAndExit() throws Exception {
		Play.start();
		// gamestart is asked for in onCreate, before the ad layer is ready, and shown once it is
		assertTrue(Play.waitFor(() -> ads() == 1, 300));
		// Each ShowAds here adds one dialog, so the totals go 2, then 3, with a shorter wait than
		// the first show.
		ad().ShowAds("gamepause");
		assertTrue(Play.waitFor(() -> ads() == 2, 30));
		ad().ShowAds("gamegift");
		assertTrue(Play.waitFor(() -> ads() == 3, 30));
		Play.back();
		assertTrue(Play.waitFor(() -> ads() == 4, 30));
		// Index 3 is the fourth dialog shown; the test expects it still on screen and Play.showing
		// to name a dialog.
		Dialog d = ShadowDialog.getShownDialogs().get(3);
		assertTrue(d.isShowing());
		assertTrue(Play.showing().contains("dialog"));
	}

	@Test
	public void bannerShownAtItsPositionAndClosed() throws Exception {
		BFFAActivity a = Play.start();
		// the loading screen showed it, the menu closed it
		FrameLayout overlay = a.findViewById(4096);
		assertEquals(View.GONE, overlay.getVisibility());
		ad().ShowBannerAd(JoyBannerAdPosition.POS_MID_BOTTOM);
		Play.frames(2);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// The newest banner is the last child of the overlay.
		View banner = overlay.getChildAt(overlay.getChildCount() - 1);
		assertTrue(banner instanceof AdView); // banner_type=admob
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		ad().CloseBannerAd();
		Play.frames(2);
		assertEquals(View.GONE, overlay.getVisibility());
		// shown again after the close: the old banner gives way to the new one
		ad().ShowBannerAd(JoyBannerAdPosition.POS_MID_BOTTOM);
		Play.frames(2);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// A single child after the second show means the closed banner was removed, not stacked
		// under the new one.
		assertEquals(1, overlay.getChildCount());
	}

	@Test
	public void destroyBeforeAPostedBannerShowRuns() throws Exception {
		Play.start();
		assertTrue(Play.waitFor(() -> ads() == 1, 300));
		// Taken before the thread starts, so the background show and DestroyAd act on the same
		// instance.
		AdunionIns ins = ad();
		// the loading screens ask for the banner from the game's threads
		Thread t = new Thread(() -> ins.ShowBannerAd(JoyBannerAdPosition.POS_MID_TOP));
		t.start();
		t.join();
		ins.DestroyAd();
		// Idling runs whatever the show posted, only after DestroyAd. The test has no asserts and
		// passes as long as nothing throws.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void touch(View v, int action, int x, int y) {
		// The coordinates are relative to the view, with down and event times of 0; recycle
		// returns the event to the pool.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void promotionIconShownDraggedWithinScreenAndOpensMoreGames() throws Exception {
		BFFAActivity a = Play.start();
		ShadowWindowManagerImpl wm = Shadow.extract(a.getWindowManager());
		View icon = wm.getViews().stream().filter(v -> v instanceof ImageView).findFirst().get();
		WindowManager.LayoutParams p = (WindowManager.LayoutParams) icon.getLayoutParams();
		// promotion_position=3: left middle of the 480x800 screen, 64x64 at density 1
		assertEquals(0, p.x);
		// (800 - 64) / 2 = 368, so the icon is centred vertically.
		assertEquals((800 - 64) / 2, p.y);
		touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
		// A move of (-310, -610) from the down point would push the icon off the top left, so it
		// is clamped to 0, 0.
		touch(icon, MotionEvent.ACTION_MOVE, -300, -600);
		p = (WindowManager.LayoutParams) icon.getLayoutParams();
		assertEquals(0, p.x);
		assertEquals(0, p.y);
		touch(icon, MotionEvent.ACTION_MOVE, 900, 1500);
		p = (WindowManager.LayoutParams) icon.getLayoutParams();
		// The move past the bottom right clamps to 480 - 64 = 416 and 800 - 64 = 736.
		assertEquals(480 - 64, p.x);
		assertEquals(800 - 64, p.y);
		touch(icon, MotionEvent.ACTION_UP, 900, 1500);
		Play.frames(2);
		// The release at the end of a drag is not a click, so no activity starts.
		assertNull(shadowOf(a).getNextStartedActivity());
		// a short press is a click
		touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
		touch(icon, MotionEvent.ACTION_UP, 10, 10);
		Play.frames(2);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http", i.getData().getScheme());
	}

	@Test
	public void gainCoinsAtMostOnceInThreeMinutes() {
		Play.start();
		assertEquals(500, ad().getProps("gaincoins"));
		// The second call comes straight after the first, inside the three-minute window, so it
		// gains nothing.
		assertEquals(0, ad().getProps("gaincoins"));
	}

	@Test
	public void moreGamesAndDetailOpenTheirPages() {
		BFFAActivity a = Play.start();
		ad().ShowAds("gamemore");
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("list.gamehub.example", i.getData().getHost());
		ad().ShowAds("gamedetail");
		i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=" + a.getPackageName(), i.getDataString());
	}

	@Test
	public void supportAdOncePlatformsRegistered() {
		BFFAActivity a = Play.start();
		// Polled, because the platforms register some time after launch.
		assertTrue(Play.waitFor(() -> AdunionIns.GetInstance(a).haveSupportAd(), 300));
	}
}
