package com.lanvedex.client.kernel;

public class Constants {

    /** 外部存储目录, set by QuickApplication */
    public static String SDCARD_PATH;

    /** 应用内部存储目录, set by QuickApplication */
    public static String DATA_PATH;
}
