/*
 * Implemented by PopularizeAdListener, which AdInitializer registers; the zt source shows through
 * it.
 */
package com.quarovik.ads;

/**
 * What the popularize ad service calls when an ad shows and when it is closed.
 */
public abstract class PopularizeListener {

	public abstract void popularizeClose();

	public abstract void popularizeShow(String pos);
}
