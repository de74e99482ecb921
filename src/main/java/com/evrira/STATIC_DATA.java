package com.evrira;

/**
 * Build-wide switches. PREFER_SCREENSHOT_MODE keeps tutorial screens from moving on by themselves.
 */
public class STATIC_DATA {
	public static final boolean PREFER_SCREENSHOT_MODE = false;
}
