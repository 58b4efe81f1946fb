/*
 * Declares five ad position constants, in the order cb, am, ac, zt, fb.
 */
package com.quarovik.ads;

public enum AdPositionA {

	cb,
	am,
	ac,
	zt,
	fb
	
}
