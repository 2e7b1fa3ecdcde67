/*
 * Shared compile-time constants with no logic: a preference key, file path keys, an update
 * notification id, broadcast action strings and the yuan currency symbol.
 */
package com.bralevex.edu.core;

public class Constants {

	/** 选择语言key值 */
	public final static String KEY_APP_LANGUAGE = "key_language";

	public static final String UPDATE_APK_PATH = "apk";
	public static final String FILE_PATH = "file_path";
	public static final String VIDEO_PATH = "video_path";

	/** update notification id */
	public static final int UPDATE_NOTIFICATION_ID = 255;

	/**
	 * The four action strings share the application id as a prefix; they are compared as plain
	 * text, so the sender and the receiver of a broadcast must use the same constant for it to
	 * match.
	 */
	public static final String NOTICE_BROADCAST_CHANGE = "com.bralevex.edu.cattle.notice";//子标签

	public static final String CHILDREN_BROADCAST_CHANGE = "com.bralevex.edu.cattle.children";//子标签

	public static final String INFORMAION_BROADCAST_FLAG = "com.bralevex.edu.cattle.information";//子标签

	public static final String NOTICE_BROADCAST_GT_CHANGE = "com.bralevex.edu.cattle.gt.notice";//推送

	//元
	public static final String RMB_SYMBOL = "¥";
}
