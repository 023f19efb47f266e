/*
 * Defines the string key constants for the sound and language preference entries.
 */
package com.abc.learningletter.kidsgames.common.constant;

public class SharedPreferenceKey {
	public static final String KEY_SOUND_ON = "sound_on";
	public static final String LANGUAGE = "language";
}
