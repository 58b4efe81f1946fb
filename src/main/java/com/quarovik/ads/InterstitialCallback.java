/*
 * Implemented by InterstitialAdListener, which AdInitializer passes to
 * AdServices.setInterstitialCallback; interstitialAdShow receives the ad's position.
 */
package com.quarovik.ads;

/**
 * What the interstitial ad service calls when an ad shows and when it is closed.
 */
public abstract class InterstitialCallback {

	public abstract void interstitialAdClose();

	public abstract void interstitialAdShow(String pos);
}
