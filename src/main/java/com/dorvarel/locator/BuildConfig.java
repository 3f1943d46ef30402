package com.dorvarel.locator;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
