/*
 * Declares an empty public final class with no fields or methods.
 */
package com.quarovik.ads;

public final class Placeholder {
}
