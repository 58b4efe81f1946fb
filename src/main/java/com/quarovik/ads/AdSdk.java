/*
 * Holds the game's Activity for the whole library and turns AdManager's rules into calls to
 * AdServices. init must come first, because every other method reads mActivity.
 */
package com.quarovik.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adservices.AdServices;
import analytics.Analytics;

/**
 * What a game calls: init from its Activity, then showAdReturnIsButtonValid where an ad may show.
 */
public class AdSdk {

	static Activity mActivity;

	/** Set by a game to show its own prompt instead of the system dialog. */
	public static AdPromptListener mAdPromptListener;

	public static void init(Activity activity) {
		mActivity = activity;
		// Read before this launch's FirstLaunchTask runs, so the flag reflects the state from
		// before the launch.
		AdManager.mIsFirstLaunch = AdManager.getStringForKey("uuid").isEmpty();
		// Must run before AdPromptDialogTask builds its dialog.
		PromptStrings.init(activity);
		// The first launch makes network calls, so it runs off the UI thread.
		new Thread(new FirstLaunchTask(), "FirstLaunchTask").start();
	}

	/**
	 * Shows an ad at position pos when the rules allow one; returns whether it showed.
	 */
	public static boolean showAdReturnIsButtonValid(String pos) {
		// Nothing is counted here. The interval and the day's count change through the show
		// callbacks, which is why showRules sees a second position refused immediately after an
		// ad.
		if (!AdManager.canShowAd(pos)) {
			return false;
		}
		AdPositionA source = AdManager.pickAdSource();
		if (source == null) {
			return false;
		}
		// zt goes to the popularize service, which takes no source name. Every other source is
		// passed to the interstitial service by name.
		if (source == AdPositionA.zt) {
			AdServices.showPopularize(mActivity, pos);
		} else {
			AdServices.showInterstitial(mActivity, source.name(), pos);
		}
		return true;
	}

	/**
	 * Switches the ad views on or off; they stay off during a free VIP period.
	 */
	public static void isADViewShow(boolean show) {
		AdServices.showBanner(show && !AdManager.isFreeVip);
	}

	/**
	 * No ads and no ad views for sec seconds.
	 */
	public static void startFreeVip(int sec) {
		AdManager.isFreeVip = true;
		isADViewShow(false);
		// sec * 1000L uses long arithmetic, so a large sec cannot overflow. FreeVipEndTask runs on
		// the main thread after sec seconds.
		new Handler(Looper.getMainLooper()).postDelayed(new FreeVipEndTask(), sec * 1000L);
	}

	static void statistics_levelStart(String level, String levelId) {
		Analytics.onEvent("levelStart", level, levelId);
	}

	static void um_startLevel(String level) {
		Analytics.onEvent("startLevel", level);
	}

	static void um_finishLevel(String level) {
		Analytics.onEvent("finishLevel", level);
	}
}
