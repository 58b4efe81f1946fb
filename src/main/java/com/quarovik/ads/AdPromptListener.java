/*
 * Takes no arguments and returns nothing. AdsTest sees one call for every third closed ad.
 */
package com.quarovik.ads;

/**
 * A game's own prompt; once set in AdSdk.mAdPromptListener it replaces the system dialog.
 */
public interface AdPromptListener {

	void showAdPrompt();
}
