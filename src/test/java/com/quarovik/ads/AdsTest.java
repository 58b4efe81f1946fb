/*
 * Drives AdSdk in Robolectric. Each ad appears as an AlertDialog titled "Ad: " plus its source,
 * and its Close button runs the close callback. The helpers skip the 30-second interval by
 * removing its stored time. The tests cover the prompt on every third close, the prompt's buttons,
 * the interval and daily cap, the ad shown on returning to the foreground, and free VIP.
 */
package com.quarovik.ads;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import adservices.AdServices;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private ActivityController<Activity> controller;

	@Before
	public void setUp() {
		// Each test gets a fresh activity and has the statics that other tests change reset. zt=1
		// makes zt the only source, so every ad is titled "Ad: zt".
		controller = Robolectric.buildActivity(Activity.class).setup();
		AdSdk.mActivity = controller.get();
		AdSdk.mAdPromptListener = null;
		AdManager.isFreeVip = false;
		useAdData("zt=1");
		AdInitializer.initAd();
	}

	private static void useAdData(String adData) {
		AdManager.putStringForKey("AdData", adData);
		AdManager.setAdData();
	}

	private static void passInterval() {
		// Removing the time makes canShowAd read 0, so the interval passes without waiting 30
		// seconds.
		AdSdk.mActivity.getSharedPreferences("quarovik_ads", Context.MODE_PRIVATE).edit().remove("ShowAdForIntervalSec").commit();
	}

	private static String latestTitle() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idles the main looper so that any work the click posts there runs before the test goes
		// on.
		shadowOf(getMainLooper()).idle();
	}

	private static void showAndClose(String title) {
		assertTrue(AdSdk.showAdReturnIsButtonValid("1"));
		assertEquals(title, latestTitle());
		click(BUTTON_POSITIVE);
		passInterval();
	}

	@Test
	public void thirdClosedAdShowsThePrompt() {
		showAndClose("Ad: zt");
		showAndClose("Ad: zt");
		// After two closes the newest dialog is still the ad, so no prompt has shown yet.
		assertEquals("Ad: zt", latestTitle());
		showAndClose("Ad: zt");
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(PromptStrings.prompt, latestTitle());
		assertEquals(PromptStrings.promptContent, shadowOf(prompt).getMessage());
		assertEquals(PromptStrings.helpUs, prompt.getButton(BUTTON_POSITIVE).getText());
		assertEquals(PromptStrings.closeAd, prompt.getButton(BUTTON_NEGATIVE).getText());

		int[] ownPrompts = {0};
		AdSdk.mAdPromptListener = () -> ownPrompts[0]++;
		// The close count goes on from 3, so the sixth close calls the game's listener once and
		// shows no dialog; the latest dialog stays the cb ad.
		useAdData("cb=1");
		for (int i = 0; i < 3; i++) {
			showAndClose("Ad: cb");
		}
		assertEquals(1, ownPrompts[0]);
		assertEquals("Ad: cb", latestTitle());
	}

	@Test
	public void promptButtons() {
		new AdPromptDialogTask().run();
		click(BUTTON_POSITIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// helpUs only dismisses the prompt, and ads still show afterwards.
		showAndClose("Ad: zt");
		new AdPromptDialogTask().run();
		click(BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// closeAd stops every position for the rest of the day, not just the one that was shown.
		assertFalse(AdSdk.showAdReturnIsButtonValid("1"));
		assertFalse(AdSdk.showAdReturnIsButtonValid("2"));
	}

	@Test
	public void showRules() {
		// The interval is shared, so each ad is followed at once by a refused call at another
		// position. The cap of 10 a day is counted per position.
		for (int i = 0; i < AdManager.MAX_DAY_AD_COUNT; i++) {
			assertTrue(AdSdk.showAdReturnIsButtonValid("2"));
			assertFalse(AdSdk.showAdReturnIsButtonValid("3"));
			passInterval();
		}
		assertFalse(AdSdk.showAdReturnIsButtonValid("2"));
		assertTrue(AdSdk.showAdReturnIsButtonValid("3"));
		passInterval();
		// Data holding only a version gives no weights, so nothing can show.
		useAdData("version=1");
		assertFalse(AdSdk.showAdReturnIsButtonValid("3"));
	}

	@Test
	public void returnToForegroundShowsAnAd() {
		controller.pause().stop();
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		// Restarting after all activities have stopped shows an ad, and that ad's interval then
		// refuses the next call.
		controller.restart();
		assertEquals("Ad: zt", latestTitle());
		assertFalse(AdSdk.showAdReturnIsButtonValid("6"));
	}

	@Test
	public void freeVipStopsAdsUntilItEnds() {
		assertTrue(AdServices.isBannerShown());
		AdSdk.startFreeVip(60);
		assertFalse(AdServices.isBannerShown());
		assertFalse(AdSdk.showAdReturnIsButtonValid("1"));
		// Idling for 60 seconds runs the posted end of free VIP, which brings back both ads and
		// the banner.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(AdServices.isBannerShown());
		assertTrue(AdSdk.showAdReturnIsButtonValid("1"));
	}
}
