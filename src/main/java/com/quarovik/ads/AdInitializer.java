/*
 * Registers the ad service callbacks and foreground detection, then switches on the ad views. It
 * needs AdSdk.mActivity set before it runs.
 */
package com.quarovik.ads;

import adservices.AdServices;

class AdInitializer {

	static void initAd() {
		AdServices.setInterstitialCallback(new InterstitialAdListener());
		AdServices.setPopularizeListener(new PopularizeAdListener());
		AdSdk.mActivity.getApplication().registerActivityLifecycleCallbacks(new ForegroundListener());
		AdSdk.isADViewShow(true);
	}
}
