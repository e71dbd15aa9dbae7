/*
 * Seven public int constants with consecutive values, each one higher than the one before.
 */
package com.google.android.gms.ads.r;

/**
 * These static final values are compile-time constants copied into calling code, so changing one
 * needs its callers recompiled.
 */
public final class AdsResourceIds {
	public static final int resourceId1 = 2131689504;
	public static final int resourceId2 = 2131689505;
	public static final int resourceId3 = 2131689506;
	public static final int resourceId4 = 2131689507;
	public static final int resourceId5 = 2131689508;
	public static final int resourceId6 = 2131689509;
	public static final int resourceId7 = 2131689510;
}
