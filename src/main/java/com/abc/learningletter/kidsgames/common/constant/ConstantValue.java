/*
 * Collects app-wide boolean flags and drawing sizes. The sizes are converted from dp to pixels
 * once, when the class is first loaded, using the system display density.
 */
package com.abc.learningletter.kidsgames.common.constant;

import com.abc.learningletter.kidsgames.common.utils.Utils;

public class ConstantValue {
	public static final boolean BANNER_FACEBOOK_FIRST = true;
	public static final boolean NATIVE_FACEBOOK_FIRST = true;
	public static final boolean FULLSCREEN_FACEBOOK_FIRST = true;
	public static final boolean IS_FAMILY = false;

	/**
	 * Each size is fixed when the class loads, so a later density change is not reflected in these
	 * values.
	 */
	public static final int MARGIN = Utils.convertDpToPx(30);
	public static final int MARGIN_CURVE = Utils.convertDpToPx(30);
	public static final int SIZE_CIRCLE = Utils.convertDpToPx(25);
	public static final int WIDTH_LINE = Utils.convertDpToPx(20);
	public static final int WIDTH_CIRCLE = Utils.convertDpToPx(2);
}
