/*
 * Defines shared string key constants, so that code writing and code reading intent extras use the
 * same names.
 */
package com.abc.learningletter.kidsgames.common.constant;

public class IntentExtra {
    public static final String IS_WRITING = "writing";
    public static final String POSITION = "position";
    public static final String PUT_TAG_VIDEO_INFO = "videoInfo";
    public static final String NOTIFICATION_APP_ID = "app_id";
}
