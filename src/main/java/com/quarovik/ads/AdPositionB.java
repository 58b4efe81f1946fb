/*
 * Holds the same five constants as AdPositionA, in the same order, so their ordinals match one for
 * one.
 */
package com.quarovik.ads;

public enum AdPositionB {

	cb,
	am,
	ac,
	zt,
	fb
}
