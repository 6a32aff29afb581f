/*
 * Compile-time switch for debug-only code; it is currently set to true.
 */
package com.cyterex.youdian;

public final class DebugFlags {

	public static final boolean DEBUG = true;
}
